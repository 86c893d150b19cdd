package com.talralio;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.talralio.callback.PlaybackCallback;
import com.talralio.trim.TrimFragment;
import com.rd.vecore.VirtualVideo;
import com.rd.vecore.VirtualVideoView;
import com.rd.vecore.exception.InvalidArgumentException;
import com.rd.vecore.exception.InvalidStateException;
import com.rd.vecore.models.MediaObject;
import com.rd.vecore.models.Scene;
import com.rd.vecore.models.VideoConfig;

import java.io.File;

/**
 * Trims the project's editing video: the player loops the range chosen in TrimFragment, and
 * confirming exports that range (at the chosen speed) as a clip of the project. Started for a
 * result ("b_result_data"), it then returns; otherwise it joins the clips and opens the release
 * screen.
 */
public class TrimActivity extends AppCompatActivity implements PlaybackCallback {
    VirtualVideoView player;
    TrimFragment editor;
    /**
     * The video being exported; ExportProgressListener releases it when the export ends.
     */
    VirtualVideo virtualVideo;
    /**
     * The video the player plays, whose media TrimFragment sets the speed of.
     */
    private VirtualVideo playerVideo;
    Scene scene;
    String outputPath;
    boolean hwCodec = true;
    float startTime;
    float endTime;
    /**
     * True until the player is first prepared; resumed is set when the player is prepared again
     * after the screen comes back, so the selection is kept.
     */
    boolean hasStarted;
    boolean resumed;
    Handler mHandler = new PlaybackHandler(this);
    private ImageView playButton;
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trim);
        player = findViewById(R.id.vv_trim_player);
        playButton = findViewById(R.id.iv_trim_play);
        playButton.setOnClickListener(new PlayButtonListener(this));
        player.setOnPlaybackListener(new PlayerListener(this));

        editor = new TrimFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.trim_fragment_container, editor).commit();

        videoPath = VideoEditManager.getInstance().getProject().getEditingVideoPath();
        scene = VirtualVideo.createScene();
        try {
            scene.addMedia(videoPath);
        } catch (InvalidArgumentException e) {
            showLoadError();
            return;
        }
        playerVideo = new VirtualVideo();
        playerVideo.addScene(scene);
        hasStarted = true;
        buildPlayer();
    }

    private void buildPlayer() {
        player.reset();
        try {
            playerVideo.build(player);
        } catch (InvalidStateException e) {
            showLoadError();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (playerVideo != null) {
            resumed = true;
            buildPlayer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (player.isPlaying()) {
            pause();
        }
    }

    void start() {
        player.start();
        playButton.setVisibility(View.INVISIBLE);
    }

    void pause() {
        player.pause();
        playButton.setVisibility(View.VISIBLE);
    }

    void showLoadError() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.trim_load_fail)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new BackClickListener(this))
                .show();
    }

    /**
     * Exports startTime..endTime of the played timeline. Those are times at the chosen speed, so
     * they are scaled back to the file's own times.
     */
    void exportVideo() {
        float sourceDuration = VirtualVideo.getMediaInfo(videoPath, null);
        float playedDuration = player.getDuration();
        float speed = playedDuration > 0 && sourceDuration > 0 ? sourceDuration / playedDuration : 1f;
        virtualVideo = new VirtualVideo();
        Scene exportScene = VirtualVideo.createScene();
        try {
            MediaObject mediaObject = exportScene.addMedia(videoPath);
            mediaObject.setTimeRange(startTime * speed, endTime * speed);
            mediaObject.setSpeed(speed);
            virtualVideo.addScene(exportScene);
            virtualVideo.build(this);
        } catch (InvalidArgumentException | InvalidStateException e) {
            showLoadError();
            return;
        }
        VideoEditManager.EncodeSettings settings = VideoEditManager.encodeSettings;
        VideoConfig config = new VideoConfig();
        config.setVideoSize(settings.width, settings.height);
        config.setVideoFrameRate(settings.frameRate);
        config.setVideoEncodingBitRate(settings.videoBitrate);
        config.enableHWEncoder(hwCodec);
        config.enableHWDecoder(hwCodec);
        // The clip belongs to the project, so it goes in the project's folder, not in temp.
        outputPath = new File(VideoEditManager.getInstance().getBaseDirectory(),
                "trim_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        VideoEditManager.getInstance().exportVideo(virtualVideo, this, outputPath, config, new ExportProgressListener(this));
    }

    /**
     * Called once the trimmed clip is in the project.
     */
    void finishEditing() {
        if (getIntent().getBooleanExtra("b_result_data", false)) {
            setResult(RESULT_OK);
            finish();
        } else {
            VideoEditManager.getInstance().joinVideos(this, new JoinCallbackAdapter(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the release screen: the trim is done.
        if (requestCode == 0) {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    public void onSure() {
        if (player.isPlaying()) {
            pause();
        }
        exportVideo();
    }

    @Override
    public void onBack() {
        onBackPressed();
    }

    @Override
    public VirtualVideo getVirtualVideo() {
        return playerVideo;
    }

    @Override
    public void reload() {
        if (player.isPlaying()) {
            pause();
        }
        buildPlayer();
    }

    @Override
    public void setStart(float start) {
        startTime = start;
        player.seekTo(startTime);
    }

    @Override
    public void setEnd(float end) {
        endTime = end;
    }

    @Override
    protected void onDestroy() {
        mHandler.removeMessages(1);
        if (playerVideo != null) {
            playerVideo.release();
        }
        super.onDestroy();
    }
}
