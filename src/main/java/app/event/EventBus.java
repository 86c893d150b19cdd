package app.event;

import app.event.model.BaseEvent;
import app.event.model.CacheClearedEvent;

/**
 * The one bus of the app. The injection graph holds a single instance; screens register while
 * they live and get every posted event in their onEvent, on the main thread.
 */
public interface EventBus {
  void register(Subscriber subscriber);

  void unregister(Subscriber subscriber);

  void post(BaseEvent event);

  /**
   * Same as post.
   */
  void send(BaseEvent event);

  /**
   * Local data was cleared (the cache); tells the subscribers with the given event.
   */
  void clearLocalState(CacheClearedEvent event);

  interface Subscriber {
    void onEvent(BaseEvent event);
  }
}
