/*
 * Bus event without data; RepositoryImpl.clearLocalState posts one like any event.
 */
package app.event.model;

public class CacheClearedEvent extends BaseEvent {
}
