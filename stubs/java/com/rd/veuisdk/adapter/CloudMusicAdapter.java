// Stand-in for the video SDK (com.rd): the music list adapter; rows show the track names.
package com.rd.veuisdk.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.veuisdk.ui.models.ListItem;
import com.rd.veuisdk.model.AudioMusicInfo;

import java.util.ArrayList;

public class CloudMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<ListItem> items = new ArrayList<>();

    public CloudMusicAdapter(Context context, Object listener) { this.context = context; }

    public void setDataSet(ArrayList<ListItem> list) {
        items.clear();
        if (list != null) items.addAll(list);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(items.get(position)));
    }

    @Override
    public int getItemCount() { return items.size(); }

    public interface AdapterListener {
        void onMusicSelected(AudioMusicInfo info);
    }
}
