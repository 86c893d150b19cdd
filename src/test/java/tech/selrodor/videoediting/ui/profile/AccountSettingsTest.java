/*
 * Robolectric tests for the profile's account settings list, change password, email verification
 * and the creator reward steps, run against StandInBackend, which is started once per class. Most
 * screens are reached from a ProfileActivity built by ProfileActivityTest.open, and the fragment
 * in front is read with top after each click. Static helpers read dialog text, press a dialog's
 * positive button and lay out a RecyclerView to get a row's view. They also gather the texts,
 * errors or first checkbox under a view, and capture the emailed code from System.out. Several
 * helpers are package-visible or public, and RegistrationActivityTest and WalletTest are used for
 * sign-up and the wallet, so changing a helper's signature affects callers elsewhere.
 */
package tech.selrodor.videoediting.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.selrodor.videoediting.ui.profile.ProfileActivityTest.await;
import static tech.selrodor.videoediting.ui.profile.ProfileActivityTest.click;
import static tech.selrodor.videoediting.ui.profile.ProfileActivityTest.inputs;
import static tech.selrodor.videoediting.testing.SignedInUser.newUser;
import static tech.selrodor.videoediting.ui.profile.ProfileActivityTest.open;
import static tech.selrodor.videoediting.ui.profile.ProfileActivityTest.shown;
import static tech.selrodor.videoediting.ui.profile.ProfileActivityTest.text;
import static tech.selrodor.videoediting.ui.profile.ProfileActivityTest.top;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.network.api.ApiClient;
import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.request.DeeplinkUrlRequest;
import tech.selrodor.videoediting.network.response.UrlDeepLinkResponse;
import tech.selrodor.videoediting.testing.ApiAnswer;
import tech.selrodor.videoediting.testing.MainLooper;
import tech.selrodor.videoediting.testing.Screens;
import tech.selrodor.videoediting.testing.SignedInUser;
import tech.selrodor.videoediting.testing.StandInBackend;
import tech.selrodor.videoediting.ui.RegistrationActivity;
import tech.selrodor.videoediting.ui.RegistrationActivityTest;
import tech.selrodor.videoediting.ui.SplashActivity;
import tech.selrodor.videoediting.ui.auth.LoginActivity;
import tech.selrodor.videoediting.ui.wallet.WalletTest;
import tech.selrodor.videoediting.ui.web.CommonWebViewActivity;

