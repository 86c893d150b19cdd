/*
 * RecyclerView adapter for a list of ListItemType rows in which only type 8, an icon entry shown
 * with AccountLabelBinding, is supported. The type each item reports drives both row creation and
 * binding, and type 8 items are cast to ListItemIcon, so the caller may only put ListItemIcon
 * objects of that type in the list. A tap resolves the row's current position back into the same
 * list and hands that ListItemIcon to the optional ItemClickListener.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.AccountLabelBinding;

import java.util.ArrayList;

import tech.selrodor.videoediting.ui.model.ListItemIcon;
import tech.selrodor.videoediting.ui.model.ListItemType;

public class MixedItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ListItemType> items;
    private ItemClickListener listener;


    public MixedItemAdapter(ArrayList<ListItemType> items, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items == null ? 0 : items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Types other than 8 are ignored here; onCreateViewHolder already throws for them.
        switch (items.get(position).getType()) {
            case 8:
                ListItemIcon itemIcon = ((ListItemIcon) items.get(position));
                bindItem((ItemViewHolder) holder, itemIcon);
                break;

            default: //Do nothing
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding;
        // Any view type except 8 throws, so an unsupported item in the list fails when its row is
        // created.
        switch (viewType){
            case 8:
                binding = AccountLabelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ItemViewHolder((AccountLabelBinding) binding);
            default:
                throw new RuntimeException("View Type Not Supported");
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private final AccountLabelBinding binding;

        ItemViewHolder(@NonNull AccountLabelBinding binding) {
            super(binding.getRoot());
            // The whole row is the click target and the holder itself is the listener, so no
            // listener object is made per bind.
            binding.getRoot().setOnClickListener(this);
            this.binding = binding;
        }

        public void bind(ListItemIcon itemIcon) {
            binding.setModel(itemIcon);
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time rather than captured at bind, so moved rows
            // report the right item; NO_POSITION, as during a pending removal, drops the click, as
            // does a null listener.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION){
                listener.onItemClick((ListItemIcon) items.get(getAdapterPosition()));
            }
        }
    }

    private void bindItem(ItemViewHolder holder, ListItemIcon itemIcon){
        holder.bind(itemIcon);
    }

    public interface ItemClickListener{
        void onItemClick(ListItemIcon selectedItem);
    }
}
