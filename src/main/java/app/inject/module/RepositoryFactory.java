/*
 * Dagger factory that produces an EventBus by calling AppModule.provideRepository on every get(),
 * without caching. The static chain create, provideInstance and proxyProvideRepository lets it be
 * used with or without an instance. A null result from the module fails with a
 * NullPointerException carrying the shown message.
 */
package app.inject.module;

import app.event.EventBus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<EventBus> {
  private final AppModule module;

  public RepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return provideInstance(module);
  }

  public static RepositoryFactory create(AppModule module) {
    return new RepositoryFactory(module);
  }

  public static EventBus provideInstance(AppModule module) {
    return proxyProvideRepository(module);
  }

  public static EventBus proxyProvideRepository(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
