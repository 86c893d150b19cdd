package tech.selrodor.videoediting.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the API responses: the success flag, the status code and the message the server sends
 * beside each payload.
 */
public class GenericResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("status")
    private int statusCode;

    @SerializedName("message")
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