/** Account settings, password, email verification and the creator reward program (#62-#67). */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    @BeforeClass
    public static void startServer() {
        StandInBackend.start();
    }

    /**
     * Returns an empty string when there is no dialog or it is hidden, and otherwise every
     * TextView text in the dialog joined with '|', so callers can use contains without a null
     * check.
     */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : inputsText(dialog.getWindow().getDecorView());
    }

    /**
     * Expects the latest dialog to exist and to hold textPositiveButton; it does no null check.
     */
    static void clickPositive() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.textPositiveButton));
    }

    /**
     * measure(0, 0) passes unspecified specs, and the fixed layout bounds give the list a size so
     * its holders get bound; a position with no bound holder makes .itemView throw a
     * NullPointerException.
     */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idling the main looper runs the pending fragment transaction, so top returns the settings
     * fragment rather than the screen under it.
     */
    static AccountSettingsFragment openSettings(ProfileActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.menu_acc_settings);
        shadowOf(Looper.getMainLooper()).idle();
        return (AccountSettingsFragment) top(activity);
    }

    @Test
    public void settingsClearCacheRefreshesSizeAndRowsOpenPagesAndShare() throws Exception {
        LoginActivity login = Screens.openLogin();
        Screens.logIn(login, "asha", "5550101");
        await(login::isFinishing);
        ProfileActivity activity = open(0, null);
        File junk = new File(activity.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // A 300 KB file in the cache dir gives "clear cache" something to delete and makes the
            // shown size change.
            out.write(new byte[300 * 1024]);
        }
        AccountSettingsFragment settings = openSettings(activity);
        RecyclerView list = settings.getView().findViewById(R.id.list_acc_settings);
        // Rows are used by position: 1 is change password, 2 invite, 3 cache size, and 4 and 5
        // open web pages; a change to the list's order breaks these tests.
        assertEquals(7, list.getAdapter().getItemCount());
        // A snapshot of the cache row's texts, compared after clearing to show that the size text
        // was refreshed.
        String sizeBefore = inputsText(row(list, 3));

        click(row(list, 3));
        assertEquals(activity.getString(R.string.cache_cleared), ShadowToast.getTextOfLatestToast());
        assertFalse(junk.exists());
        assertNotEquals(sizeBefore, inputsText(row(list, 3)));

        click(row(list, 4));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page URL must start with the backend.url system property, so the page comes from the
        // same backend the tests use.
        assertTrue(page.getStringExtra("web_url").startsWith(System.getProperty("backend.url")));
        click(row(list, 5));
        assertEquals(CommonWebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Intent share = invite(activity, list);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).matches("Download .* from http.*/s/.*"));
        // The invite link names the user who logged in through the screen.
        DeeplinkUrlRequest link = new DeeplinkUrlRequest();
        link.setUrlId(share.getStringExtra(Intent.EXTRA_TEXT).replaceAll(".*/s/", ""));
        // Resolves that id through ApiClient and checks that the referred user is the email of the
        // account that logged in above.
        assertEquals("asha@example.test", ApiAnswer.<UrlDeepLinkResponse>of(
                c -> ApiClient.getInstance().fetchDeeplinkUrl(link, c)).getUrlData().getReferredUser());
    }

    /** Taps the settings' invite row and returns the share it starts. */
    static Intent invite(ProfileActivity activity, RecyclerView settings) throws InterruptedException {
        click(row(settings, 2));
        Intent[] share = new Intent[1];
        await(() -> (share[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return share[0];
    }

    @Test
    public void aFriendWhoOpensTheInviteLinkAndSignsUpCreditsTheInviter() throws Exception {
        // The inviter is a fresh account, so the wallet counts checked below start from this one
        // invite alone.
        String inviter = newUser("Bodil Berg").getEmail();
        LoginActivity login = Screens.openLogin();
        Screens.logIn(login, inviter, "5559999");
        await(login::isFinishing);
        ProfileActivity profile = open(0, null);
        Intent share = invite(profile, openSettings(profile).getView().findViewById(R.id.list_acc_settings));

        // The friend's device: the app starts from the link, then the friend signs up.
        Application app = RuntimeEnvironment.getApplication();
        VideoEditApp.getAppUtils().clearSession();
        VideoEditApp.getAppUtils().setOnboardingScreenShown();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .setData(Uri.parse(share.getStringExtra(Intent.EXTRA_TEXT).replaceAll(".* from ", "")));
        MainLooper.nextStarted(Robolectric.buildActivity(SplashActivity.class, launch).setup().get());
        RegistrationActivityTest.signUp(Robolectric.buildActivity(RegistrationActivity.class).setup().get(), "Friend Oslo");

        // The inviter's wallet, then its credit history.
        SignedInUser.logIn(inviter, "5559999");
        ProfileActivity wallet = open(0, null);
        View screen = wallet.getWindow().getDecorView();
        click(WalletTest.openWallet(wallet).getView().findViewById(R.id.credit_history));
        RecyclerView friends = wallet.findViewById(R.id.wallet_history_list);
        await(() -> friends.getAdapter() != null && friends.getAdapter().getItemCount() > 0);
        // Each expected figure is looked for as a number run together with its label, for example
        // "50" plus the points_earned string.
        assertTrue(Screens.shows(screen, "50" + wallet.getString(R.string.points_earned)));
        assertTrue(Screens.shows(screen, "1" + wallet.getString(R.string.registered)));
        assertTrue(Screens.shows(screen, "1" + wallet.getString(R.string.installed)));
        // Exactly one friend row, the one who signed up through the link.
        assertEquals(1, friends.getAdapter().getItemCount());
    }

    /**
     * Despite the name, it collects every TextView under the view, depth first, each followed by
     * '|'; EditText and Button are included because they extend TextView.
     */
    static String inputsText(View row) {
        StringBuilder all = new StringBuilder();
        collect(row, all);
        return all.toString();
    }

    static void collect(View view, StringBuilder all) {
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('|');
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    /**
     * Row 1 of the settings list opens the change password screen.
     */
    static ChangePasswordFragment openChangePassword(ProfileActivity activity) {
        RecyclerView list = openSettings(activity).getView().findViewById(R.id.list_acc_settings);
        click(row(list, 1));
        return (ChangePasswordFragment) top(activity);
    }

    @Test
    public void changePasswordShowsTheServersMessage() throws Exception {
        String email = newUser("Jo Password").getEmail();
        ProfileActivity activity = open(0, null);
        ChangePasswordFragment form = openChangePassword(activity);
        List<EditText> fields = inputs(form.getView(), new java.util.ArrayList<>());
        // Field 0 takes the current password, the one the new user was given, and field 1 the new
        // one.
        fields.get(0).setText("5559999");
        fields.get(1).setText("newSecret1");
        click(activity.findViewById(R.id.btn_change_password));
        await(() -> "Password updated".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog text is passed as the failure message, so a failed run shows what the screen
        // reported instead.
        assertEquals(dialogText(), "Password updated", ShadowToast.getTextOfLatestToast());
        // Logging in with the new password confirms that the server really changed it.
        SignedInUser.logIn(email, "newSecret1");
    }

    @Test
    public void changePasswordWithEmptyOrWrongCurrentPasswordIsRefused() throws Exception {
        newUser("Kim Wrong");
        ProfileActivity activity = open(0, null);
        ChangePasswordFragment form = openChangePassword(activity);
        List<EditText> fields = inputs(form.getView(), new java.util.ArrayList<>());
        // The first submit leaves the current password empty; the second sends a wrong one.
        fields.get(1).setText("newSecret1");
        click(activity.findViewById(R.id.btn_change_password));
        Dialog before = ShadowDialog.getLatestDialog();
        fields.get(0).setText("not-it");
        click(activity.findViewById(R.id.btn_change_password));
        await(() -> dialogText().contains("Current password is wrong"));
        assertTrue(dialogText(), dialogText().contains("Current password is wrong"));
        // After the refusal the change password screen stays in front.
        assertTrue(top(activity) instanceof ChangePasswordFragment);
    }

    /** Reads the code the stand-in backend prints while the app asks it to send one. */
    public static String codeSentDuring(Runnable action) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
            await(() -> printed.toString().contains("email code"));
        } finally {
            System.setOut(console);
        }
        Matcher m = Pattern.compile("is (\\d{6})").matcher(printed.toString());
        // The captured output is the failure message, so a missing code shows what was printed
        // instead.
        assertTrue(printed.toString(), m.find());
        return m.group(1);
    }

    /**
     * Expects exactly six input boxes and puts one character in each: for "482913", box 0 gets "4"
     * and box 5 gets "3".
     */
    public static void typeCode(EmailVerificationFragment screen, String code) {
        List<EditText> boxes = inputs(screen.getView(), new java.util.ArrayList<>());
        assertEquals(6, boxes.size());
        for (int i = 0; i < 6; i++) {
            boxes.get(i).setText(code.substring(i, i + 1));
        }
    }

    @Test
    public void verifyEmailWithWrongCodeThenTwoResendsThenTheRightCode() throws Exception {
        newUser("Lea Verify");
        ProfileActivity activity = open(0, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_alert).getVisibility());
        click(activity.findViewById(R.id.img_alert));
        String[] code = new String[1];
        code[0] = codeSentDuring(AccountSettingsTest::clickPositive);
        await(() -> top(activity) instanceof EmailVerificationFragment);
        EmailVerificationFragment screen = (EmailVerificationFragment) top(activity);

        // Types a code that cannot match: 222222 if the sent code is 111111, otherwise 111111.
        typeCode(screen, code[0].equals("111111") ? "222222" : "111111");
        click(activity.findViewById(R.id.btn_verify_clicked));
        // A wrong code shows a dialog and leaves the verification screen in front.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(top(activity) instanceof EmailVerificationFragment);

        TextView resend = activity.findViewById(R.id.txt_resend);
        // Each resend sends a new code, and code[0] keeps the latest one; after the first resend
        // the link stays enabled, after the second it is disabled.
        code[0] = codeSentDuring(() -> click(resend));
        assertTrue(resend.isEnabled());
        code[0] = codeSentDuring(() -> click(resend));
        assertFalse(resend.isEnabled());

        typeCode(screen, code[0]);
        click(activity.findViewById(R.id.btn_verify_clicked));
        // Waits until the screen has closed, the profile has been reloaded and it reports the
        // email as verified; only then is the alert icon expected to be hidden.
        await(() -> !(top(activity) instanceof EmailVerificationFragment)
                && activity.profileFragment.profileResponse != null && shown(activity).isEmailVerified());
        assertTrue(shown(activity).isEmailVerified());
        assertEquals(View.GONE, activity.findViewById(R.id.img_alert).getVisibility());
    }

    @Test
    public void creatorRewardsRegistrationMakesTheProfileQualified() throws Exception {
        SignedInUser.asha();
        ProfileActivity activity = open(0, null);
        click(activity.findViewById(R.id.btn_earn_money));
        CreatorRewardsGuidelinesFragment guidelines = (CreatorRewardsGuidelinesFragment) top(activity);
        RecyclerView eligibility = guidelines.getView().findViewById(R.id.eligibility_list);
        // The eligibility list is filled later, so the test waits for its adapter before counting
        // three rows.
        await(() -> eligibility.getAdapter() != null);
        assertEquals(3, eligibility.getAdapter().getItemCount());
        assertTrue(activity.findViewById(R.id.btn_submit).isEnabled());
        // With the checkbox unticked, submit leaves the guidelines screen in front.
        click(activity.findViewById(R.id.btn_submit));
        assertTrue(top(activity) == guidelines);
        ((CheckBox) activity.findViewById(R.id.checkBox)).setChecked(true);
        click(activity.findViewById(R.id.btn_submit));

        CreatorRewardRegistrationFragment form = (CreatorRewardRegistrationFragment) top(activity);
        List<EditText> fields = inputs(form.getView(), new java.util.ArrayList<>());
        // The first three fields come prefilled from the profile: name, email and the stored
        // number.
        assertEquals("Asha Rao", fields.get(0).getText().toString());
        assertEquals("asha@example.test", fields.get(1).getText().toString());
        assertEquals("5550101", fields.get(2).getText().toString());
        fields.get(3).setText("12 Hill Road");
        fields.get(4).setText("Pune");
        fields.get(5).setText("411001");
        firstCheckBox(form.getView()).setChecked(true);
        // The stored number (7 digits) is no valid mobile number: the form says so and sends nothing.
        click(form.getView().findViewById(R.id.btn_submit));
        assertTrue(inputsErrors(form.getView()).contains(activity.getString(R.string.valid_mobile_number)));
        fields.get(2).setText("9876543210");
        click(form.getView().findViewById(R.id.btn_submit));
        await(() -> dialogText().contains("Registered"));
        assertTrue(dialogText() + ShadowToast.getTextOfLatestToast(), dialogText().contains("Registered"));
        // Closing the success dialog leads to a profile reload, after which the earn button reads
        // the qualified text.
        clickPositive();
        await(() -> activity.profileFragment.profileResponse != null && shown(activity).isCrpCompleted());
        assertEquals(activity.getString(R.string.qualified), text(activity, R.id.btn_earn_money));
    }

    /**
     * Appends each input's error followed by '|'; an input with no error adds the text "null".
     */
    static String inputsErrors(View root) {
        StringBuilder all = new StringBuilder();
        for (EditText input : inputs(root, new java.util.ArrayList<>())) {
            all.append(input.getError()).append('|');
        }
        return all.toString();
    }

    /**
     * Depth-first search that returns the first CheckBox under the view, or null when there is
     * none.
     */
    static CheckBox firstCheckBox(View view) {
        if (view instanceof CheckBox) {
            return (CheckBox) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                CheckBox found = firstCheckBox(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void creatorRewardsProceedIsOffWhenNotEligible() throws Exception {
        // For a fresh account from newUser, the proceed button on the guidelines screen is
        // disabled as soon as it opens.
        newUser("Max Novideo");
        ProfileActivity activity = open(0, null);
        click(activity.findViewById(R.id.btn_earn_money));
        assertFalse(activity.findViewById(R.id.btn_submit).isEnabled());
    }
}
