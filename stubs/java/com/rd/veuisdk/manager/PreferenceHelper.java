// Stand-in for the video SDK (com.rd): the session the SDK shares with the host app (the app's stored access token).
package com.rd.veuisdk.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    private final SharedPreferences prefs;

    private PreferenceHelper(Context context) { prefs = context.getSharedPreferences("Video_edit_pref", Context.MODE_PRIVATE); }

    public static PreferenceHelper get(Context context) { return new PreferenceHelper(context); }

    public String getAccessToken() { return prefs.getString("PREF_KEY_ACCESS_TOKEN", null); }
}
