/*
 * Supplies one VideoPlayerFragment page per ListItemVideo to a ViewPager and sends every action
 * those pages report to a single PagerActionListener. setVideos swaps in a new list and calls
 * notifyDataSetChanged. Because getItemPosition answers POSITION_NONE for every
 * VideoPlayerFragment, each such change destroys and rebuilds the player pages rather than keeping
 * them. getItem registers the adapter itself as each new page's VideoActionListener, so page
 * events return here and are forwarded on. Each forwarding method does nothing when no listener
 * was given.
 */
package tech.selrodor.videoediting.ui.videoListing;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.LinkedList;

import tech.selrodor.videoediting.ui.model.ListItemVideo;

public class VideoPagerAdapter extends FragmentStatePagerAdapter implements VideoPlayerFragment.VideoActionListener {
    /**
     * Held by reference and null until setVideos is called; getCount treats null as an empty
     * pager.
     */
    private ArrayList<ListItemVideo> videos;
    protected final LinkedList<View> mFragments = new LinkedList<View>();

    /**
     * May be null; every forwarding method checks it first and drops the event if it is missing.
     */
    private PagerActionListener listener;

    public VideoPagerAdapter(FragmentManager fm, PagerActionListener actionListener) {
        super(fm);
        this.listener = actionListener;
    }

    public void setVideos(ArrayList<ListItemVideo> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero pages before setVideos, so the pager asks getItem, which indexes the list, for
        // nothing while the list is null.
        return videos == null ? 0 : videos.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The position goes into the fragment arguments, and the fragment marks the item at
        // position 0 as verified.
        Fragment fragment = VideoPlayerFragment.newInstance(videos.get(position), position);
        ((VideoPlayerFragment) fragment).onEvent(this);
        return fragment;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        int position;
        // POSITION_NONE tells the pager this fragment is stale, so after notifyDataSetChanged
        // every video page is removed and recreated from the current list. Any other object keeps
        // its place.
        if (object instanceof VideoPlayerFragment) {
            position = POSITION_NONE;
        } else {
            position = POSITION_UNCHANGED;
        }
        return position;
    }

    @Override
    public void onTagClicked(String hashTag, String videoId) {
        if (listener != null) {
            listener.onTagClicked(hashTag, videoId);
        }
    }

    @Override
    public void onAudioClicked(ListItemVideo video) {
        if (listener != null) {
            listener.onAudioClicked(video);
        }
    }

    @Override
    public void onLikeToggled(boolean isChecked, ListItemVideo video) {
        if (listener != null) {
            listener.onLikeToggled(isChecked, video);
        }
    }

    @Override
    public void onVideoEdited(ListItemVideo video) {
        if (listener != null) {
            listener.onVideoEdited(video);
        }
    }

    @Override
    public void onAddToEditToggled(ListItemVideo video) {
        if (listener != null) {
            listener.onAddToEditToggled(video);
        }
    }

    @Override
    public void onDownloadClicked(ListItemVideo video) {
        if (listener != null) {
            listener.onDownloadClicked(video);
        }
    }

    @Override
    public void onShareClicked(ListItemVideo video) {
        if (listener != null) {
            listener.onShareClicked(video);
        }
    }

    @Override
    public void onWhatsAppClicked2(ListItemVideo video) {
        if (listener != null) {
            listener.onWhatsAppClicked(video);
        }
    }

    @Override
    public void onFollowClicked(ListItemVideo video) {
        if (listener != null) {
            listener.onFollowClicked(video);
        }
    }

    @Override
    public void onPrivacyClicked(ListItemVideo video) {
        if (listener != null) {
            listener.onPrivacyClicked(video);
        }
    }

    @Override
    public void onCommentClicked(ListItemVideo video) {
        if (listener != null) {
            listener.onCommentClicked(video);
        }
    }

    @Override
    public void onProfileClicked(ListItemVideo video) {
        if (listener != null) {
            listener.onProfileClicked(video);
        }
    }

    @Override
    public void onFollowStateChanged(boolean isFollowing, ListItemVideo video) {
        if (listener != null) {
            listener.onFollowStateChanged(isFollowing, video);
        }
    }

    /**
     * Receives the forwarded page actions. It mirrors VideoPlayerFragment.VideoActionListener
     * method for method, except that onWhatsAppClicked2 becomes onWhatsAppClicked.
     */
    public interface PagerActionListener {
        void onTagClicked(String hashTag, String videoId);

        void onAudioClicked(ListItemVideo video);

        void onLikeToggled(boolean isChecked, ListItemVideo video);

        void onVideoEdited(ListItemVideo video);

        void onAddToEditToggled(ListItemVideo video);

        void onDownloadClicked(ListItemVideo video);

        void onShareClicked(ListItemVideo video);

        void onWhatsAppClicked(ListItemVideo video);

        void onFollowClicked(ListItemVideo video);

        void onPrivacyClicked(ListItemVideo video);

        void onCommentClicked(ListItemVideo video);

        void onProfileClicked(ListItemVideo video);

        void onFollowStateChanged(boolean isFollowing, ListItemVideo video);

    }
}
