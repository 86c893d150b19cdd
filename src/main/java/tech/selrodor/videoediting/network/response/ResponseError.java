package tech.selrodor.videoediting.network.response;

/**
 * A failed call: the status code (-1 for transport failures) and the reason to show.
 */
public class ResponseError {

    private int code;
    private String reason;

    public ResponseError(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    public int getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }
}
