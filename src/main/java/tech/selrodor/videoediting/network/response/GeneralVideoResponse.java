/*
 * Holds a video listing: a description, a banner image URL and a Banner list beside the
 * GenericResponse fields. The paged videos sit in the nested GeneralVideoResponseContent under
 * "data". Only the banner list has a setter.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GeneralVideoResponse extends GenericResponse {

    @SerializedName("description")
    private String description;

    @SerializedName("banner_img")
    private String bannerUrl;

    @SerializedName("data")
    private GeneralVideoResponseContent mContent;

    @SerializedName("banners")
    @Expose
    private ArrayList<Banner> mBanners;


    public String getBannerUrl() {
        return bannerUrl;
    }

    public ArrayList<Banner> getBanners() {
        return mBanners;
    }

    public GeneralVideoResponseContent getContent() {
        return mContent;
    }

    public String getDescription() {
        return description;
    }

    public void setBanners(ArrayList<Banner> banners) {
        mBanners = banners;
    }
}
