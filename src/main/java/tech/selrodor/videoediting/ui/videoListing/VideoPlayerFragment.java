/*
 * Shows one looping video page with its author, counters and like, follow, audio and add-to-edit
 * controls, and reports each user action to the VideoActionListener set through onEvent. The
 * ExoPlayer exists only while the fragment is resumed and marked visible. onPause, onStop,
 * onDestroy and an invisible hint release it, while onResume and a visible hint build it again
 * through preparePlayer. onResume also reruns initView on every resume, rebinding all views and
 * listeners from the ListItemVideo read from the arguments in onCreate. That step depends on the
 * view fields ButterKnife fills in onViewCreated. Status changes seen by the player listener go to
 * the server through sendVideoStatus.
 */
package tech.selrodor.videoediting.ui.videoListing;

import lib.text.tag.highlight.TextHighlighter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import app.cache.AnalyticsTracker;
import app.cache.LoginChecker;
import app.cache.SessionState;
import app.cache.VideoCacheFactory;
import app.network.api.ApiClient;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.request.VideoOperationRequest;
import tech.selrodor.videoediting.ui.base.BaseFragment2;
import tech.selrodor.videoediting.ui.model.ListItemVideo;
import tech.selrodor.videoediting.utils.AppPreferences;
import tech.selrodor.videoediting.utils.ColorUtils;
import tech.selrodor.videoediting.utils.EditVideoDialog;
import tech.selrodor.videoediting.utils.NetworkUtils;
import tech.selrodor.videoediting.utils.StringUtils;

public class VideoPlayerFragment extends BaseFragment2 implements View.OnClickListener, EditVideoDialog.VideoEditListener {

    /**
     * Filled by the generated binding in onViewCreated; like the other view fields here, it is
     * null before that and after unbind.
     */
    PlayerView mPlayerView;

    ImageView mAudioImg1;
    ImageView mAudioImg2;
    ImageView mAudioImg3;

    TextView mAudioLabel;
    LinearLayout mAudioContainer;
    LottieAnimationView mAnimationView;

    /**
     * Created in onAttach or preparePlayer and set to null by releasePlayer. Every use checks for
     * null because lifecycle and visibility callbacks can arrive after a release.
     */
    SimpleExoPlayer player;

    Animation audioAnimation1;

    Animation audioAnimation2;

    Animation audioAnimation3;

    /**
     * Created in onCreate on the calling thread's looper; cancelPendingCallbacks clears everything
     * queued on it when the fragment stops or is destroyed.
     */
    Handler handler;
    /**
     * Null until the adapter calls onEvent; each action checks it and silently drops the event
     * when it is absent.
     */
    VideoActionListener actionListener;
    private ListItemVideo video;
    /**
     * True between onResume and onPause; playback starts only when this flag and the user-visible
     * hint are both true.
     */
    boolean resumed;

