/*
 * Drives LoginActivity under Robolectric against the StandInBackend server, which is started once
 * for the class, through password, Google and Facebook sign-in. Each test gets a fresh screen from
 * Screens.openLogin and performs one login. It then checks one of two outcomes: the activity
 * finishes and the session fields are stored in VideoEditApp's app utils, or a toast or app dialog
 * shows a message while the screen stays open and no access token is kept. The Google and Facebook
 * helpers click the provider button, take the intent the activity started for result, and answer
 * it with a crafted result intent.
 */
package tech.selrodor.videoediting.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.testing.GraphAnswers;
import tech.selrodor.videoediting.testing.Screens;
import tech.selrodor.videoediting.testing.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity activity;

    /**
     * Runs once before any test of the class, so every test can send login requests to the server.
     */
    @BeforeClass
    public static void startServer() {
        StandInBackend.start();
    }

    /**
     * Runs before every test, so no test sees state left on another test's screen.
     */
    @Before
    public void openLogin() {
        activity = Screens.openLogin();
    }

    /**
     * Reads the description of the latest dialog Screens tracks; with no dialog shown the cast and
     * lookup fail, so call it only once a dialog is expected.
     */
    private static String dialogMessage() {
        Dialog dialog = Screens.latestAppDialog();
        return ((android.widget.TextView) dialog.findViewById(R.id.textDescription)).getText().toString();
    }

    @Test
    public void loginStoresSessionAndCloses() {
        // Credentials the server accepts for the account whose profile the assertions below
        // expect.
        Screens.logIn(activity, "ben", "5550102");
        // Login completes asynchronously; waiting for the finish keeps the session reads below
        // from running before the session is written.
        Screens.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("ben@example.test", VideoEditApp.getAppUtils().getUserId());
        assertEquals("Ben Okafor", VideoEditApp.getAppUtils().getUserName());
        // The uid is the server-side id, distinct from the email kept as user id.
        assertEquals("2", VideoEditApp.getAppUtils().getUid());
        assertTrue(VideoEditApp.getAppUtils().getAccessToken().length() > 0);
    }

    @Test
    public void emptyUserNameShowsItsMessage() {
        Screens.logIn(activity, "", "5550102");
        // The condition never holds, so this waits as long as Screens.await allows, giving any
        // request time to run before the screen is checked to have stayed open.
        Screens.await(() -> false);
        assertTrue(Screens.shows(activity.getWindow().getDecorView(), activity.getString(R.string.invalid_username)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        Screens.logIn(activity, "ben", "not-his");
        // The toast text comes from the server's error answer, so the test waits for it instead of
        // asserting straight away.
        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A refused login leaves no access token stored.
        assertNull(VideoEditApp.getAppUtils().getAccessToken());
    }

    @Test
    public void noNetworkShowsDialogAndSendsNothing() {
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Both Wi-Fi and mobile are marked disconnected, so whichever network type the activity
        // checks reports no connection.
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            connectivity.setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        Screens.logIn(activity, "ben", "5550102");
        // There is no wait here, so the no-network dialog must appear synchronously on the click,
        // before any request would be sent.
        assertEquals(activity.getString(R.string.no_network), dialogMessage());
        assertFalse(activity.isFinishing());
    }

    /** Hands the app the account the Google sign-in service would return, through the library's result intent. */
    private void answerGoogleSignIn(String accountJson) throws Exception {
        Screens.click(activity.findViewById(R.id.btn_ggl_login));
        // Takes the sign-in intent the button started, so the result below is matched to that
        // request.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The account is built from JSON by the library's own GoogleSignInAccount.zaa and placed
        // under the extra name the sign-in result is read from.
        Intent answer = new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa(accountJson));
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, answer);
    }

    @Test
    public void googleLoginSendsAccountAndStoresSession() throws Exception {
        // The account's email becomes the stored user id and displayName the stored user name.
        answerGoogleSignIn("{\"id\":\"g-4711\",\"email\":\"dana@example.test\",\"displayName\":\"Dana Cruz\","
                + "\"expirationTime\":\"4102444800\",\"obfuscatedIdentifier\":\"o-4711\",\"grantedScopes\":[]}");
        Screens.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("dana@example.test", VideoEditApp.getAppUtils().getUserId());
        assertEquals("Dana Cruz", VideoEditApp.getAppUtils().getUserName());
    }

    @Test
    public void providerWithoutEmailShowsEmailNotFound() throws Exception {
        // This account JSON has no email field, which is what makes the activity refuse it.
        answerGoogleSignIn("{\"id\":\"g-4712\",\"displayName\":\"No Mail\",\"expirationTime\":\"4102444800\","
                + "\"obfuscatedIdentifier\":\"o-4712\",\"grantedScopes\":[]}");
        // The same resource string as in the Facebook case is expected, and it is read without
        // waiting, so the dialog comes up on the result itself.
        assertEquals(activity.getString(R.string.fb_email_not_found_error), dialogMessage());
        assertFalse(activity.isFinishing());
        assertNull(VideoEditApp.getAppUtils().getAccessToken());
    }

    /**
     * Hands the app what the Facebook log-in service would return: a token result in the extra
     * LoginManager reads, for the request the LoginButton sent; the Graph "me" answer is meBody.
     */
    private void answerFacebookLogIn(String meBody) {
        // GraphAnswers.me is static and shared by every test, so it must be set before the click
        // that leads to the Graph request.
        GraphAnswers.me = meBody;
        Screens.click(activity.findViewById(R.id.btn_fb_login));
        Intent logIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The parceled request is read back from the started intent so the crafted result refers
        // to the same request LoginManager sent.
        Parcelable request = logIn.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token grants email and public_profile; the remaining arguments are passed as null.
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-user",
                Arrays.asList("email", "public_profile"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // The result is built by reflection from the class and method names, so a rename in the
        // SDK breaks this helper only at run time.
        Parcelable result = ReflectionHelpers.callStaticMethod(getClass().getClassLoader(),
                "com.facebook.login.LoginClient$Result", "createTokenResult",
                ClassParameter.from(request.getClass(), request), ClassParameter.from(AccessToken.class, token));
        shadowOf(activity).receiveResult(logIn, Activity.RESULT_OK, new Intent().putExtra("com.facebook.LoginFragment:Result", result));
    }

    @Test
    public void facebookLoginSendsGraphProfileAndStoresSession() {
        // The Graph answer carries an email, which becomes the stored user id, and a name, which
        // becomes the stored user name.
        answerFacebookLogIn("{\"id\":\"fb-4711\",\"name\":\"Femi Ade\",\"email\":\"femi@example.test\","
                + "\"picture\":{\"data\":{\"url\":\"http://127.0.0.1/femi.jpg\"}}}");
        Screens.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("femi@example.test", VideoEditApp.getAppUtils().getUserId());
        assertEquals("Femi Ade", VideoEditApp.getAppUtils().getUserName());
    }

    @Test
    public void facebookAccountWithoutEmailShowsEmailNotFoundAndLogsOut() {
        answerFacebookLogIn("{\"id\":\"fb-4712\",\"name\":\"No Mail\",\"picture\":{\"data\":{\"url\":\"http://127.0.0.1/n.jpg\"}}}");
        // The dialog only follows the Graph answer, which arrives asynchronously, so the test
        // waits for it to appear.
        Screens.await(() -> Screens.latestAppDialog() != null);
        assertEquals(activity.getString(R.string.fb_email_not_found_error), dialogMessage());
        // Both the Facebook SDK's current token and the app's token are cleared when the account
        // has no email.
        assertNull(AccessToken.getCurrentAccessToken());
        assertNull(VideoEditApp.getAppUtils().getAccessToken());
    }
}
