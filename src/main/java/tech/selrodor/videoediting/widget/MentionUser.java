/*
 * Holds a mention's uid and value, read from JSON by Gson; toString gives value.
 */
package tech.selrodor.videoediting.widget;

import com.google.gson.annotations.SerializedName;

public class MentionUser {
    @SerializedName("uid")
    public String uid;
    @SerializedName("value")
    public String value;

    @Override
    public String toString() {
        return this.value;
    }
}
