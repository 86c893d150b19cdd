/*
 * Injects two different fragments from one ViewComponent and checks that they hold the very same
 * presenter. An event posted through one fragment's presenter reaches a subscriber registered
 * through the other, and that subscriber receives the same object that was posted. After the
 * subscriber is unregistered, a later send delivers nothing to it.
 */
package app.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.event.model.BaseEvent;
import app.event.model.VideoListEvent;
import app.inject.ViewComponent;
import app.inject.ViewComponentImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.selrodor.videoediting.ui.base.BaseFragment2;
import tech.selrodor.videoediting.ui.wallet.WalletFaqFragment;
import tech.selrodor.videoediting.ui.wallet.WalletHistoryFragment;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    @Test
    public void eventPostedByOneScreenReachesSubscriberOnlyWhileRegistered() {
        ViewComponent component = ViewComponentImpl.builder().build();
        BaseFragment2 publisher = new WalletFaqFragment();
        BaseFragment2 subscriberScreen = new WalletHistoryFragment();
        component.inject(publisher);
        component.inject(subscriberScreen);
        // assertSame, not equals, because delivery between screens depends on there being one
        // shared instance.
        assertSame(publisher.presenter, subscriberScreen.presenter);

        List<BaseEvent> received = new ArrayList<>();
        EventBus.Subscriber subscriber = received::add;
        subscriberScreen.presenter.register(subscriber);
        VideoListEvent event = new VideoListEvent();
        publisher.presenter.post(event);
        assertEquals(1, received.size());
        assertSame(event, received.get(0));

        subscriberScreen.presenter.unregister(subscriber);
        // This uses send rather than post; the count stays at 1 only if the subscriber really was
        // removed.
        publisher.presenter.send(new VideoListEvent());
        assertEquals(1, received.size());
    }
}
