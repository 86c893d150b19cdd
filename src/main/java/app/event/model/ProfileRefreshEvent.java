/*
 * Bus event without data; subscribers react to its type alone.
 */
package app.event.model;

public class ProfileRefreshEvent extends BaseEvent {
}
