/*
 * Checks that logging out from the profile's account settings ends the session and returns to
 * home. The test signs a user in, opens the settings list from the options menu, clicks the row at
 * adapter position 6 and confirms the dialog that row opens. It then checks that the activity
 * finishes, the stored access token and login flag are cleared, and the next started activity is
 * HomeActivity.
 */
package tech.selrodor.videoediting.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import app.cache.LoginChecker;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.testing.Screens;
import tech.selrodor.videoediting.testing.SignedInUser;
import tech.selrodor.videoediting.ui.HomeActivity;
import tech.selrodor.videoediting.utils.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logoutEndsSessionAndBringsHomeAsGuest() {
        SignedInUser.asha();
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.menu_acc_settings);
        Screens.await(() -> activity.findViewById(R.id.list_acc_settings) != null);
        RecyclerView settings = activity.findViewById(R.id.list_acc_settings);
        // The settings list only has a view holder for rows it has laid out, so the test scrolls
        // row 6 into place and waits for its holder before clicking it.
        settings.scrollToPosition(6);
        Screens.await(() -> settings.findViewHolderForAdapterPosition(6) != null);
        Screens.click(settings.findViewHolderForAdapterPosition(6).itemView);

        // The confirmation is whichever dialog was shown last, so nothing else may open a dialog
        // between the click and this lookup.
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.textPositiveButton);
        Screens.click(confirm);
        Screens.await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertNull(AppPreferences.getInstance(activity).getAccessToken());
        assertFalse(LoginChecker.getInstance().isLoggedIn());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // assertEquals compares the whole flag set, so any flag added besides REORDER_TO_FRONT
        // fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, home.getFlags());
    }
}
