/*
 * Shows a share sheet list of three row kinds chosen by ListItemType.getType(). Type 5 is a
 * share-app row, type 6 is an other-share row with a label and an icon resource, and type 7 is a
 * fixed row with no bound data and no click. onCreateViewHolder inflates a layout for each type
 * and onBindViewHolder fills it. The clickable holders resolve their current adapter position at
 * tap time and pass the typed item to ShareListener. The items list is held by reference and is
 * shared by binding and click handling.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.model.ListItemApp;
import tech.selrodor.videoediting.ui.model.ListItemType;
import tech.selrodor.videoediting.ui.model.ListItemVideoThumbPayload;

public class ShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ListItemType> items;
    private ShareAdapter.ShareListener listener;
    private com.bumptech.glide.request.RequestOptions requestOptions;
    private Context context;

    public ShareAdapter(ArrayList<ListItemType> items, ShareAdapter.ShareListener listener) {
        this.items = items;
        this.listener = listener;
        requestOptions = new com.bumptech.glide.request.RequestOptions();
        requestOptions = requestOptions.placeholder(R.color.gray);
        requestOptions = requestOptions.error(R.color.gray);
        requestOptions = requestOptions.circleCrop();
        requestOptions = requestOptions.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type value returned here has to be 5, 6 or 7, or onCreateViewHolder throws.
        return items == null ? 0 : items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each type code requires a matching item class. Type 5 must be a ListItemApp and type 6 a
        // ListItemVideoThumbPayload, otherwise the cast throws ClassCastException. Type 7 rows
        // need no binding.
        int viewType = items.get(position).getType();
        switch (viewType) {
            case 5:
                ListItemApp shareApp = (ListItemApp) items.get(position);
                bindShareAppItem((ShareAdapter.ShareAppViewHolder) holder, shareApp);
                break;
            case 6:
                ListItemVideoThumbPayload other = (ListItemVideoThumbPayload) items.get(position);
                bindOtherShareItem((ShareAdapter.OtherShareViewHolder) holder, other);
                break;
            case 7:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Keeps the context of the latest parent that asked for a holder.
        context = parent.getContext();
        switch (viewType) {
            case 5:
                View shareAppItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_share_app, parent, false);
                return new ShareAdapter.ShareAppViewHolder(shareAppItem);
            case 6:
                View otherShareItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_other_share, parent, false);
                return new ShareAdapter.OtherShareViewHolder(otherShareItem);
            case 7:
                View hrLinkItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_hr_link, parent, false);
                return new ShareAdapter.HrLinkViewHolder(hrLinkItem);
            default:
                // Any type other than 5, 6 or 7 fails fast with a RuntimeException instead of
                // returning a null holder.
                throw new RuntimeException("View Type Not Supported");
        }
    }

    private void bindOtherShareItem(ShareAdapter.OtherShareViewHolder holder, ListItemVideoThumbPayload item) {
        holder.label.setText(item.getLabel());
        // getIcon() is used as a drawable resource id.
        holder.icon.setImageResource(item.getIcon());
    }

    private void bindShareAppItem(ShareAdapter.ShareAppViewHolder holder, ListItemApp item) {
        holder.label.setText(item.getLabel());
        // The value of getPosition() is applied as a background drawable resource id for the icon.
        holder.icon.setBackgroundResource(item.getPosition());
    }

    private class ShareAppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView icon;
        private TextView label;

        ShareAppViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            label = itemView.findViewById(R.id.label);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, because the row may have moved since binding.
            // NO_POSITION is returned while the row is being removed or laid out again. The
            // instanceof check guards against the slot now holding another item type.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION && items.get(getAdapterPosition()) instanceof ListItemApp) {
                listener.onShareAppClick((ListItemApp) items.get(getAdapterPosition()));
            }
        }
    }

    private class OtherShareViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView icon;
        private TextView label;

        private OtherShareViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            label = itemView.findViewById(R.id.label);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // Makes the same click-time position and type checks as the share-app row before
            // calling onOtherShareClick.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION && items.get(getAdapterPosition()) instanceof ListItemVideoThumbPayload) {
                listener.onOtherShareClick((ListItemVideoThumbPayload) items.get(getAdapterPosition()));
            }
        }
    }


    /**
     * Holds the type 7 row. It has no fields and no click listener.
     */
    private class HrLinkViewHolder extends RecyclerView.ViewHolder {


        public HrLinkViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface ShareListener {
        void onOtherShareClick(ListItemVideoThumbPayload item);

        void onShareAppClick(ListItemApp app);
    }
}
