package tech.selrodor.videoediting.testing;

import org.robolectric.RuntimeEnvironment;

import app.network.api.ApiClient;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.request.LoginRequest;
import tech.selrodor.videoediting.network.request.RegistrationRequest;
import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.LoginResponse;
import tech.selrodor.videoediting.utils.AppPreferences;

/**
 * Logs a user of the stand-in backend in through the app's own ApiClient and stores the session
 * in AppPreferences as LoginActivity does (token, email, name, user id). Seeded users: "asha",
 * "ben", "chen" (password 5550101 / 5550102 / 5550103). Starts the backend if needed. A test that
 * changes a user for good (password, points, email...) uses a newUser of its own.
 */
public final class SignedInUser {
    private SignedInUser() {
    }

    public static LoginResponse logIn(String userName, String password) {
        StandInBackend.start();
        LoginResponse response = ApiAnswer.<LoginResponse>of(c -> ApiClient.getInstance()
                .login(new LoginRequest(userName, password, "", "", "", ""), c));
        // The app reads the session through both objects (one file on a device).
        for (AppPreferences prefs : new AppPreferences[]{VideoEditApp.getAppUtils(),
                AppPreferences.getInstance(RuntimeEnvironment.getApplication())}) {
            prefs.setAccessToken(response.getToken());
            prefs.setUserId(response.getEmail());
            prefs.setUserName(response.getName());
            prefs.setUid(String.valueOf(response.getId()));
        }
        return response;
    }

    /** Logs in the seeded user "asha" (Asha Rao, id 1). */
    public static LoginResponse asha() {
        return logIn("asha", "5550101");
    }

    /** Registers a new user (a unique email, password 5559999) through the app's API and logs them in. */
    public static LoginResponse newUser(String name) {
        StandInBackend.start();
        String email = name.toLowerCase().replace(' ', '.') + System.nanoTime() + "@example.test";
        ApiAnswer.<GenericResponse>of(c -> ApiClient.getInstance()
                .register(new RegistrationRequest(name, email, "5559999", "", 1), c));
        return logIn(email, "5559999");
    }
}
