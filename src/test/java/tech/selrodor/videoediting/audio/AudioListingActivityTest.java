package tech.selrodor.videoediting.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.testing.Screens;
import tech.selrodor.videoediting.testing.StandInBackend;
import tech.selrodor.videoediting.ui.model.ListItemAudio;

/** Picking an audio from the app's library: audio/all_audios_list, a tap returns it. */
@RunWith(RobolectricTestRunner.class)
public class AudioListingActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInBackend.start();
    }

    @Test
    public void tappedAudioIsReturnedAsTheSelection() {
        AudioListingActivity activity = Robolectric.buildActivity(AudioListingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.audio_list);
        // The adapter fills only after the backend's answer is handled on the main looper.
        Screens.await(() -> list.getAdapter().getItemCount() > 0);
        // RecyclerView creates child views only when it is laid out; without this getChildAt(0)
        // has nothing to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        Screens.click(list.getChildAt(0));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bundle selected = shadowOf(activity).getResultIntent().getBundleExtra("selected_audio");
        assertEquals("Morning Walk", ((ListItemAudio) selected.getParcelable("audio")).getName());
    }
}
