package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * Result of log-in and social log-in: the session token and the account it belongs to.
 */
public class LoginResponse extends GenericResponse {

    @SerializedName("token")
    private String token;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    public String getToken() {
        return token;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
