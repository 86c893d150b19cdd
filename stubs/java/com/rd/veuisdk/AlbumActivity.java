// Stand-in for the video SDK (com.rd): the album; lists the media files in the app's folders, taps pick, Done returns album_result.
package com.rd.veuisdk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.CheckBox;

import java.io.File;
import java.util.ArrayList;

public class AlbumActivity extends StandInScreen {
    public static final String EXTRA_FORMAT = "album_format";
    private final ArrayList<String> picked = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (File dir : new File[]{getExternalFilesDir(Environment.DIRECTORY_MOVIES), getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                new File(getFilesDir(), "rdsdk")}) {
            File[] files = dir == null ? null : dir.listFiles();
            if (files == null) continue;
            for (File f : files) {
                if (!f.getName().matches("(?i).*\\.(mp4|3gp|mov|jpg|jpeg|png)")) continue;
                CheckBox item = new CheckBox(this);
                item.setText(f.getName());
                item.setOnCheckedChangeListener((b, on) -> {
                    if (on) picked.add(f.getPath());
                    else picked.remove(f.getPath());
                });
                root.addView(item);
            }
        }
    }

    @Override
    protected Intent result() {
        return picked.isEmpty() ? null : new Intent().putStringArrayListExtra("album_result", new ArrayList<>(picked));
    }
}
