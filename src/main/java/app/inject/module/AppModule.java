package app.inject.module;

import app.event.EventBus;
import app.event.RepositoryImpl;

/**
 * Supplies the shared instance that is injected into screens and adapters.
 */
public class AppModule {
  /**
   * Creates a new RepositoryImpl on every call; sharing comes from the caller's DoubleCheck
   * wrapper.
   */
  EventBus provideRepository() {
    return new RepositoryImpl();
  }
}
