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
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView text = d.findViewById(R.id.textDescription);
            if (text != null && message.contentEquals(text.getText())) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void signUpShowsServerMessageThenLogsInAndOpensHome() {
        LoginActivity login = Screens.openLogin();
        Screens.click(login.findViewById(R.id.btn_register));
        Intent next = shadowOf(login).getNextStartedActivity();
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class, next).setup().get();
        // The form's fields in layout order: email, password (the "phone" value), name, address.
        List<EditText> fields = Screens.editTexts(activity.getWindow().getDecorView());
        String email = "erin" + System.nanoTime() + "@example.test";
        fields.get(0).setText(email);
        fields.get(1).setText("erin-secret");
        fields.get(2).setText("Erin Park");
        fields.get(3).setText("12 Harbour Road");
        Screens.click(activity.findViewById(R.id.btn_reg));
        String message = "Registration successful. Log in with your email and mobile number.";
        Screens.await(() -> dialogSaying(message) != null);
        Dialog success = dialogSaying(message);
        Screens.click(success.findViewById(R.id.textPositiveButton));
        Screens.await(activity::isFinishing);

        assertEquals(message, ((TextView) success.findViewById(R.id.textDescription)).getText().toString());
        assertEquals("Erin Park", VideoEditApp.getAppUtils().getUserName());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
