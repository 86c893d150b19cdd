package tech.selrodor.videoediting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.selrodor.videoediting.testing.MainLooper.nextStarted;
import static tech.selrodor.videoediting.testing.MainLooper.runUntil;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.response.FcmResponse;
import tech.selrodor.videoediting.testing.StandInBackend;
import tech.selrodor.videoediting.ui.hashtag.HashTagGridActivity;

/** The home feed from the stand-in backend, paging, the volume panel, a tapped push and leaving. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @BeforeClass
    public static void startServer() {
        StandInBackend.start();
    }

    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static HomeActivity home(Intent intent) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        runUntil(() -> ((ViewPager) home.findViewById(R.id.view_pager)).getAdapter().getCount() > 0);
        return home;
    }

    private static View page(HomeActivity home) {
        ViewPager pager = home.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getTop() == pager.getScrollY()) {
                return child;
            }
        }
        throw new AssertionError("no current page");
    }

    @Test
    public void feedShowsTheServersVideosPlaysAndLoadsMoreNearTheEnd() {
        HomeActivity home = home(new Intent());
        View page = page(home);
        // The newest visible video of the seed: "Rain on the window" by Asha Rao, no likes or comments.
        assertEquals("Asha Rao", ((TextView) page.findViewById(R.id.txt_user)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.txt_title)).getText().toString().startsWith("Rain on the window"));

        ViewPager pager = home.findViewById(R.id.view_pager);
        int count = pager.getAdapter().getCount();
        pager.setCurrentItem(Math.max(1, count - 3)); // three pages or fewer before the end
        runUntil(() -> pager.getAdapter().getCount() > count);

        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(View.VISIBLE, home.findViewById(R.id.volume_progress_container).getVisibility());
    }

    @Test
    public void tappedHashtagPushOpensTheHashtagAfterTheFirstLoad() {
        FcmResponse push = new Gson().fromJson(
                "{\"type\":10,\"notification_id\":\"3\",\"hashtag\":\"nature\"}", FcmResponse.class);
        HomeActivity home = home(new Intent().putExtra("fcm_data", push));
        Intent next = nextStarted(home);
        assertEquals(HashTagGridActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("nature", next.getStringExtra("hashtag"));
    }

    @Test
    public void backTwiceAtTheRootExits() {
        HomeActivity home = home(new Intent());
        home.onBackPressed();
        assertEquals(home.getString(R.string.click_again_to_exit), ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
