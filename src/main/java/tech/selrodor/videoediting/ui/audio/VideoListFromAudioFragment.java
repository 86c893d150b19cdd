/*
 * Shows one audio track taken from the "video_details" argument. It fetches the videos made with
 * that audio and shows them in a child grid fragment, plays the audio preview with a play/pause
 * control and a progress spinner, and toggles the audio in the user's favourites. The request for
 * each network action is built from the same ListItemVideo. onResume creates a fresh MediaPlayer
 * and onPause drops it along with the play flags. PrepareAudioTask prepares the player off the
 * main thread and starts it only if it is still the fragment's current player. User actions reach
 * the host through AudioFragmentListener, which is set with onEvent, and ButterKnife binds the
 * views in onViewCreated.
 */
package tech.selrodor.videoediting.ui.audio;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;

import com.rd.veuisdk.ui.CircleProgressBarView;

import app.databinding2.VideoItemBinding;
import app.cache.AnalyticsTracker;
import app.cache.LoginChecker;
import app.network.api.ApiClient;

import java.io.IOException;
import java.util.ArrayList;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.request.VideosFromAudioRequest;
import tech.selrodor.videoediting.network.response.VideoItem;
import tech.selrodor.videoediting.network.response.VideoResponse;
import tech.selrodor.videoediting.ui.base.BaseFragment2;
import tech.selrodor.videoediting.ui.model.ListItemHomeVideo;
import tech.selrodor.videoediting.ui.model.ListItemVideo;
import tech.selrodor.videoediting.ui.model.ListItemVideoThumb;
import tech.selrodor.videoediting.ui.profile.VideoGridFragment;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.NetworkUtils;

public class VideoListFromAudioFragment extends BaseFragment2 implements VideoGridFragment.VideoGridListener {

    FrameLayout mAudioControlContainer;
    ImageView mPlayPauseButton;
    CircleProgressBarView mMusicProgress;
    TextView mFavBtn;
    VideoItemBinding binding;
    /**
     * Methods that depend on the loaded response (play, favourite, creator tap) return early while
     * this is null.
     */
    VideoResponse videoResponse;
    /**
     * Runs the progress ticks. Each PrepareAudioTask replaces it with a new Handler, and onPause
     * clears its pending callbacks.
     */
    Handler handler;
    private ListItemVideo video;
    private VideoGridFragment gridFragment;
    private AudioFragmentListener listener;
    private MediaPlayer mediaPlayer;
    /**
     * True from PrepareAudioTask.onPreExecute until its onPostExecute. While it is set, play taps
     * are ignored and onPause leaves releasing the player to the task.
     */
    private boolean loadingAudio;
    /**
     * True whenever the current player has no prepared source, that is, at start, after onPause
     * and after playback completes. The next play tap then goes through PrepareAudioTask.
     */
    private boolean needsPrepare = true;
    /**
     * Records what the user asked for rather than what the player is doing. It is set to true at
     * once on a play tap, before preparation ends.
     */
    private boolean audioPlaying;

