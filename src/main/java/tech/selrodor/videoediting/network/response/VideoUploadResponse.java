/*
 * Wraps a GenericResponse whose data object is parsed into an UploadResponse, which callers read
 * or replace through getData and setData.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoUploadResponse extends GenericResponse {

    @Expose
    @SerializedName("data")
    private UploadResponse data;

    public UploadResponse getData() {
        return data;
    }

    public void setData(UploadResponse data) {
        this.data = data;
    }
}
