// Stand-in for the video SDK (com.rd): the SDK's own stored session (its SharedPreferences).
package com.rd.veuisdk.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    private final SharedPreferences prefs;

    private PreferenceHelper(Context context) { prefs = context.getSharedPreferences("rd_veuisdk", Context.MODE_PRIVATE); }

    public static PreferenceHelper get(Context context) { return new PreferenceHelper(context); }

    public String getAccessToken() { return prefs.getString("access_token", null); }
}
