package app.event;

import android.os.Handler;
import android.os.Looper;

import app.event.model.BaseEvent;
import app.event.model.CacheClearedEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivers each event to the subscribers registered when it is delivered. A post from another
 * thread is handed to the main thread first.
 */
public class RepositoryImpl implements EventBus {
  private final List<Subscriber> subscribers = new ArrayList<>();
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  @Override
  public synchronized void register(Subscriber subscriber) {
    if (!subscribers.contains(subscriber)) {
      subscribers.add(subscriber);
    }
  }

  @Override
  public synchronized void unregister(Subscriber subscriber) {
    subscribers.remove(subscriber);
  }

  @Override
  public void post(final BaseEvent event) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      deliver(event);
    } else {
      mainHandler.post(() -> deliver(event));
    }
  }

  @Override
  public void send(BaseEvent event) {
    post(event);
  }

  @Override
  public void clearLocalState(CacheClearedEvent event) {
    post(event);
  }

  private void deliver(BaseEvent event) {
    // A copy, so a subscriber may unregister (or finish its screen) while the event goes round.
    List<Subscriber> targets;
    synchronized (this) {
      targets = new ArrayList<>(subscribers);
    }
    for (Subscriber subscriber : targets) {
      subscriber.onEvent(event);
    }
  }
}
