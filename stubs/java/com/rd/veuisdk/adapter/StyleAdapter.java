// Stand-in for the video SDK (com.rd): the grid of sticker styles (caption per cell) with a checked one.
package com.rd.veuisdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.rd.veuisdk.model.StyleInfo;
import com.rd.veuisdk.ui.CircleProgressBarView;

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

    /** Marks a download as started on the cell's views. */
    public void onDown(int position, ImageView state, CircleProgressBarView progress) {
        if (state != null) state.setVisibility(View.GONE);
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
            progress.setProgress(0);
        }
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
