/*
 * Decides whether the user counts as logged in by checking a locally stored sign-in, the last
 * Google account and the current Facebook access token, through one lazily created shared
 * instance.
 */
package app.cache;

import android.annotation.SuppressLint;
import android.content.Context;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.utils.ColorUtils;

public class LoginChecker {
    @SuppressLint("StaticFieldLeak")
    private static LoginChecker instance;

    private LoginChecker() {}

    public static synchronized LoginChecker getInstance() {
        if (instance == null) instance = new LoginChecker();
        return instance;
    }

    /**
     * Any non-null last signed-in Google account counts, and its tokens are not checked.
     */
    private boolean isGoogleSignedIn() {
        Context context = VideoEditApp.getInstance().getApplicationContext();
        return GoogleSignIn.getLastSignedInAccount(context) != null;
    }

    /**
     * True if any of three checks passes. The Facebook token counts only when it is non-null and
     * is not expired.
     */
    public boolean isLoggedIn() {
        Context context = VideoEditApp.getInstance().getApplicationContext();
        AccessToken facebookAccessToken = AccessToken.getCurrentAccessToken();
        // The token is read even when a later check would succeed, because the short-circuit below
        // starts only after this line: ColorUtils.isSignedIn runs first, then Google.
        boolean facebookSignedIn = facebookAccessToken != null && !facebookAccessToken.isExpired();
        return ColorUtils.isSignedIn(context) || isGoogleSignedIn() || facebookSignedIn;
    }
}