    /**
     * These argument keys must match the ones read back in onCreate.
     */
    public static VideoPlayerFragment newInstance(ListItemVideo video, int position) {
        Bundle args = new Bundle();
        args.putParcelable("video_item", video);
        args.putInt("position", position);
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView(View root) {
        Context context = root.getContext();
        TextView mVideoDescription = setupTitleView(root, context);
        TextView mNameTxtView = root.findViewById(R.id.txt_user);
        mNameTxtView.setOnClickListener(this);
        FrameLayout mProfilePicContainer = root.findViewById(R.id.profile_pic_container);
        mProfilePicContainer.setOnClickListener(this);
        TextView mFollowBtn = root.findViewById(R.id.btn_follow);
        mFollowBtn.setOnClickListener(this);
        mAudioContainer.setOnClickListener(this);
        audioAnimation1 = AnimationUtils.loadAnimation(context, R.anim.music);
        audioAnimation2 = AnimationUtils.loadAnimation(context, R.anim.music);
        audioAnimation3 = AnimationUtils.loadAnimation(context, R.anim.music);

        // preparePlayer reuses an existing player or creates one, and playVideo then decides from
        // the hint and the resumed flag whether it actually plays.
        preparePlayer(context, video);
        playVideo();

        mVideoDescription.setText(video.getDescription());
        // The user name text comes from getThumbnailUrl, the same value bindProfile turns into
        // initials.
        mNameTxtView.setText(video.getThumbnailUrl() != null ? video.getThumbnailUrl() : "");
        ImageView mShareBtn = root.findViewById(R.id.btn_share);
        ImageView mCommentBtn = root.findViewById(R.id.btn_comment);
        TextView mLikeCount = root.findViewById(R.id.txt_like_count);
        TextView mCommentCount = root.findViewById(R.id.txt_comment_count);
        TextView mShareCount = root.findViewById(R.id.txt_share_count);

        mShareBtn.setOnClickListener(view -> {
            if (actionListener != null) {
                actionListener.onShareClicked(video);
            }
        });

        mCommentBtn.setOnClickListener(view -> {
            if (actionListener != null) {
                actionListener.onCommentClicked(video);
            }
        });


        CheckBox mLikeBtn = root.findViewById(R.id.btn_like);

        // Detaching the listener first keeps setChecked from firing a handler left over from an
        // earlier binding of this view.
        mLikeBtn.setOnCheckedChangeListener(null);
        mLikeBtn.setChecked(video.isPlayable());
        mLikeBtn.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            mLikeBtn.setChecked(isChecked);
            video.setPlayable(isChecked);
        });

        // This second clear-and-set replaces the handler installed just above, so only the handler
        // below stays attached.
        mLikeBtn.setOnCheckedChangeListener(null);
        mLikeBtn.setChecked(video.isPlayable());


        // The local count changes only for a logged-in user, but the action listener is told about
        // every toggle either way.
        mLikeBtn.setOnCheckedChangeListener((compoundButton, isChecked) -> {

            if (LoginChecker.getInstance().isLoggedIn()) {
                long currentCount = video.getStartTime();
                // Unchecking at zero gives -1, which is clamped back to 0, so the shown count
                // never goes negative.
                long newCount = isChecked ? currentCount + 1 : currentCount - 1;
                if (newCount < 0) {
                    newCount = 0;
                }
                video.setStartTime(newCount);
                mLikeCount.setText(String.valueOf(ColorUtils.formatCount(newCount)));
            }
            if (actionListener != null) {
                actionListener.onLikeToggled(isChecked, video);
            }
        });

