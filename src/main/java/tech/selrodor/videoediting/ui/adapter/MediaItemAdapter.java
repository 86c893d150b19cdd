/*
 * Lists transaction items in a RecyclerView: type 16 items are inflated and bound through
 * TransactionItemBinding, and type 13 items show a pagination spinner with nothing to bind. The
 * list may be null, in which case the adapter reports no rows.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.databinding2.TransactionItemBinding;

import java.util.ArrayList;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.model.ListItemTransaction;
import tech.selrodor.videoediting.ui.model.ListItemType;

public class MediaItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ListItemType> items;
    private ItemClickListener listener;

    private Context context;

    public MediaItemAdapter(ArrayList<ListItemType> items, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * Replaces the list reference without notifying the adapter; the caller must request a
     * refresh.
     */
    public void setItems(ArrayList<ListItemType> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so getItemViewType and binding are not reached for
        // it.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return items != null ? items.get(position).getType() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only type 16 rows carry data; the type 13 spinner row is left as inflated.
        if (items.get(position).getType() == 16) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.bind((ListItemTransaction) items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Kept so the pagination branch can inflate with it.
        context = parent.getContext();

        switch (viewType) {
            case 16:
                TransactionItemBinding binding = TransactionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ItemViewHolder(binding);
            case 13:
                View view = LayoutInflater.from(context).inflate(R.layout.list_item_pagination_progress, parent, false);
                return new PaginationViewHolder(view);
            // Any type other than 16 or 13 fails here with a RuntimeException.
            default:
                throw new RuntimeException("View Type Not Supported");
        }
    }

    public interface ItemClickListener {
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TransactionItemBinding binding;

        ItemViewHolder(TransactionItemBinding binding) {
            super(binding.getRoot());

            // ButterKnife binds any annotated views of this holder from the row's root view.
            ButterKnife.bind(this, binding.getRoot());
            this.binding = binding;
        }

        public void bind(ListItemTransaction listItemTransaction) {
            binding.setTransactionItem(listItemTransaction);
            // Forces the binding to apply now, so a recycled row does not show the previous
            // transaction until the next frame.
            binding.executePendingBindings();
        }
    }

    private class PaginationViewHolder extends RecyclerView.ViewHolder {
        PaginationViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
