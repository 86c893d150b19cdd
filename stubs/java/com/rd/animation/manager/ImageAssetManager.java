// Stand-in for the video SDK (com.rd): loads an animation's image files and keeps them by path.
package com.rd.animation.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rd.animation.ImageAsset;
import com.rd.animation.ImageAssetDelegate;
import com.rd.vecore.models.AEFragmentInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImageAssetManager {
    private final Context context;
    private final Map<String, ImageAsset> images;
    private final Map<String, Bitmap> bitmaps = new HashMap<>();
    private ImageAssetDelegate delegate;
    private String folder;
    private ArrayList<String> paths;
    private AEFragmentInfo fragmentInfo;

    public ImageAssetManager(Context context, ImageAssetDelegate delegate, Map<String, ImageAsset> images) {
        this.context = context;
        this.delegate = delegate;
        this.images = images;
    }

    public boolean hasSameContext(Context other) { return context == other; }

    public void setDelegate(ImageAssetDelegate delegate) { this.delegate = delegate; }

    public void setImagesFolder(String folder) { this.folder = folder; }

    public void setPaths(ArrayList<String> paths) { this.paths = paths; }

    public void setFragmentInfo(AEFragmentInfo info) { fragmentInfo = info; }

    public void prepare(String path) { bitmaps.put(path, null); }

    public synchronized void load(String path) {
        if (bitmaps.get(path) == null && path != null && new File(path).isFile()) bitmaps.put(path, BitmapFactory.decodeFile(path));
    }

    public synchronized ImageAssetDelegate.AssetLookup lookupAsset(String id) {
        ImageAsset asset = images == null ? null : images.get(id);
        String path = asset != null && folder != null ? new File(folder, asset.getFileName()).getPath() : id;
        Bitmap b = asset != null && delegate != null ? delegate.fetchBitmap(asset) : null;
        if (b == null) {
            load(path);
            b = bitmaps.get(path);
        }
        return new ImageAssetDelegate.AssetLookup(path, b);
    }

    public synchronized void recycleBitmaps() {
        for (Bitmap b : bitmaps.values()) if (b != null) b.recycle();
        bitmaps.clear();
    }
}
