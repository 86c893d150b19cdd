package tech.selrodor.videoediting.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.network.api.ApiClient;
import app.network.api.ResponseCallback;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.request.LoginRequest;
import tech.selrodor.videoediting.network.response.LoginResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.AppPreferences;

/**
 * Logs a user of the stand-in backend in through the app's own ApiClient and stores the session
 * in AppPreferences as LoginActivity does (token, email, name, user id). Seeded users: "asha",
 * "ben", "chen" (password 5550101 / 5550102 / 5550103). Starts the backend if needed.
 */
public final class SignedInUser {
    private SignedInUser() {
    }

    public static LoginResponse logIn(String userName, String password) {
        StandInBackend.start();
        final Object[] outcome = new Object[1];
        ApiClient.getInstance().login(new LoginRequest(userName, password, "", "", "", ""),
                new ResponseCallback<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse data) {
                        outcome[0] = data;
                    }

                    @Override
                    public void onError(ResponseError error) {
                        outcome[0] = error;
                    }
                });
        for (int i = 0; i < 400 && outcome[0] == null; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!(outcome[0] instanceof LoginResponse)) {
            throw new IllegalStateException("login of " + userName + " failed: "
                    + (outcome[0] == null ? "no answer" : ((ResponseError) outcome[0]).getReason()));
        }
        LoginResponse response = (LoginResponse) outcome[0];
        // The app reads the session through both objects (one file on a device; under Robolectric
        // the getInstance one may still hold an earlier test's preferences).
        for (AppPreferences prefs : new AppPreferences[]{VideoEditApp.getAppUtils(),
                AppPreferences.getInstance(RuntimeEnvironment.getApplication())}) {
            prefs.setAccessToken(response.getToken());
            prefs.setUserEmail(response.getEmail());
            prefs.setUserName(response.getName());
            prefs.setUid(String.valueOf(response.getId()));
        }
        return response;
    }

    /** Logs in the seeded user "asha" (Asha Rao, id 1). */
    public static LoginResponse asha() {
        return logIn("asha", "5550101");
    }
}
