// Stand-in for the video SDK (com.rd): logged in when the SDK's stored session has a token.
package com.rd.veuisdk.manager;

import android.content.Context;
import android.text.TextUtils;

public class LoginManager {
    private final Context context;

    private LoginManager(Context context) { this.context = context; }

    public static LoginManager getInstance(Context context) { return new LoginManager(context); }

    public boolean isLoggedIn() { return !TextUtils.isEmpty(PreferenceHelper.get(context).getAccessToken()); }
}
