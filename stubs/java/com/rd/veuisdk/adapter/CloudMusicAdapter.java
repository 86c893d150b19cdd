// Stand-in for the video SDK (com.rd): the music list adapter; rows show the names, a tapped track is fetched to its local path and handed to the listener.
package com.rd.veuisdk.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.veuisdk.ui.models.ListItem;
import com.rd.veuisdk.ui.models.ListItemMusic;
import com.rd.veuisdk.ui.models.ListItemMusicCategory;
import com.rd.veuisdk.model.AudioMusicInfo;
import com.rd.veuisdk.model.WebMusicInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

public class CloudMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final AdapterListener listener;
    private final ArrayList<ListItem> items = new ArrayList<>();

    public CloudMusicAdapter(Context context, Object listener) {
        this.context = context;
        this.listener = listener instanceof AdapterListener ? (AdapterListener) listener : null;
    }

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
        ListItem item = items.get(position);
        TextView row = (TextView) holder.itemView;
        row.setOnClickListener(null);
        if (item instanceof ListItemMusicCategory) {
            row.setText(((ListItemMusicCategory) item).getCategory());
        } else if (item instanceof ListItemMusic) {
            WebMusicInfo info = ((ListItemMusic) item).getWebMusicInfo();
            row.setText(info.getMusicName());
            row.setOnClickListener(v -> new Thread(() -> pick(info)).start());
        }
    }

    /** Fetches the track unless its local copy is there, then hands it over on the main thread. */
    private void pick(WebMusicInfo info) {
        File local = new File(info.getLocalPath());
        if (!info.checkExists()) {
            local.getParentFile().mkdirs();
            try (InputStream in = new URL(info.getMusicUrl()).openStream(); OutputStream out = new FileOutputStream(local)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            } catch (Exception e) {
                local.delete();
                return;
            }
        }
        AudioMusicInfo music = new AudioMusicInfo(local.getPath(), info.getMusicName(), 0, info.getDuration(), info.getDuration());
        music.setId(info.getCloudMusicId());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onMusicSelected(music);
        });
    }

    @Override
    public int getItemCount() { return items.size(); }

    public interface AdapterListener {
        void onMusicSelected(AudioMusicInfo info);
    }
}
