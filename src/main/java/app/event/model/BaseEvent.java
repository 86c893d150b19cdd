package app.event.model;

/**
 * Base of every event that goes through app.event.EventBus.
 */
public abstract class BaseEvent {
}
