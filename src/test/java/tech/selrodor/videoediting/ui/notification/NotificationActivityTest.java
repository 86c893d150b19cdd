/*
 * Signs in the user from SignedInUser.asha, opens NotificationActivity against StandInBackend and
 * checks the tabs, the first group's list, a row tap and the clearing of a tab badge. Each step
 * waits through Screens.await for the views that the server's answers fill in, and only then reads
 * them.
 */
package tech.selrodor.videoediting.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.selrodor.videoediting.testing.Screens.await;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.testing.SignedInUser;
import tech.selrodor.videoediting.ui.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before any test in the class, so that the activity's category and notification
        // requests have a backend to answer them.
        tech.selrodor.videoediting.testing.StandInBackend.start();
    }

    @Test
    public void tabsShowGroupsWithBadgesAndARowTapOpensTheVideo() throws Exception {
        SignedInUser.asha();
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Reading the tabs any earlier could find fewer than two tabs, or a second tab with no
        // custom view yet, and the getTabAt(1) calls below would then fail.
        await(() -> tabs.getTabCount() == 2 && tabs.getTabAt(1).getCustomView() != null);

        View tab0 = tabs.getTabAt(0).getCustomView();
        assertEquals("Activity", ((TextView) tab0.findViewById(R.id.txt_name)).getText().toString());
        // The badge view is kept here so that the check after the tab is selected reads the same
        // view instance.
        TextView badge1 = tabs.getTabAt(1).getCustomView().findViewById(R.id.txt_count);
        assertEquals(View.VISIBLE, badge1.getVisibility());

        RecyclerView list = activity.findViewById(R.id.notification_list);
        // Waits both for the adapter and for two laid-out child rows, because getChildAt(1) below
        // needs the second row to exist as a view.
        await(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        // the second row of "Activity" is the type-3 comment on video 1
        list.getChildAt(1).performClick();
        // The start may happen after the click is handled, so the test waits with peek, which
        // leaves the intent in place; the get on the next line then removes it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing extra fail this check instead of passing by chance.
        assertEquals(2, next.getIntExtra("launch_type", 0));
        assertNotNull(next.getSerializableExtra("video_list"));

        tabs.getTabAt(1).select();
        // Selecting the second tab hides its badge, checked on the view captured before the
        // selection.
        assertEquals(View.GONE, badge1.getVisibility());
    }
}
