// Stand-in for the video SDK (com.rd): the grid of sticker styles (caption per cell) with a checked one; downloads a tapped style.
package com.rd.veuisdk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.rd.downfile.utils.DownLoadUtils;
import com.rd.downfile.utils.IDownFileListener;
import com.rd.http.MD5;
import com.rd.lib.utils.FileUtils;
import com.rd.veuisdk.model.StyleInfo;
import com.rd.veuisdk.ui.CircleProgressBarView;
import com.rd.veuisdk.utils.CommonStyleUtils;
import com.rd.veuisdk.utils.PathUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class StyleAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<StyleInfo> styles = new ArrayList<>();
    private int checkId;
    private GridView grid;

    public StyleAdapter(Context context, boolean special, boolean customApi) { this.context = context; }

    public void addStyles(ArrayList<StyleInfo> list) {
        styles.clear();
        styles.addAll(list);
        notifyDataSetChanged();
    }

    public void setListview(GridView grid) { this.grid = grid; }

    public int getCheckId() { return checkId; }

    public void setCheckItem(int position) {
        checkId = position;
        notifyDataSetChanged();
    }

    /** The position of the style with this id, or -1. */
    public int getPosition(int pid) {
        for (int i = 0; i < styles.size(); i++) if (styles.get(i).pid == pid) return i;
        return -1;
    }

    /**
     * Downloads the style's zip (its caption is the zip's URL), unpacks it into its own folder under the
     * sticker folder, reads its frames and broadcasts "special_downLoaded" with the style's position.
     */
    public void onDown(final int position, ImageView state, final CircleProgressBarView progress) {
        final StyleInfo info = getItem(position);
        if (info == null) return;
        if (state != null) state.setVisibility(View.GONE);
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
            progress.setProgress(0);
        }
        String key = MD5.getMD5(info.caption);
        final String folder = new File(PathUtils.getRdSpecialPath(), key).getPath();
        new DownLoadUtils(context, info.pid, info.caption, PathUtils.getTempFileNameForSdcard("temp" + key, "zip")).DownFile(new IDownFileListener() {
            @Override
            public void onProgress(long id, int percent) {
                if (progress != null) progress.setProgress(percent);
            }

            @Override
            public void Finished(long id, String filepath) {
                try {
                    CommonStyleUtils.checkStyle(new File(FileUtils.unzip(filepath, folder)), info);
                } catch (IOException e) {
                    info.isdownloaded = false;
                }
                FileUtils.deleteAll(filepath);
                notifyDataSetChanged();
                if (info.isdownloaded) {
                    context.sendBroadcast(new Intent("special_downLoaded").putExtra("downloaded_item_position", position));
                }
            }

            @Override
            public void Canceled(long id) { notifyDataSetChanged(); }
        });
    }

    public void clearDownloading() { notifyDataSetChanged(); }

    public void onResume() {
    }

    public void onPasue() {
    }

    public void onDestory() { styles.clear(); }

    @Override
    public int getCount() { return styles.size(); }

    @Override
    public StyleInfo getItem(int position) { return position >= 0 && position < styles.size() ? styles.get(position) : null; }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView v = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        v.setText(styles.get(position).caption);
        v.setSelected(position == checkId);
        return v;
    }
}
