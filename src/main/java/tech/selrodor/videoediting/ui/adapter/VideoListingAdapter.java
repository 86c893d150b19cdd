/*
 * Abstract RecyclerView base for video rows: it holds the video list and a VideoActionListener,
 * and defines VideoHolder, whose view fields are filled by
 * VideoListingAdapter$VideoHolder_ViewBinding. VideoHolder.onClick maps the follow button, the
 * user name or profile picture frame, and the audio container to the matching listener callback,
 * resolving the video from the holder's current adapter position. Creating and binding rows is
 * left to subclasses.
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

public abstract class VideoListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ListItemVideo> videos;
    private VideoActionListener listener;

    public interface VideoActionListener{
        void onUserClicked(ListItemVideo videoItem);
        void onAudioClicked(ListItemVideo videoItem);
        void onFollowClicked(ListItemVideo videoItem);
    }

    class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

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
        TextView mProfilePicText;
        ImageView mBtnAddToEdit;
        FrameLayout mProfilePicFrame;
        TextView mFollowBtn;
        TextView mVideoCount;
        TextView mAudioLabel;
        ImageView mAudioImg1;
        ImageView mAudioImg2;
        ImageView mAudioImg3;
        LinearLayout mAudioContainer;
        ImageView imgThumb;

        @Override
        public void onClick(View view) {
            // Clicks are told apart by view id, so one holder can serve as listener for several
            // child views.
            switch (view.getId()){
                case R.id.btn_follow:
                    // Handled only with a listener set and a current position inside the list that
                    // holds a non-null video; e.g. a row being removed reports NO_POSITION and the
                    // tap is dropped.
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION && videos.size() > getAdapterPosition() && videos.get(getAdapterPosition()) != null && videos.get(getAdapterPosition()) instanceof ListItemVideo) {
                        // The follow button is hidden right away, before the listener is called.
                        mFollowBtn.setVisibility(View.GONE);
                        ListItemVideo videoItem = videos.get(getAdapterPosition());
                        videoItem.setCommentsEnabled(!videoItem.isCommentsEnabled());
                        listener.onFollowClicked(videoItem);
                    }
                    break;
                // Taps on the user name and on the profile picture frame share this branch and
                // both report onUserClicked.
                case R.id.txt_user:
                case R.id.profile_pic_container:
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION && videos.size() > getAdapterPosition() && videos.get(getAdapterPosition()) != null && videos.get(getAdapterPosition()) instanceof ListItemVideo) {
                        ListItemVideo videoItem = videos.get(getAdapterPosition());
                        listener.onUserClicked(videoItem);
                    }
                    break;
                case R.id.audio_container:
                    // An audio tap needs a listener and an in-range position, then reports the
                    // video at that position through onAudioClicked.
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION && videos.size() > getAdapterPosition()) {
                        ListItemVideo videoItem = videos.get(getAdapterPosition());
                        listener.onAudioClicked(videoItem);
                    }
                break;
                        }
        }

        /**
         * The view fields are not set here; they stay null until
         * VideoListingAdapter$VideoHolder_ViewBinding is constructed with this holder and its row
         * view.
         */
        protected VideoHolder(View itemView) {
            super(itemView);
        }

    }
}
