/*
 * Checks under Robolectric that clearSession removes the stored access token, user id and user
 * name while keeping the onboarding flag and the internal device id.
 */
package tech.selrodor.videoediting.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
    @Test
    public void clearSessionDropsTheSessionButKeepsTheOnboardingFlagAndDeviceId() {
        // Uses the Robolectric application as its context, so the test runs without a device.
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setAccessToken("token-1");
        prefs.setUserId("7");
        prefs.setUserName("ann");
        prefs.setOnboardingScreenShown();
        prefs.setInternalDeviceId("dev-9");

        prefs.clearSession();

        assertNull(prefs.getAccessToken());
        assertNull(prefs.getUserId());
        assertNull(prefs.getUserName());
        // The onboarding flag is set by a call with no argument, so true here shows that
        // clearSession kept it.
        assertTrue(prefs.isOnboardingScreenShown());
        assertEquals("dev-9", prefs.getInternalDeviceId());
    }
}
