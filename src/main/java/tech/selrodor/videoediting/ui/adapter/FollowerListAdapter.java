/*
 * Feeds a RecyclerView with follower rows and pagination spinner rows, picking the layout from
 * each item's type code: 12 is a follower, 13 is the spinner, and any other code makes
 * onCreateViewHolder throw. Binding a follower row first fills in the avatar or the initials
 * badge, then passes the item to the row's data binding. A follow tap in a row flips the
 * follower's followed flag, logs an analytics event and posts an event on the injected bus. A
 * profile tap posts an open-profile event. The context used for images and colors is captured in
 * onCreateViewHolder, so binding relies on a holder having been created first.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import app.cache.AnalyticsTracker;
import app.databinding2.ListItemFollowerListBinding;
import app.event.EventBus;
import app.event.model.FollowUserEvent;
import app.event.model.OpenProfileEvent;
import app.event.model.UnfollowUserEvent;

import java.util.ArrayList;

import javax.inject.Inject;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.response.Followers;
import tech.selrodor.videoediting.ui.model.ListItemFollowers;
import tech.selrodor.videoediting.ui.model.ListItemType;
import tech.selrodor.videoediting.utils.ColorUtils;
import tech.selrodor.videoediting.utils.StringUtils;

public class FollowerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Mixed list of rows in which each element's getType() picks the holder; elements with type 12
     * must be ListItemFollowers because binding casts them.
     */
    private ArrayList<ListItemType> items;
    /**
     * A value of 1 is reported to analytics as the follower screen, and any other value as the
     * following screen.
     */
    private int followingScreenType;

    /**
     * Set during construction by the app's injector; it carries the follow, unfollow and
     * open-profile events out of the adapter.
     */
    @Inject
    EventBus followersRequestSender;

    public FollowerListAdapter(ArrayList<ListItemType> items, int followingScreenType){
        this.items = items;
        this.followingScreenType = followingScreenType;
        // Injection happens here, so the bus is in place before any row can be clicked.
        VideoEditApp.getInstance().getConfig().inject(this);
    }


    @Override
    public int getItemCount()
    {
        // A null list shows as empty; the other overrides do not check for null and are only
        // reached when this count is positive.
        return  items == null  ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        return items.get(position).getType();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only follower rows need binding, since the spinner row has nothing to fill. The
        // instanceof check skips a holder of another kind instead of failing on the cast.
        if (items.get(position).getType() == 12) {
            if(holder instanceof FollowItemHolder) {
                FollowItemHolder followItemHolder= (FollowItemHolder) holder;
                ListItemFollowers itemFollower = (ListItemFollowers) items.get(position);
                // Fills the avatar or initials first, then the generated binding fills the
                // remaining views from the same item.
                bindFollowerInfo(followItemHolder, itemFollower.getFollowers());
                followItemHolder.bind(itemFollower);
            }
        }
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Overwritten on every create with the parent's context; bindFollowerInfo and the spinner
        // inflation both read it.
        this.context = parent.getContext();
        View v;
        switch (viewType) {
            case 12: {
                ListItemFollowerListBinding binding = ListItemFollowerListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                viewHolder = new FollowItemHolder(binding);
                break;
            }
            case 13:
                v = LayoutInflater.from(context).inflate(R.layout.list_item_pagination_progress, parent, false);
                viewHolder =  new PaginationProgressHolder(v);
                break;
            default:
                // Any item type other than 12 or 13 crashes here.
                throw new RuntimeException("no view type found");
        }
        return viewHolder;
    }

    public void setItems(ArrayList<ListItemType> items){
        // Only swaps the reference; the caller must notify the adapter for the list to redraw.
        this.items = items;
    }

    /**
     * Shows either a round-cropped profile picture or a colored badge with the name's initials.
     */
    private void bindFollowerInfo(FollowItemHolder holder, Followers followers)
    {
        String name = followers.getName();

        // The person icon shows while loading and on error, and DiskCacheStrategy.RESOURCE keeps
        // only the transformed image on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_person)
                .error(R.drawable.ic_person)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        // Without a profile picture the initials of the name are shown instead
        if(StringUtils.isEmpty(followers.getProfilePic())
                && !StringUtils.isEmpty(name)) {

            holder.binding.avatarImage.setVisibility(View.GONE);
            holder.binding.bioText.setVisibility(View.VISIBLE);

            // For example, "Ann  Lee Ray" splits on runs of spaces into Ann, Lee and Ray, giving
            // "AL", while "Ann" alone gives "A".
            String firstName = name.substring(0, 1);
            String[] split = name.split(" +");
            if (split.length > 1) {
                String lastName = split[1];
                firstName = firstName + lastName.substring(0, 1);
            }

            // The badge background is tinted with a color that ColorUtils picks from the name.
            holder.binding.bioText.getBackground().setColorFilter(ColorUtils.getColorForName(context, followers.getName()), PorterDuff.Mode.SRC_ATOP);
            holder.binding.bioText.setText(firstName);
        }else {

            // Both branches set both visibilities because a recycled holder may still carry the
            // state of an earlier row.
            holder.binding.avatarImage.setVisibility(View.VISIBLE);
            holder.binding.bioText.setVisibility(View.GONE);

            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(followers.getProfilePic());
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
            requestBuilder.apply(options);
            requestBuilder.into(holder.binding.avatarImage);
        }
    }

    /**
     * One follower row. ButterKnife routes its clicks to the methods below, which act on the item
     * last passed to bind.
     */
    class FollowItemHolder extends RecyclerView.ViewHolder {

        private ListItemFollowers follower;
        ListItemFollowerListBinding binding;

        FollowItemHolder(@NonNull ListItemFollowerListBinding binding) {
            super(binding.getRoot());
            // Connects the container and follow-button clicks to onProfileClicked and
            // onFollowUnFollowClicked.
            ButterKnife.bind(this, binding.getRoot());
            this.binding = binding;
        }

        public void bind(ListItemFollowers follower)
        {
            this.follower = follower;
            this.binding.setFollowerItem(this.follower);
            this.binding.executePendingBindings();
        }

        /**
         * Flips the followed flag on the shared model before sending the event, so the row redraws
         * in its new state at once. The analytics source is follower_screen when
         * followingScreenType is 1 and following_Screen otherwise.
         */
        public void onFollowUnFollowClicked(){

            if(follower.getFollowers().isFollowed()){
                Bundle bundle = new Bundle();
                bundle.putString("source",followingScreenType == 1 ? "follower_screen" : "following_Screen");
                AnalyticsTracker.getInstance().logEvent("UnfollowingClick",bundle );
                follower.getFollowers().setFollowed(false);
                UnfollowUserEvent followEvent = new UnfollowUserEvent();
                followEvent.setFollowers(follower.getFollowers());
                followersRequestSender.send(followEvent);
                // Rebinds every row, not just this one.
                notifyDataSetChanged();
            }else{
                Bundle bundle = new Bundle();
                bundle.putString("source",followingScreenType == 1 ? "follower_screen" : "following_Screen");
                AnalyticsTracker.getInstance().logEvent("FollowingClick",bundle );
                follower.getFollowers().setFollowed(true);
                FollowUserEvent followEvent = new FollowUserEvent();
                followEvent.setFollowers(follower.getFollowers());
                followersRequestSender.send(followEvent);

                notifyDataSetChanged();
            }
        }

        public void onProfileClicked(){
            // Only the follower's id travels in the event.
            followersRequestSender.send(new OpenProfileEvent(follower.getFollowers().getId()));
        }
    }

    /**
     * Row for the pagination progress layout; it binds no data.
     */
    private class PaginationProgressHolder extends RecyclerView.ViewHolder {
        PaginationProgressHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
