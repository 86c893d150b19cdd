/*
 * Base for RecyclerView adapters that keep their rows in an internal list. Subclasses supply the
 * view holders and bind rows through getItem. Every change to the list triggers a full refresh.
 */
package tech.selrodor.videoediting.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

public abstract class ItemListAdapter<M, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final ArrayList<M> items = new ArrayList<>();

    ItemListAdapter() {
        // Stable ids are on, but each id is just the row's position (see getItemId). An item that
        // moves to another index therefore gets a different id.
        setHasStableIds(true);
    }

    public void addItems(Collection<? extends M> collection) {
        // A null collection is ignored and causes no refresh. Otherwise the items are appended
        // after the existing ones.
        if (collection != null) {
            items.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public M getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
