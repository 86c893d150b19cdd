/*
 * Shows audio items in a RecyclerView: each item with type 1 is inflated through
 * ListItemAudioBinding and bound through AudioHolder, and a tap on a row is passed to the hosting
 * context when it implements AudioClickListener. The list starts null and counts as empty until
 * setItems supplies one.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.databinding2.ListItemAudioBinding;

import java.util.ArrayList;

import tech.selrodor.videoediting.ui.model.ListItemAudio;
import tech.selrodor.videoediting.ui.model.ListItemType;

public class AudioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ListItemType> items;
    private AudioClickListener listener;

    private Context context;

    public AudioListAdapter(Context context) {
        // The listener exists only when the context itself implements the interface; otherwise
        // taps on rows do nothing.
        if (context instanceof AudioClickListener)
            listener = (AudioClickListener) context;

        this.context = context;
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
        if (items.get(position).getType() == 1) {
            ListItemAudio audio = (ListItemAudio) items.get(position);

            bindAudio((AudioHolder) holder, audio);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Type 1 is the only type this adapter can create; a list containing any other type fails
        // here with a RuntimeException.
        switch (viewType) {
            case 1:
                ListItemAudioBinding binding = ListItemAudioBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new AudioHolder(binding);
            default:
                throw new RuntimeException("View Type Not Supported");
        }

    }

    /**
     * Swaps the list reference without notifying the adapter, so the caller must request a refresh
     * to show the change.
     */
    public void setItems(ArrayList<ListItemType> items) {
        this.items = items;
    }

    class AudioHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mAudioDuration;
        TextView mAudioTitle;
        ListItemAudioBinding binding;

        AudioHolder(@NonNull ListItemAudioBinding binding) {
            super(binding.getRoot());

            // ButterKnife fills mAudioDuration and mAudioTitle from the same root view that the
            // data binding uses.
            ButterKnife.bind(this, binding.getRoot());
            binding.getRoot().setOnClickListener(this);
            this.binding = binding;
        }

        public void bind(ListItemAudio listItemAudio) {
            binding.setListItemAudio(listItemAudio);
            // Applies the bound item at once rather than on the next frame, so a recycled row
            // never briefly shows the previous item.
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION appears while the row is being removed or the adapter awaits a layout;
            // the cast assumes the row holds a type 1 audio item.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                listener.onAudioClicked((ListItemAudio) items.get(getAdapterPosition()));
        }
    }

    private void bindAudio(AudioHolder holder, ListItemAudio item) {
        holder.bind(item);
    }

    public interface AudioClickListener {
        void onAudioClicked(ListItemAudio audio);
    }
}
