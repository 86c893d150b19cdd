package com.rd.veuisdk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.selrodor.videoediting.testing.MainLooper.runUntil;

import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.rd.vecore.VirtualVideo;
import com.rd.veuisdk.IVideoEditorHandler;
import com.rd.veuisdk.R;
import com.rd.veuisdk.TempVideoParams;
import com.rd.veuisdk.model.StickerInfo;
import com.rd.veuisdk.model.StyleInfo;
import com.rd.veuisdk.net.SpecialUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Animated stickers in the SDK's editor: styles from the sticker server, a tapped style downloaded, the sticker added. */
@RunWith(RobolectricTestRunner.class)
public class StickerFragmentTest {
    private final AtomicInteger zips = new AtomicInteger(), lists = new AtomicInteger();
    private HttpServer server; // the SDK maker's sticker server, on loopback

    /** The SDK's editor: a video canvas for the stickers, the fragment below it, a 10 s video. */
    public static class Editor extends FragmentActivity implements IVideoEditorHandler, StickerFragment.IStickerListener {
        FrameLayout canvas;
        int position;
        private boolean playing;
        private EditorPreivewPositionListener listener;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TempVideoParams.getInstance().setSpecial(new ArrayList<>()); // a new editing session
            FrameLayout root = new FrameLayout(this), panel = new FrameLayout(this);
            canvas = new FrameLayout(this);
            panel.setId(1);
            root.addView(canvas, 1080, 1080);
            root.addView(panel);
            setContentView(root);
        }

        StickerFragment open(String spUrl) {
            StickerFragment stickers = StickerFragment.newInstance(spUrl);
            stickers.setHandler(canvas, this);
            getSupportFragmentManager().beginTransaction().add(1, stickers).commitNow();
            return stickers;
        }

        public void onViewVisible(boolean visible) { }
        public void start() { playing = true; }
        public void pause() { playing = false; }
        public void stop() { playing = false; }
        public void seekTo(int ms) { position = ms; }
        public boolean isPlaying() { return playing; }
        public int getCurrentPosition() { return position; }
        public int getDuration() { return 10000; }
        public void reload(boolean onlyMusic) { canvas.post(() -> listener.onEditorPrepred()); } // the player is ready
        public void cancelLoading() { }
        public VirtualVideo getSnapshotEditor() { return new VirtualVideo(); }
        public void registerEditorPostionListener(EditorPreivewPositionListener l) { listener = l; }
        public void unregisterEditorProgressListener(EditorPreivewPositionListener l) { listener = null; }
    }

    /** Serves the style list (the server's code, one style: heart.zip with two frames); returns its URL. */
    private String serve(int code) throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (String frame : new String[]{"heart/0001.png", "heart/0002.png"}) {
                out.putNextEntry(new ZipEntry(frame));
                out.write(frame.getBytes("UTF-8"));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        byte[] json = ("{\"code\":" + code + ",\"data\":[{\"name\":\"heart\",\"file\":\"" + url
                + "/heart.zip\",\"cover\":\"\",\"updatetime\":1}]}").getBytes("UTF-8");
        server.createContext("/", exchange -> {
            boolean isZip = exchange.getRequestURI().getPath().endsWith(".zip");
            byte[] body = isZip ? zip.toByteArray() : json;
            (isZip ? zips : lists).incrementAndGet();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return url + "/api/sticker";
    }

    @After
    public void stop() { server.stop(0); }

    /** Taps a view of the fragment, then lets 300 ms pass (the fragment's posted steps). */
    private static void tap(StickerFragment stickers, int id) {
        stickers.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Opens the stickers with the style list shown and the timeline ready. */
    private static StickerFragment open(Editor editor, String spUrl) {
        StickerFragment stickers = editor.open(spUrl);
        GridView styles = stickers.getView().findViewById(R.id.sticker_style_gridview);
        runUntil(() -> styles.getCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return stickers;
    }

    /** Add, then the first style: it is downloaded and shown on the canvas. */
    private static void addHeart(Editor editor, StickerFragment stickers) {
        tap(stickers, R.id.add_subtitle);
        GridView styles = stickers.getView().findViewById(R.id.sticker_style_gridview);
        styles.performItemClick(styles.getChildAt(0), 0, 0);
        runUntil(() -> editor.canvas.getChildCount() == 1);
    }

    @Test
    public void tappedStyleIsDownloadedAndTheStickerAdded() throws Exception {
        Editor editor = Robolectric.buildActivity(Editor.class).setup().get();
        StickerFragment stickers = open(editor, serve(0));
        addHeart(editor, stickers);
        StyleInfo heart = SpecialUtils.getInstance().getStyleInfo("heart".hashCode());
        assertEquals(2, heart.frameArray.size());
        assertTrue(new File(heart.frameArray.valueAt(1).pic).isFile());

        tap(stickers, R.id.save_sticker); // the style is chosen; the video plays
        editor.position = 800;
        tap(stickers, R.id.add_subtitle); // ✓ ends the sticker here
        stickers.onSure();
        ArrayList<StickerInfo> added = TempVideoParams.getInstance().getRSpecialInfos();
        assertEquals(1, added.size());
        assertEquals("heart".hashCode(), added.get(0).getStyleId());
        assertEquals(0, added.get(0).getStart());
        assertEquals(800, added.get(0).getEnd());
        assertEquals(1, zips.get());
    }

    @Test
    public void downloadedStyleIsNotDownloadedAgain() throws Exception {
        String spUrl = serve(0);
        Editor editor = Robolectric.buildActivity(Editor.class).setup().get();
        addHeart(editor, open(editor, spUrl));
        Editor next = Robolectric.buildActivity(Editor.class).setup().get();
        StickerFragment stickers = open(next, spUrl);
        tap(stickers, R.id.add_subtitle); // the checked style is applied at once
        assertEquals(1, next.canvas.getChildCount());
        assertEquals(1, zips.get());
    }

    @Test
    public void serverErrorListsNoStyles() throws Exception {
        Editor editor = Robolectric.buildActivity(Editor.class).setup().get();
        StickerFragment stickers = editor.open(serve(1));
        runUntil(() -> lists.get() == 1);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0, ((GridView) stickers.getView().findViewById(R.id.sticker_style_gridview)).getCount());
    }
}
