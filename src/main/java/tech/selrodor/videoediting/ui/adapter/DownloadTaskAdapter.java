/*
 * RecyclerView adapter that shows download tasks from a list the caller passes in and keeps by
 * reference. Each item's getType value picks the row: type 4 inflates ListItemDownloadsBinding
 * into a DownloadTaskViewHolder, whose bind pushes the ListItemDownloadTask into the data binding.
 * Changes the caller makes to the list appear only after the usual RecyclerView notify calls.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.databinding2.ListItemDownloadsBinding;

import java.util.ArrayList;

import tech.selrodor.videoediting.ui.model.ListItemDownloadTask;

public class DownloadTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ListItemDownloadTask> items;
    private DownloadTaskListener listener;

    public DownloadTaskAdapter(ArrayList<ListItemDownloadTask> items, DownloadTaskListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items == null ? 0 : items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Only type 4 is bound, and the cast matches the holder onCreateViewHolder builds for that
        // type; other types bind nothing here.
        switch (items.get(position).getType()){
            case 4:
                ((DownloadTaskViewHolder) holder).bind(items.get(position));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding;
        // Any type other than 4 throws, so every item in the list must report type 4 or the row
        // cannot be created.
        switch (viewType) {

            case 4:
                binding = ListItemDownloadsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new DownloadTaskViewHolder((ListItemDownloadsBinding) binding);

            default:
                throw new RuntimeException("View Type Not Supported");

        }
    }

    class DownloadTaskViewHolder extends RecyclerView.ViewHolder {

        ListItemDownloadsBinding binding;

        public DownloadTaskViewHolder(ListItemDownloadsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // ButterKnife binds annotated fields of this holder against the same root view the
            // data binding inflated.
            ButterKnife.bind(this, binding.getRoot());
        }

        public void bind(ListItemDownloadTask item) {
            binding.setDownloadTask(item);
            // Applies the new item at once rather than on the next frame, so a recycled row does
            // not briefly show the previous task.
            binding.executePendingBindings();
        }

    }

    public interface DownloadTaskListener{

    }

}