    private void removeAudioFromFavourites() {
        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                DialogUtils.showLoader((AppCompatActivity) getActivity(),
                        getString(R.string.loading));
                // Shows a blocking loader before the call. The callback gets this fragment so it
                // can respond once the request finishes.
                ApiClient.getInstance().createVideoFromAudio(buildVideosRequest(), new AudioUnfavouriteCallback(this));
            } else {
                DialogUtils.showNoNetworkDialog(getActivity());
            }
        }
    }

    private void loadVideos() {
        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                ApiClient.getInstance().fetchVideosFromAudio(buildVideosRequest(), new VideoListLoadCallback(this));
            } else {
                DialogUtils.showNoNetworkDialog(getActivity());
            }
        }
    }

    private VideosFromAudioRequest buildVideosRequest() {
        VideosFromAudioRequest request = new VideosFromAudioRequest();
        // The request's audio id is taken from the video's preview URL.
        request.setAudioId(video.getPreviewUrl());
        return request;
    }

    private void addAudioToFavourites() {
        if (getActivity() != null) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                DialogUtils.showLoader((AppCompatActivity) getActivity(),
                        getString(R.string.loading));
                ApiClient.getInstance().createVideosFromAudio(buildVideosRequest(), new AudioFavouriteCallback(this));
            } else {
                DialogUtils.showNoNetworkDialog(getActivity());
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reuses a response already held by the instance, for example when the view is created
        // again, so the list is not fetched a second time.
        if (videoResponse != null) {
            showVideos(videoResponse);
        } else {
            loadVideos();
        }
    }

    public void onAudioControlClicked() {
        // Taps are dropped while a prepare is running or before the response with the audio URL
        // exists.
        if (loadingAudio || videoResponse == null) {
            return;
        }

        if (!audioPlaying) {
            mPlayPauseButton.setImageResource(R.drawable.ic_pause);
            if (needsPrepare) {
                // The first play after a reset prepares the response's audio URL in the
                // background. The task starts playback itself if the prepare succeeds.
                new PrepareAudioTask().execute(videoResponse.getAudioUrl());
            } else {
                // An already prepared player is resumed in place. The isPlaying check keeps start
                // from being called on a player that is already running.
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
            }
            audioPlaying = true;
        } else {
            mPlayPauseButton.setImageResource(R.drawable.ic_play_1);
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            audioPlaying = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            video = getArguments().getParcelable("video_details");
        }
    }

    public void onCreateMusicClicked() {
        if (listener != null) {
            listener.onCreateVideoWithAudio(video);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_audio_from_video,
                container, false);
        binding.setListItem(video);
        return binding.getRoot();
    }

    public void onFavouriteClicked() {
        if (getActivity() != null) {
            // Logged-out users are sent to login through the listener. Logged-in users toggle the
            // favourite state from the response's current isFavAudio flag.
            if (LoginChecker.getInstance().isLoggedIn()) {
                if (videoResponse == null) {
                    return;
                }
                if (videoResponse.isFavAudio()) {
                    removeAudioFromFavourites();
                } else {
                    addAudioToFavourites();
                }
            } else {
                listener.onLoginRequired();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            // Drops pending progress ticks, so none of them fires after the fragment is paused.
            handler.removeCallbacksAndMessages(null);
        }
        if (mediaPlayer != null) {
            // The player is released on every pause (by PrepareAudioTask if it is still
            // preparing), and onResume creates a new one.
            if (!loadingAudio) {
                mediaPlayer.reset();
                mediaPlayer.release();
            }
            mediaPlayer = null;
        }
        // With these reset, the next play tap prepares the new player that onResume creates.
        needsPrepare = true;
        audioPlaying = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new player is created on each resume because onPause always releases or detaches the
        // previous one.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    public void onUserNameClicked() {
        if (listener != null && videoResponse != null) {
            listener.onCreatorSelected(videoResponse.getCreatedUserId());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initViews() {

    }

    void showVideos(VideoResponse videos) {
        if (videos != null && videos.getData() != null && videos.getData().size() > 0) {

            // The first non-empty result creates the grid, registers this fragment for its thumb
            // and load-more events and attaches it as a child. Later results only replace its
            // list. A null or empty result goes to onNoVideos, which does nothing.
            if (gridFragment == null) {
                gridFragment = VideoGridFragment.newInstance(
                        toHomeVideos(videos)
                );
                gridFragment.onEvent(this);
                addChildFragment(R.id.video_grid_container, gridFragment, "");
            } else {
                gridFragment.setVideos(toHomeVideos(videos));
            }
        } else {
            onNoVideos();
        }
    }

    /**
     * Passes the video details through the arguments Bundle so that onCreate can read them back.
     */
    public static VideoListFromAudioFragment newInstance(ListItemVideo videoDetails) {
        Bundle args = new Bundle();
        args.putParcelable("video_details", videoDetails);
        VideoListFromAudioFragment fragment = new VideoListFromAudioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected void trackEvent(final String event, Bundle params){
        AnalyticsTracker.getInstance().logEvent(event, params);
    }

    public void onEvent(AudioFragmentListener listener){
        this.listener = listener;
    }

    /**
     * The analytics event carries the video id and the source "audio_screen". It is logged before
     * the listener check, so it is recorded even when no listener is set.
     */
    @Override
    public void onThumbSelected(ListItemVideoThumb thumb) {
        Bundle args = new Bundle();
        args.putString("video_id", thumb.getVideo().getId());
        args.putString("source", "audio_screen");
        trackEvent("SmallVideoClick", args);
        if (listener != null){
            listener.onSmallVideoSelected(thumb, videoResponse);
        }
    }

    /**
     * Wraps each VideoItem in its own ListItemVideoThumb and keeps the response order. The list is
     * created at the exact size of the response data.
     */
    private ArrayList<ListItemHomeVideo> toHomeVideos(VideoResponse videos){
        ArrayList<ListItemHomeVideo> list = new ArrayList<>(videos.getData().size());
        for(VideoItem item: videos.getData()){
            ListItemVideoThumb thumb = new ListItemVideoThumb();
            thumb.setVideo(item);
            list.add(thumb);
        }
        return list;
    }

    private void onNoVideos() {

    }

    void updateFavouriteButton(boolean isOnFavourites) {
        if (getActivity() != null) {
            // Selects the background and label for the given state: the un-favourite style with
            // "remove" text when the audio is a favourite, and the favourite style otherwise.
            if (isOnFavourites) {
                mFavBtn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.un_fav_bg));
                mFavBtn.setText(getString(R.string.remove_from_fav));
            } else {
                mFavBtn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.fav_bg));
                mFavBtn.setText(getString(R.string.add_to_favourite));
            }
        }
    }

    public interface AudioFragmentListener {

        void onLoginRequired();

        void onCreatorSelected(String creatorId);

        void onSmallVideoSelected(ListItemVideoThumb item, VideoResponse videoResponse);

        void onCreateVideoWithAudio(ListItemVideo videos);
    }

    @Override
    public void onLoadMore() {

    }

    @SuppressLint("StaticFieldLeak")
    class PrepareAudioTask extends AsyncTask<String, Void, Boolean> {

        final VideoListFromAudioFragment fragment = VideoListFromAudioFragment.this;

        /**
         * Initial value of the circular progress, applied before the first tick.
         */
        int progress = 10;

        Runnable progressUpdater = new ProgressTickRunnable(this);

        /**
         * The player captured when the task started. onPostExecute compares it with the fragment's
         * current player to tell whether onPause has dropped this one in the meantime.
         */
        MediaPlayer player;

        PrepareAudioTask() {
            // Built on the thread that creates the task, which is the main thread when called from
            // the click handler, so the posted ticks run there.
            handler = new Handler();
        }

        @Override
        protected void onPreExecute() {
            loadingAudio = true;
            player = mediaPlayer;
            mMusicProgress.setProgress(progress);
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            mMusicProgress.setVisibility(View.VISIBLE);
            // The first progress tick runs 100 ms after the task starts.
            handler.postDelayed(progressUpdater, 100);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean success = true;
            try {
                // Falls back to a new player if the fragment had none when the task started.
                if (player == null) {
                    player = new MediaPlayer();
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                }
                String url = params[0];
                player.setDataSource(url);

                // When playback ends, the flags are reset and the button shows play again, so the
                // next tap prepares the source from scratch.
                player.setOnCompletionListener(mp -> {
                    needsPrepare = true;
                    audioPlaying = false;
                    mPlayPauseButton.setImageResource(R.drawable.ic_play_1);
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                });

                // A blocking prepare, which is why it runs on the background thread.
                player.prepare();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                success = false;
            } catch (SecurityException e) {
                e.printStackTrace();
                success = false;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                success = false;
            } catch (IOException e) {
                e.printStackTrace();
                success = false;
            }

            return success;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            loadingAudio = false;
            mPlayPauseButton.setImageResource(R.drawable.ic_pause);
            mMusicProgress.setVisibility(View.GONE);
            // Playback starts only after a successful prepare on a player the fragment still owns.
            // For example, if onPause ran during the prepare, mediaPlayer is null or a newer
            // player, so the else branch runs instead.
            if (success && player == mediaPlayer) {
                mediaPlayer.start();
                needsPrepare = false;
            } else {
                // A failed prepare, or a player that onPause detached, is not played.
                player.reset();
                // A detached player belongs to no one else, so it is released here, matching the
                // skipped release in onPause. The current player is only reset so that it can be
                // used again.
                if (player != mediaPlayer) {
                    player.release();
                }
                audioPlaying = false;
                mPlayPauseButton.setImageResource(R.drawable.ic_play_1);
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
    }
}
