package app.event.model;

public class SignOutEvent extends BaseEvent {
}
