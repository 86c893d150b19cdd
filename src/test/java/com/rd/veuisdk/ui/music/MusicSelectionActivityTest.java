package com.rd.veuisdk.ui.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.rd.veuisdk.R;
import com.rd.veuisdk.model.AudioMusicInfo;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.network.api.ApiClient;
import app.network.api.ResponseCallback;
import tech.selrodor.videoediting.network.request.VideosFromAudioRequest;
import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.testing.FreshProcess;
import tech.selrodor.videoediting.testing.Screens;
import tech.selrodor.videoediting.testing.SignedInUser;
import tech.selrodor.videoediting.testing.StandInBackend;

/** Picking background music: cloud and local tabs for everyone, favourites for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class MusicSelectionActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInBackend.start();
    }

    private static MusicSelectionActivity open() {
        MusicSelectionActivity activity = Robolectric.buildActivity(MusicSelectionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int tabs(Activity activity) {
        return ((TabLayout) activity.findViewById(R.id.tablayout)).getTabCount();
    }

    /** Ben's favourite: audio 2 on (favourite) or off (unfavourite), through the app's ApiClient. */
    private static void favourite(boolean on) {
        VideosFromAudioRequest request = new VideosFromAudioRequest();
        request.setAudioId("2");
        final Object[] outcome = new Object[1];
        ResponseCallback<GenericResponse> callback = new ResponseCallback<GenericResponse>() {
            @Override
            public void onSuccess(GenericResponse data) {
                outcome[0] = data;
            }

            @Override
            public void onError(ResponseError error) {
                outcome[0] = error;
            }
        };
        if (on) {
            ApiClient.getInstance().createVideosFromAudio(request, callback);
        } else {
            ApiClient.getInstance().createVideoFromAudio(request, callback);
        }
        Screens.await(() -> outcome[0] != null);
    }

    @Test
    public void loggedInUserPicksAFavouriteTrack() {
        FreshProcess.begin();
        SignedInUser.logIn("ben", "5550102");
        favourite(true);
        try {
            MusicSelectionActivity activity = open();
            assertEquals(3, tabs(activity));
            FavouriteMusicFragment favourites = null;
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof FavouriteMusicFragment) {
                    favourites = (FavouriteMusicFragment) fragment;
                }
            }
            RecyclerView list = favourites.getView().findViewById(R.id.list_music);
            Screens.await(() -> list.getAdapter().getItemCount() > 0);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            list.getChildAt(0).performClick();
            Screens.await(activity::isFinishing);

            AudioMusicInfo music = shadowOf(activity).getResultIntent().getParcelableExtra("musicinfo.....");
            assertEquals("Night Beat", music.getName());
            assertEquals("2", music.getId());
            assertTrue(new File(music.getPath()).length() > 0);
        } finally {
            favourite(false);
        }
    }

    @Test
    public void guestGetsNoFavouritesTab() {
        FreshProcess.begin();
        assertEquals(2, tabs(open()));
    }
}