        // The like, comment and share counters come from getStartTime, getEndTime and getTimestamp
        // respectively.
        mLikeCount.setText(ColorUtils.formatCount(video.getStartTime()));
        mCommentCount.setText(ColorUtils.formatCount(video.getEndTime()));
        mShareCount.setText(ColorUtils.formatCount(video.getTimestamp()));
        bindProfile(context, video, root);
        setupAddToEditButton(video, root);
        bindFollowButton(video, root);
        bindViewCount(video, root);
        // The audio controls appear only when getPreviewUrl is non-empty; the label then shows
        // getShareUrl, or stays blank when that is empty.
        if (!StringUtils.isEmpty(video.getPreviewUrl())) {
            mAudioContainer.setVisibility(View.VISIBLE);
            startAudioAnimation1();
            // The second and third animations get durations of 380 and 420 ms, while the first
            // keeps the duration from R.anim.music, so the three images do not move in step.
            startAudioAnimation2();
            startAudioAnimation3();

            mAudioLabel.setSelected(true);

            if (StringUtils.isEmpty(video.getShareUrl())) {
                mAudioLabel.setText("");
            }else {
                mAudioLabel.setText(video.getShareUrl());
            }
        } else {
            // INVISIBLE rather than GONE keeps the container's space in the layout.
            mAudioContainer.setVisibility(View.INVISIBLE);
        }
        bindEditBadge(context, video, root);
        bindDownloadIcon(video, root);
    }

    private void bindViewCount(ListItemVideo video, View root) {
        TextView mViewCountTxt = root.findViewById(R.id.txt_view_count);
        mViewCountTxt.setText(ColorUtils.formatCount(video.getViewCount()));
    }

    private void bindEditBadge(Context context, ListItemVideo video, View root) {
        String internalUid = AppPreferences.getInstance(context).getUid();
        LinearLayout mViewCountContainer = root.findViewById(R.id.view_count_container);
        // Hidden again on every bind; the check below is the only thing that shows it, and it
        // needs both values non-empty and compares them ignoring case.
        mViewCountContainer.setVisibility(View.GONE);

        // Only the owner of the video sees the view count and the edit icon
        if (StringUtils.isNotEmpty(video.getUrl()) && StringUtils.isNotEmpty(internalUid) && video.getUrl().equalsIgnoreCase(internalUid)) {
            mViewCountContainer.setVisibility(View.VISIBLE);
            ImageView mEditIcon = root.findViewById(R.id.ic_edit);
            mEditIcon.setVisibility(View.VISIBLE);
        }
    }

    final void startAudioAnimation1() {
        mAudioImg1.startAnimation(audioAnimation1);
    }

    final void startAudioAnimation2() {
        audioAnimation2.setDuration(380);
        mAudioImg2.startAnimation(audioAnimation2);
    }

    final void startAudioAnimation3() {
        audioAnimation3.setDuration(420);
        mAudioImg3.startAnimation(audioAnimation3);
    }

    /**
     * True only when the fragment is added, its view is shown and the pager has marked it as the
     * page the user sees.
     */
    final boolean isActiveAndVisible() {
        return isAdded() && isVisible() && getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the fragment is resumed, any hint, even a visible one, only releases the player;
        // onResume builds it again later.
        if (isResumed()) { // fragment has been created at this point
            if (!isVisibleToUser) {
                // An off-screen page gives up its player at once, so only the page in view keeps
                // one.
                releasePlayer();
            } else {
                if (getActivity() != null && video != null && player != null) {
                    player.setPlayWhenReady(resumed);
                } else if (getActivity() != null && video != null && player == null) {
                    /*If player is destroyed for some reasons*/
                    preparePlayer(getActivity(), video);
                    playVideo();
                }
            }
        } else {
            releasePlayer();
        }
    }

    private void preparePlayer(Context context, ListItemVideo video) {
        // The playback URI is parsed from the item's getTitle value.
        Uri videoUrl = Uri.parse(video.getTitle());
        // Wrapping in LoopingMediaSource makes the clip repeat instead of stopping at its end.
        LoopingMediaSource mediaSource = new LoopingMediaSource(createMediaSource(context, videoUrl));

        // Reuses the player made in onAttach or by an earlier call; a new one is built only after
        // a release.
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(context, new DefaultRenderersFactory(context),
                    new DefaultTrackSelector(), new DefaultLoadControl());
        }

        mPlayerView.setPlayer(player);
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_DEFAULT);
        mPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        setupGestureDetector(context, video);
        // Both flags true reset position and state, so each prepare starts the clip from the
        // beginning.
        player.prepare(mediaSource, true, true);
        // Each call adds one more VideoPlayerEventListener to the current player instance.
        addPlayerListener(context, video);
    }

    private void addPlayerListener(Context context, ListItemVideo video) {
        player.addListener(new VideoPlayerEventListener(this, video, context));
    }

    @Override
    public void onResume() {
        // Set before the checks below so that the hint test and playVideo already see the fragment
        // as resumed.
        resumed = true;
        if (getActivity() != null && video != null && player != null) {
            player.setPlayWhenReady((getUserVisibleHint() && resumed));
        } else if (getActivity() != null && video != null && player == null && getView() == null) {
            preparePlayer(getActivity(), video);
            playVideo();
        }
        if (getView() != null) {
            // Rebinds every view and listener on each resume, which includes another preparePlayer
            // call on whatever player exists.
            initView(getView());
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears queued handler work and then releases the player; both steps do nothing further
        // if onStop already ran them.
        cancelPendingCallbacks();
        releasePlayer();
    }

    private void cancelPendingCallbacks() {
        if (handler != null) {
            // A null token removes every callback and message posted to this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    final void playVideo() {
        if (player != null) {
            // The flag is written on every call, so this also pauses playback when either
            // condition is false.
            player.setPlayWhenReady((getUserVisibleHint() && resumed));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_item_video_player, container, false);
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            video = getArguments().getParcelable("video_item");
            int itemPos = getArguments().getInt("position");
            // Only the item created for the first pager position is marked verified.
            if (itemPos == 0) {
                video.setVerified(true);
            }
        }
        handler = new Handler();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Gives the fragment a player from attach time onward, which preparePlayer reuses until a
        // release sets it to null.
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(context, new DefaultRenderersFactory(context),
                    new DefaultTrackSelector(), new DefaultLoadControl());
        }
    }

    private MediaSource createMediaSource(Context context, Uri uri) {
        // Media is read through the data source factory that VideoCacheFactory returns for this
        // context.
        MediaSource mediaSource = new ExtractorMediaSource.Factory(
                VideoCacheFactory.getInstance(context)).createMediaSource(uri);

        return mediaSource;
    }

    /**
     * Called by the adapter in getItem; it replaces any listener set earlier.
     */
    public void onEvent(VideoActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Named in the binding's description for the WhatsApp icon; forwards through the page-side
     * onWhatsAppClicked2.
     */
    public void onWhatsAppClicked() {
        if (actionListener != null) {
            actionListener.onWhatsAppClicked2(video);
        }
    }

    public void onDownloadVideoClicked() {
        if (actionListener != null) {
            actionListener.onDownloadClicked(video);
        }
    }

    public void onEditVideoClicked() {
        showEditDialog();
    }

    @Override
    public void onChangePrivacyClicked() {
        if (actionListener != null) {
            actionListener.onPrivacyClicked(video);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupGestureDetector(Context context, ListItemVideo video) {
        // A new detector is built on every preparePlayer, so each call replaces the touch listener
        // on the interceptor view.
        GestureDetector gestureDetector = new GestureDetector(context, new VideoTapListener(this, video));
        // Without a view nothing is wired, so a player prepared before the view exists gets no tap
        // handling until initView prepares it again.
        if (getView() != null) {
            View v = getView().findViewById(R.id.click_interceptor);
            v.setOnTouchListener((view, motionEvent) -> {
                gestureDetector.onTouchEvent(motionEvent);
                // Returning true consumes every touch on the interceptor, so the views beneath it
                // never receive those touches.
                return true;
            });
        }
    }

    private void setupAddToEditButton(ListItemVideo video, View root) {
        ImageView mAddToEdit = root.findViewById(R.id.img_add_to_edit);
        mAddToEdit.setOnClickListener(view -> {
            // When the selection list is null no toggle happens, but the icon refresh and the
            // listener call below still run.
            if (SessionState.getInstance().getSelectedVideos() != null) {
                // Removing is always allowed, while adding is allowed only while fewer than 5
                // videos are selected. With 5 already selected, an unselected video stays
                // unselected and keeps the add icon.
                if (video.isLiked() || SessionState.getInstance().getSelectedVideos().size() < 5) {
                    video.setLiked(!video.isLiked());
                }
            }
            mAddToEdit.setImageResource(video.isLiked() ? R.drawable.ic_trash : R.drawable.ic_add_to_edit);
            if (actionListener != null) {
                actionListener.onAddToEditToggled(video);
            }
        });

        if (video.isLiked()) {
            mAddToEdit.setImageResource(R.drawable.ic_trash);
        } else {
            mAddToEdit.setImageResource(R.drawable.ic_add_to_edit);
        }
    }

    private void releasePlayer() {
        // Calling this again after a release does nothing, because the field has been set to null.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    // Lets the player listener report a status change of the video
    static void dispatchVideoStatus(VideoPlayerFragment fragment, Context context, ListItemVideo video, int status) {
        fragment.sendVideoStatus(context, video, status);
    }

    void sendVideoStatus(Context context, ListItemVideo video, int status) {
        // When offline nothing is sent, and the status is dropped without a retry.
        if (NetworkUtils.isNetworkAvailable(context)) {
            VideoOperationRequest operationRequest = new VideoOperationRequest();
            operationRequest.setVideoId(video.getVideoId());
            operationRequest.setStatus(status);
            String internalDeviceId = AppPreferences.getInstance(context).getInternalDeviceId();
            operationRequest.setInternalDeviceId(internalDeviceId);
            PlaybackActionCallback callback = new PlaybackActionCallback(this, status,
                    video);
            ApiClient.getInstance().changeVideoStatus(operationRequest, callback);
        }
    }


    private void showEditDialog() {
        EditVideoDialog frag = EditVideoDialog.newInstance(video);
        // The dialog reports back through onEditDialogFinished, which forwards onVideoEdited to
        // the action listener.
        frag.setListener(this);
        // Without a fragment manager the dialog is simply not shown.
        if (getFragmentManager() != null) {
            frag.show(getFragmentManager(), "");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelPendingCallbacks();
        releasePlayer();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before the release, so playVideo keeps playback off until onResume sets the flag
        // again.
        resumed = false;
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        // The player is released on every pause rather than just paused, so returning to the page
        // builds a new one through initView.
        releasePlayer();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the view fields and icon click listeners through VideoPlayerFragment_ViewBinding;
        // initView reads these fields when onResume calls it after this step.
        ButterKnife.bind(this, view);
    }

    /*
     * Receives the user actions on a video page
     */
    public interface VideoActionListener {

        void onTagClicked(String hashTag, String videoId);

        void onAudioClicked(ListItemVideo video);

        void onLikeToggled(boolean isChecked, ListItemVideo video);

        void onVideoEdited(ListItemVideo video);

        void onAddToEditToggled(ListItemVideo video);

        void onDownloadClicked(ListItemVideo video);

        void onShareClicked(ListItemVideo video);

        /**
         * The adapter forwards this to PagerActionListener.onWhatsAppClicked.
         */
        void onWhatsAppClicked2(ListItemVideo video);

        void onFollowClicked(ListItemVideo video);

        void onPrivacyClicked(ListItemVideo video);

        void onCommentClicked(ListItemVideo video);

        void onProfileClicked(ListItemVideo video);

        void onFollowStateChanged(boolean isFollowing, ListItemVideo video);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.btn_follow:
                // The follow button hides itself at once and flips isCommentsEnabled, the flag
                // bindFollowButton reads to keep the button hidden on later binds.
                if (actionListener != null && video != null) {
                    if (getView() != null) {
                        TextView mFollowBtn = getView().findViewById(R.id.btn_follow);
                        mFollowBtn.setVisibility(View.GONE);
                    }
                    video.setCommentsEnabled(!video.isCommentsEnabled());
                    actionListener.onFollowClicked(video);
                }
                break;
            // Tapping either the name or the profile picture fires the same profile callback.
            case R.id.txt_user:
            case R.id.profile_pic_container:
                if (actionListener != null && video != null) {
                    actionListener.onProfileClicked(video);
                }
                break;
            case R.id.audio_container:
                if (actionListener != null) {
                    actionListener.onAudioClicked(video);
                }
                break;
        }
    }

    @Override
    public void onEditDialogFinished() {
        if (actionListener != null) {
            actionListener.onVideoEdited(video);
        }
    }

    private void bindDownloadIcon(ListItemVideo video, View root) {
        // The download icon shows only when getCommentCount is exactly 0.
        if (video.getCommentCount() == 0) {
            root.findViewById(R.id.ic_download).setVisibility(View.VISIBLE);
        } else {
            root.findViewById(R.id.ic_download).setVisibility(View.GONE);
        }
    }

    private void bindProfile(Context context, ListItemVideo video, View root) {
        RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_person).
                error(R.drawable.ic_person).circleCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        String profileUrl = video.getThumbnailUrl();
        ImageView circleProfileImg = root.findViewById(R.id.img_person);
        TextView mNameView = root.findViewById(R.id.txt_name_letter);

        // When there is no getChannelName to load as an image but getThumbnailUrl is non-empty,
        // the avatar becomes initials on a tinted circle.
        if (StringUtils.isEmpty(video.getChannelName()) && !StringUtils.isEmpty(profileUrl)) {
            circleProfileImg.setVisibility(View.GONE);
            mNameView.setVisibility(View.VISIBLE);
            // The initials are the first character plus the first character of the second
            // space-separated word. "Ana Lima" gives "AL" and "Ana" gives "A", while "Ana  Lima"
            // with two spaces has an empty second word and stays "A".
            String initials = profileUrl.substring(0, 1);
            String[] nameSpaces = profileUrl.split(" ");
            if (nameSpaces.length > 1 && !nameSpaces[1].isEmpty()) {
                initials = initials + nameSpaces[1].substring(0, 1);
            }
            // The tint color comes from the same name string via ColorUtils.getColorForName.
            mNameView.getBackground().setColorFilter(ColorUtils.getColorForName(context, video.getThumbnailUrl()), PorterDuff.Mode.SRC_ATOP);
            mNameView.setText(initials);
        } else {
            circleProfileImg.setVisibility(View.VISIBLE);
            mNameView.setVisibility(View.GONE);
            // Otherwise getChannelName is loaded with Glide, circle-cropped, with ic_person shown
            // while loading or on failure. The case where both values are empty also lands here.
            com.bumptech.glide.RequestBuilder<Drawable> thumbnail = com.bumptech.glide.Glide.with(context).load(video.getChannelName());
            thumbnail.apply(options);
            thumbnail.into(circleProfileImg);
        }
    }

    private TextView setupTitleView(View root, Context context) {
        TextView mVideoDescription = root.findViewById(R.id.txt_title);

        // Tags in the description are colored white and made clickable; a tap reports the tag
        // together with this video's id.
        TextHighlighter.Factory.create(ContextCompat.getColor(context, R.color.white),
                                tag -> {
                                    if (actionListener != null) {
                                        actionListener.onTagClicked(tag, video.getVideoId());
                                    }
                                },
                                '_', '$', '-')
                        .attach(mVideoDescription);

        return mVideoDescription;
    }

    protected void logEvent(String eventName, Bundle params) {
        // Forwards straight to the shared AnalyticsTracker instance.
        AnalyticsTracker.getInstance().logEvent(eventName, params);
    }

    private void bindFollowButton(ListItemVideo video, View root) {
        TextView mFollowText = root.findViewById(R.id.btn_follow);
        // When isCommentsEnabled is true the button is hidden; onClick flips this same flag on
        // follow.
        mFollowText.setVisibility(video.isCommentsEnabled() ? View.GONE : View.VISIBLE);

        String uid = VideoEditApp.getAppUtils().getUid();
        if (uid != null) {
            // The user's own video also hides the button. Unlike bindEditBadge, the uid here comes
            // from VideoEditApp.getAppUtils() and the comparison is case-sensitive.
            mFollowText.setVisibility(uid.equals(video.getUrl()) ? View.GONE : mFollowText.getVisibility());
        }
    }
}
