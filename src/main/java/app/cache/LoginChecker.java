package app.cache;

import android.annotation.SuppressLint;
import android.content.Context;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.a_2;

import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.utils.ColorUtils;

public class LoginChecker {
    @SuppressLint("StaticFieldLeak")
    private static LoginChecker instance;

    private LoginChecker() {}

    /**
     * Synchronized, so only one instance is created.
     */
    public static synchronized LoginChecker getInstance() {
        if (instance == null) instance = new LoginChecker();
        return instance;
    }

    private boolean isGoogleSignedIn() {
        Context context = VideoEditApp.getInstance().getApplicationContext();
        return a_2.a(context) != null;
    }

    /**
     * True if any of three checks passes. The Facebook token counts only when it is non-null and
     * n() returns false.
     */
    public boolean isLoggedIn() {
        Context context = VideoEditApp.getInstance().getApplicationContext();
        AccessToken facebookAccessToken = AccessToken.c();
        boolean facebookSignedIn = facebookAccessToken != null && !facebookAccessToken.n();
        return ColorUtils.isSignedIn(context) || isGoogleSignedIn() || facebookSignedIn;
    }
}
