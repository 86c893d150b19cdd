/*
 * Gson model of an upload result with two image paths, read from "image" and "banner_image";
 * either is null when its key is missing.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.SerializedName;

public class ProfilePicUpload {

    @SerializedName("image")
    private String imagePath;

    @SerializedName("banner_image")
    private String bannerImage;

    public String getBannerImage() {
        return bannerImage;
    }

    public String getImagePath() {
        return imagePath;
    }
}
