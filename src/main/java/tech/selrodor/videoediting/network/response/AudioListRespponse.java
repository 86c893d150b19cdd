/*
 * Audio list reply: the entries under data beside the GenericResponse status fields; null when
 * data is absent.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AudioListRespponse extends GenericResponse {

    @SerializedName("data")
    private List<AudioItem> data;

    public List<AudioItem> getData() {
        return data;
    }
}
