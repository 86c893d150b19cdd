package tech.selrodor.videoediting.rdSdk;

import tech.selrodor.videoediting.utils.ColorUtils;

/**
 * Where the camera's resource pack (filters, stickers) is kept: "pack" in the app's storage
 * folder.
 */
public class PackProvider {

    public static String getPack() {
        return ColorUtils.getStorageDir() + "/pack";
    }
}
