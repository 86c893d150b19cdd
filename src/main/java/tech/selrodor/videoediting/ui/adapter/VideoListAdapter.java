/*
 * VideoHolder reads the adapter's video list and listener to turn taps on a row into
 * VideoActionListener callbacks. Each callback carries the ListItemVideo at the holder's current
 * position. Every branch first checks that the listener is set and that the position is valid and
 * inside the list. The holder's adapter field must be assigned by whoever creates the holder,
 * since this class never sets it and onClick dereferences it.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.model.ListItemVideo;

/**
 * Holds the videos shown and the listener that receives row actions. Only its listener type is
 * used; nothing builds the adapter itself, so it stays abstract.
 */
public abstract class VideoListAdapter extends PlaceholderAdapter {

    private ArrayList<ListItemVideo> videos;
    private VideoActionListener listener;

    /**
     * onClick acts only on the ids of the user name text, the profile picture frame, the follow
     * button and the audio container; taps on other views fall through.
     */
    class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Back-reference to the owning adapter, through which onClick reads the videos and the
         * listener.
         */
        VideoListAdapter adapter;
        PlayerView mPlayerView;

        ProgressBar mProgress;

        TextView mTitleTv;

        TextView mUsernameTv;

        CheckBox mFavToggle;

        FrameLayout mClickInterceptor;

        ImageView mShareButton;

        ImageView mCommentButton;

        TextView mTxtLikeCount;

        TextView mTxtCommentCount;

        TextView mTxtShareCount;

        ImageView mProfileImage;

        TextView  mProfilePicText;

        ImageView mBtnAddToEdit;

        FrameLayout mProfilePicFrame;

        TextView mFollowBtn;

        TextView mVideoCount;

        TextView mAudioLabel;

        ImageView mAudioImg1;

        ImageView mAudioImg2;

        ImageView mAudioImg3;

        LinearLayout mAudioContainer;

        protected VideoHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.txt_user:
                case R.id.profile_pic_container:
                    // getAdapterPosition returns NO_POSITION while a row is being removed or
                    // before layout, and the size check covers a list that shrank since the row
                    // was bound.
                    if(adapter.listener != null && getAdapterPosition() != RecyclerView.NO_POSITION && adapter.videos.size() > getAdapterPosition() && adapter.videos.get(getAdapterPosition()) != null && adapter.videos.get(getAdapterPosition()) instanceof ListItemVideo) {
                        adapter.listener.onProfileClicked(adapter.videos.get(getAdapterPosition()));
                    }
                    break;

                case R.id.btn_follow:
                    if(adapter.listener != null && getAdapterPosition() != RecyclerView.NO_POSITION && adapter.videos.size() > getAdapterPosition() && adapter.videos.get(getAdapterPosition()) != null && adapter.videos.get(getAdapterPosition()) instanceof ListItemVideo) {
                        // The button is hidden at once, before the listener is told.
                        mFollowBtn.setVisibility(View.GONE);
                        ListItemVideo video = adapter.videos.get(getAdapterPosition());

                        video.setCommentsEnabled(!video.isCommentsEnabled());
                        adapter.listener.onFollowClicked(video);
                    }
                    break;

                case R.id.audio_container:
                    // This branch checks only the listener, the position and the size, so a null
                    // entry at that position is passed to onAudioClicked as it is.
                    if(adapter.listener != null && getAdapterPosition() != RecyclerView.NO_POSITION && adapter.videos.size() > getAdapterPosition()) {
                        ListItemVideo video = adapter.videos.get(getAdapterPosition());
                        adapter.listener.onAudioClicked(video);
                    }
                    break;
            }
        }
    }

    /**
     * Each callback receives the item at the tapped row's current position.
     */
    public interface VideoActionListener {
        void onProfileClicked(ListItemVideo video);
        void onFollowClicked(ListItemVideo video);
        void onAudioClicked(ListItemVideo video);
    }

}
