/*
 * Walks through sign-up against the backend that is started once for the class. The test goes from
 * the login screen's register button into RegistrationActivity, fills the form, waits for the
 * server's success dialog and confirms it. It then checks that the app stored the new user's name
 * and moved on to HomeActivity. signUp is public and static so other tests can create an account
 * the same way, and dialogSaying looks through every shown dialog by its message instead of taking
 * the latest one.
 */
package tech.selrodor.videoediting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.testing.Screens;
import tech.selrodor.videoediting.testing.StandInBackend;
import tech.selrodor.videoediting.ui.auth.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInBackend.start();
    }

    /** The shown dialog with this message (the one-time upload prompt opens over the success dialog). */
    private static Dialog dialogSaying(String message) {
        // Returns null when no shown dialog has this message, which is the value Screens.await
        // keeps polling on.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView text = d.findViewById(R.id.textDescription);
            if (text != null && message.contentEquals(text.getText())) {
                return d;
            }
        }
        return null;
    }

    /**
     * Must match the server's message exactly, because the dialog is found by this text and the
     * test compares it verbatim.
     */
    private static final String SIGNED_UP = "Registration successful. Log in with your email and mobile number.";

    /** Fills the form (email, password as the "phone" value, name, address), sends it, confirms the server's dialog. */
    public static Dialog signUp(RegistrationActivity activity, String name) {
        // The fields are taken in layout order: email, password, name, then address. Reordering
        // the form's fields would break these indexes.
        List<EditText> fields = Screens.editTexts(activity.getWindow().getDecorView());
        // System.nanoTime makes the email unique on each call, so repeated sign-ups do not collide
        // on a server that keeps its users for the whole run.
        fields.get(0).setText(name.toLowerCase().replace(' ', '.') + System.nanoTime() + "@example.test");
        fields.get(1).setText("secret");
        fields.get(2).setText(name);
        fields.get(3).setText("12 Harbour Road");
        Screens.click(activity.findViewById(R.id.btn_reg));
        Screens.await(() -> dialogSaying(SIGNED_UP) != null);
        Dialog success = dialogSaying(SIGNED_UP);
        // Confirming the success dialog is what closes the screen, so the next step waits for the
        // activity to finish.
        Screens.click(success.findViewById(R.id.textPositiveButton));
        Screens.await(activity::isFinishing);
        return success;
    }

    @Test
    public void signUpShowsServerMessageThenLogsInAndOpensHome() {
        LoginActivity login = Screens.openLogin();
        Screens.click(login.findViewById(R.id.btn_register));
        Intent next = shadowOf(login).getNextStartedActivity();
        // The registration screen is built from the intent the register button started, so it
        // receives whatever the login screen put in that intent.
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class, next).setup().get();
        Dialog success = signUp(activity, "Erin Park");

        assertEquals(SIGNED_UP, ((TextView) success.findViewById(R.id.textDescription)).getText().toString());
        assertEquals("Erin Park", VideoEditApp.getAppUtils().getUserName());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
