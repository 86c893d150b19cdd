package com.rd.veuisdk.ui.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.rd.veuisdk.R;
import com.rd.veuisdk.model.AudioMusicInfo;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;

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

    private static MusicSelectionActivity open(Intent intent) {
        MusicSelectionActivity activity = Robolectric.buildActivity(MusicSelectionActivity.class, intent).setup().get();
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

    /** Taps the row of the page's list and returns the track the picker answers with. */
    private static AudioMusicInfo pick(MusicSelectionActivity activity, Class<?> page, int listId, int row) {
        Fragment found = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            found = page.isInstance(fragment) ? fragment : found;
        }
        RecyclerView list = found.getView().findViewById(listId);
        Screens.await(() -> list.getAdapter().getItemCount() > row);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(row).performClick();
        Screens.await(activity::isFinishing);
        return shadowOf(activity).getResultIntent().getParcelableExtra("musicinfo.....");
    }

    @Test
    public void cloudTrackIsDownloadedAndReturned() throws Exception {
        String track = StandInBackend.start() + "files/morning-walk.m4a";
        byte[] menu = ("{\"code\":0,\"data\":[{\"menu\":\"Calm\",\"data\":[{\"id\":\"7\",\"name\":\"Morning Walk\","
                + "\"url\":\"" + track + "\",\"duration\":30}]}]}").getBytes("UTF-8");
        HttpServer cloud = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0); // the editor's cloud music host
        cloud.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, menu.length);
            exchange.getResponseBody().write(menu);
            exchange.close();
        });
        cloud.start();
        try {
            MusicSelectionActivity activity = open(new Intent().putExtra("CLOUD_MUSIC_URL",
                    "http://127.0.0.1:" + cloud.getAddress().getPort() + "/appdata"));
            AudioMusicInfo music = pick(activity, CloudMusicFragment.class, R.id.music_list, 1); // row 0: the menu
            assertEquals("Morning Walk", music.getName());
            assertTrue(new File(music.getPath()).length() > 0);
        } finally {
            cloud.stop(0);
        }
    }

    @Test
    public void loggedInUserPicksAFavouriteTrack() {
        SignedInUser.logIn("ben", "5550102");
        favourite(true);
        try {
            MusicSelectionActivity activity = open(new Intent());
            assertEquals(3, tabs(activity));
            AudioMusicInfo music = pick(activity, FavouriteMusicFragment.class, R.id.list_music, 0);
            assertEquals("Night Beat", music.getName());
            assertEquals("2", music.getId());
            assertTrue(new File(music.getPath()).length() > 0);
        } finally {
            favourite(false);
        }
    }

    @Test
    public void guestGetsNoFavouritesTab() {
        assertEquals(2, tabs(open(new Intent())));
    }
}
