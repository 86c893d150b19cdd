/*
 * Shows home videos in a three-column grid: type 3 items get a thumbnail cell and type 13 items a
 * pagination spinner. Binding a thumbnail sets its data, recomputes the cell margins from its
 * column and loads an image with Glide. A tap on a thumbnail goes to the ThumbClickListener given
 * at construction. The context used for margin math is taken from the parent in
 * onCreateViewHolder, which RecyclerView always calls before it binds a holder.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.databinding2.ListItemVideoSmallBinding;

import java.util.ArrayList;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.model.ListItemHomeVideo;
import tech.selrodor.videoediting.ui.model.ListItemVideoThumb;

public class HomeVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ListItemHomeVideo> items;
    private ThumbClickListener listener;

    /**
     * Set on each onCreateViewHolder call; applyGridMargins reads it.
     */
    private Context context;

    public HomeVideoAdapter(ArrayList<ListItemHomeVideo> items, ThumbClickListener listener) {
        this.items = items;

        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows nothing until items arrive.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Types 3 and 13 are the only ones onCreateViewHolder accepts.
        return items != null ? items.get(position).getType() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Pagination rows (type 13) need no binding, so only thumbnails are handled here.
        if (items.get(position).getType() == 3) {
            ListItemVideoThumb item = (ListItemVideoThumb) items.get(position);

            VideoThumbViewHolder videoThumbViewHolder = (VideoThumbViewHolder) holder;
            videoThumbViewHolder.bind(item);

            applyGridMargins(videoThumbViewHolder, position);

            // The same light gray colour shows while loading and when loading fails, and the image
            // is center-cropped to fill the cell.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.color.light_gray)
                    .error(R.color.light_gray)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

            // Drafts load from the video URL and published videos from their thumbnail URL; both
            // use the same options and cross-fade.
            if (item.getVideo().isDraft()) {
                RequestBuilder<Drawable> videoDraftBuilder = Glide
                        .with(holder.itemView.getContext())
                        .load(item.getVideo().getVideoUrl());
                videoDraftBuilder.transition(DrawableTransitionOptions.withCrossFade());
                videoDraftBuilder.apply(options);
                videoDraftBuilder.into(videoThumbViewHolder.binding.imgVideoThumb);
            } else {
                RequestBuilder<Drawable> thumbBuilder = Glide
                        .with(holder.itemView.getContext())
                        .load(item.getVideo().getThumbnailUrl());
                thumbBuilder.transition(DrawableTransitionOptions.withCrossFade());
                thumbBuilder.apply(options);
                thumbBuilder.into(videoThumbViewHolder.binding.imgVideoThumb);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Cached for applyGridMargins, which runs in onBindViewHolder after a holder exists.
        context = parent.getContext();

        switch (viewType) {
            case 3:
                ListItemVideoSmallBinding binding = ListItemVideoSmallBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new VideoThumbViewHolder(binding);
            case 13:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_pagination_progress, parent, false);
                return new PaginationViewHolder(view);
            default:
                throw new RuntimeException("View Type Not Supported");
        }
    }

    /**
     * Swaps the list reference without any notify call; the caller must refresh the adapter.
     */
    public void setItems(ArrayList<ListItemHomeVideo> items) {
        this.items = items;
    }

    private class VideoThumbViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ListItemVideoSmallBinding binding;

        public VideoThumbViewHolder(@NonNull ListItemVideoSmallBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Checks that a listener exists, the row still has a position and the item there is a
            // thumbnail, so a tap on a row being removed or holding another type does nothing.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION && items.get(getAdapterPosition()) != null && items.get(getAdapterPosition()) instanceof ListItemVideoThumb)
                listener.onThumbClicked((ListItemVideoThumb) items.get(getAdapterPosition()));
        }

        public void bind(ListItemVideoThumb listItemVideoThumb) {
            binding.setThumb(listItemVideoThumb);
        }

    }

    private class PaginationViewHolder extends RecyclerView.ViewHolder {

        public PaginationViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    /**
     * The column is position % 3. Column 0 gets the full margin on the left, column 2 on the
     * right, and every other side gets half. With marginDp 16, column 0 gets left 16 and top,
     * right and bottom 8 before dpToPx. Halving is integer division, so 15 becomes 7.
     */
    private void applyGridMargins(VideoThumbViewHolder holder, int position) {

        // Converts the dimension back from pixels to dp: a 16dp resource at density 3 gives 48px,
        // and 48 / 3 rounds to 16.
        int marginDp = Math.round(context.getResources().getDimension(R.dimen.margin_top_list_item)
                / context.getResources().getDisplayMetrics().density);

        // The cast requires the RecyclerView to use GridLayoutManager; other layout params throw
        // ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

        int left, top, right, bottom;

        // outer columns of the 3-column grid get the full margin on their outer side
        switch (position % 3) {
            case 0:
                left = dpToPx(context, marginDp);
                top = dpToPx(context, marginDp/2);
                right = dpToPx(context, marginDp/2);
                bottom = dpToPx(context, marginDp/2);
                break;
            case 1:
                left = dpToPx(context, marginDp/2);
                top = dpToPx(context, marginDp/2);
                right = dpToPx(context, marginDp/2);
                bottom = dpToPx(context, marginDp/2);
                break;
            default:
                left = dpToPx(context, marginDp/2);
                top = dpToPx(context, marginDp/2);
                right = dpToPx(context, marginDp);
                bottom = dpToPx(context, marginDp/2);
                break;
        }

        layoutParams.setMargins(left, top, right, bottom);

        // Setting the params again asks the view to lay out with the new margins.
        holder.itemView.setLayoutParams(layoutParams);
    }

    private static int dpToPx(Context context, int dp) {
        // applyDimension returns a float and the cast drops the fraction: 7dp at density 2.625 is
        // 18.375px, stored as 18.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Receives the thumbnail item of a tapped cell.
     */
    public interface ThumbClickListener {
        void onThumbClicked(ListItemVideoThumb thumb);
    }
}
