// Stand-in for the video SDK (com.rd): supplies the bitmaps of an animation's images.
package com.rd.animation;

import android.graphics.Bitmap;

public interface ImageAssetDelegate {
    Bitmap fetchBitmap(ImageAsset asset);

    class AssetLookup {
        public final String path;
        public final Bitmap bitmap;

        public AssetLookup(String path, Bitmap bitmap) {
            this.path = path;
            this.bitmap = bitmap;
        }
    }
}
