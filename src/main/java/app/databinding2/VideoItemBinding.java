/*
 * Base binding for a video row. It exposes the audio control and video grid containers, a
 * favourite text, a play/pause image, a create-video floating button, a profile image, a music
 * CircleProgressBarView, and the audio and user name texts. It holds two bindable values, a
 * ListItemVideo and a VideoResponse, each with an abstract setter that a subclass implements. No
 * inflate helper is declared here.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class VideoItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout audioControlContainer;
    @NonNull
    public final tech.selrodor.videoediting.widget.VideoTextView addFavButton;
    @NonNull
    public final android.widget.ImageView playPauseButton;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton createVideoButton;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final com.rd.veuisdk.ui.CircleProgressBarView musicProgress;
    @NonNull
    public final tech.selrodor.videoediting.widget.VideoTextView audioName;
    @NonNull
    public final tech.selrodor.videoediting.widget.VideoTextView userName;
    @NonNull
    public final android.widget.FrameLayout videoGridContainer;
    /**
     * Of the two bindable values, VideoItemBindingImpl.executeBindings reads only mVideoResponse.
     */
    @Bindable
    protected tech.selrodor.videoediting.ui.model.ListItemVideo mListItem;
    @Bindable
    protected tech.selrodor.videoediting.network.response.VideoResponse mVideoResponse;

    protected VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout audioControlContainer
        , tech.selrodor.videoediting.widget.VideoTextView addFavButton
        , android.widget.ImageView playPauseButton
        , com.google.android.material.floatingactionbutton.FloatingActionButton createVideoButton
        , ImageView profileImage
        , com.rd.veuisdk.ui.CircleProgressBarView musicProgress
        , tech.selrodor.videoediting.widget.VideoTextView audioName
        , tech.selrodor.videoediting.widget.VideoTextView userName
        , android.widget.FrameLayout videoGridContainer
        ) {
        // The views arrive already mapped and cast by the subclass; this class only keeps the
        // references.
        super(_bindingComponent, _root, _localFieldCount);
        this.audioControlContainer = audioControlContainer;
        this.addFavButton = addFavButton;
        this.playPauseButton = playPauseButton;
        this.createVideoButton = createVideoButton;
        this.profileImage = profileImage;
        this.musicProgress = musicProgress;
        this.audioName = audioName;
        this.userName = userName;
        this.videoGridContainer = videoGridContainer;
    }
    /**
     * Implemented in VideoItemBindingImpl, where it only stores the value.
     */
    public abstract void setListItem(@Nullable tech.selrodor.videoediting.ui.model.ListItemVideo listItem);
    public abstract void setVideoResponse(@Nullable tech.selrodor.videoediting.network.response.VideoResponse videoResponse);
}
