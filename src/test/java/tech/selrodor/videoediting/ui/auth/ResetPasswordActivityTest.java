/*
 * Walks ResetPasswordActivity's two steps: an email step, ResetPasswordFragment, and a
 * code-plus-new-password step, NewPasswordSetFragment, each shown in R.id.container. Before each
 * test System.out is swapped for a PrintStream writing into the console buffer, and after each
 * test it is restored, so a regex can pull the reset code out of the captured text. A successful
 * reset finishes the activity with a toast, and the new password is then proven by a fresh login.
 * The other tests cover recreation, a non-numeric code and an unknown email.
 */
package tech.selrodor.videoediting.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.testing.Screens;
import tech.selrodor.videoediting.testing.SignedInUser;
import tech.selrodor.videoediting.testing.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {
    /** The stand-in server prints each reset code on its console; the test reads it there, as a user would read the mail. */
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    /**
     * Holds the real System.out between watchConsole and restoreConsole; without the restore,
     * output from later tests would keep going into this buffer.
     */
    private PrintStream out;

    @BeforeClass
    public static void startServer() {
        StandInBackend.start();
    }

    @Before
    public void watchConsole() {
        out = System.out;
        // Autoflush makes each println reach the buffer at once, so the code can be searched as
        // soon as the second step appears.
        System.setOut(new PrintStream(console, true));
    }

    @After
    public void restoreConsole() {
        System.setOut(out);
    }

    /**
     * Reaches the reset screen the way a user does, and builds it from the exact intent the login
     * screen started, so any extras the login screen adds are kept.
     */
    private ResetPasswordActivity openFromLogin() {
        LoginActivity login = Screens.openLogin();
        Screens.click(login.findViewById(R.id.btn_forgot_pwd));
        Intent next = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
    }

    /**
     * Returns the view of whichever step fragment is currently in the container, so the same
     * helper serves both steps.
     */
    private static View step(ResetPasswordActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    @Test
    public void codeAndNewPasswordResetItAndItLogsIn() {
        // A new account per run keeps the password change away from accounts that other tests log
        // in with.
        String email = SignedInUser.newUser("Rae Reset").getEmail();
        // Clears the session so the reset and the final login start without a stored session.
        VideoEditApp.getAppUtils().clearSession();
        ResetPasswordActivity activity = openFromLogin();
        Screens.editTexts(step(activity)).get(0).setText(email);
        Screens.click(step(activity).findViewById(R.id.btn_reset));
        // The swap to the second step happens only once the server has accepted the email, so this
        // wait also means the code has been issued.
        Screens.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof NewPasswordSetFragment);

        // Pattern.quote keeps the dots in the email literal; group 1 captures only the digits of
        // the code.
        Matcher code = Pattern.compile("reset code for " + Pattern.quote(email) + " is (\\d+)").matcher(console.toString());
        assertTrue(code.find());
        List<EditText> fields = Screens.editTexts(step(activity));
        // The first field takes the code and the second the new password, in the order
        // Screens.editTexts returns them.
        fields.get(0).setText(code.group(1));
        fields.get(1).setText("rae-new-pw");
        Screens.click(step(activity).findViewById(R.id.btn_reset));
        Screens.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());

        // Logging in with the new password proves the server stored it.
        LoginActivity login = Screens.openLogin();
        Screens.logIn(login, email, "rae-new-pw");
        Screens.await(login::isFinishing);
        assertEquals(email, VideoEditApp.getAppUtils().getUserId());
    }

    @Test
    public void aRecreatedScreenKeepsOneEmailStep() {
        // recreate() destroys and rebuilds the activity as a configuration change would; the test
        // then counts email-step fragments over the whole fragment manager, so a second one added
        // on recreation would make the count 2.
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class).setup().recreate().get();
        long steps = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ResetPasswordFragment).count();
        assertEquals(1, steps);
    }

    @Test
    public void aCodeThatIsNoNumberIsAskedForAgain() {
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        // Goes straight to the second step without a server round trip; idling the main looper
        // lets the fragment transaction commit before its fields are read.
        activity.showNewPasswordScreen("7");
        shadowOf(Looper.getMainLooper()).idle();
        List<EditText> fields = Screens.editTexts(step(activity));
        // The code mixes letters with digits, so it fails a numeric check before anything is sent.
        fields.get(0).setText("12ab");
        fields.get(1).setText("rae-new-pw");
        Screens.click(step(activity).findViewById(R.id.btn_reset));
        assertNull(ShadowDialog.getLatestDialog()); // no loader: nothing was sent
        // The screen stays on the second step so the code can be entered again.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof NewPasswordSetFragment);
    }

    @Test
    public void unknownEmailShowsServerErrorAndStays() {
        ResetPasswordActivity activity = openFromLogin();
        Screens.editTexts(step(activity)).get(0).setText("nobody@example.test");
        Screens.click(step(activity).findViewById(R.id.btn_reset));
        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast text is the server's own error message.
        assertEquals("No account with that email", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ResetPasswordFragment);
        assertFalse(activity.isFinishing());
    }
}
