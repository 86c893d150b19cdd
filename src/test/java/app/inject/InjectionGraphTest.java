/*
 * Starts two unrelated activities through Robolectric's full setup lifecycle. It checks that each
 * activity was given a presenter and that both activities hold the same instance.
 */
package app.inject;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tech.selrodor.videoediting.ui.notification.NotificationActivity;
import tech.selrodor.videoediting.ui.onBoarding.OnBoardingActivity;

@RunWith(RobolectricTestRunner.class)
public class InjectionGraphTest {

    @Test
    public void screensStartedByTheAppShareTheInjectedBus() {
        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        NotificationActivity notifications = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // This comes first because two nulls would also pass the assertSame that follows.
        assertNotNull(onBoarding.presenter);
        assertSame(onBoarding.presenter, notifications.presenter);
    }
}
