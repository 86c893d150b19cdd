package tech.selrodor.videoediting.rdSdk;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import tech.selrodor.videoediting.utils.Logger;

/**
 * Copies an asset out to a file, e.g. the watermark the SDK draws from a path.
 */
public class AssetCopier {

    /**
     * A failed copy is logged and leaves no partial file behind.
     */
    public static void copyAsset(AssetManager assets, String assetName, String destPath) {
        File dest = new File(destPath);
        try (InputStream in = assets.open(assetName); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Logger.log("AssetCopier", "copyAsset " + assetName + ": " + e);
            dest.delete();
        }
    }

    public static boolean isCopied(String path) {
        return new File(path).exists();
    }
}
