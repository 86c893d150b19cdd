/*
 * User list reply: GenericResponse status fields plus the users under data, null when the key is
 * absent.
 */
package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserListResponse extends GenericResponse {

    @SerializedName("data")
    private List<User> data;

    public List<User> getData() {
        return data;
    }
}
