package app.shared.core.infra;

/**
 * Marks a class whose fields the app's component fills.
 */
public interface Injectable {
}
