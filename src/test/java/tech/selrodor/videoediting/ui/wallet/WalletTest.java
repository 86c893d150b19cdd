/*
 * Exercises the wallet screens reached from ProfileActivity's menu: the summary, credit history,
 * transaction history, FAQ and redemption, plus the push-opened and logged-out paths. Tests build
 * a ProfileActivity, pick the wallet menu item and read the fragment in R.id.fragment_container
 * through shown. They wait with Screens.await until the expected fragment and its data are
 * present. Expected figures come from call, which turns an ApiClient callback into a blocking
 * wait. newUserWithPoints makes a fresh account with two referred registrations and can verify its
 * email by capturing the code printed to System.out.
 */
package tech.selrodor.videoediting.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.selrodor.videoediting.testing.Screens.await;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.databinding2.TransactionItemBinding;
import app.databinding2.WalletBinding;
import app.network.api.ApiClient;
import app.network.api.ResponseCallback;
import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.request.RegistrationRequest;
import tech.selrodor.videoediting.network.response.FcmResponse;
import tech.selrodor.videoediting.network.response.LoginResponse;
import tech.selrodor.videoediting.network.request.VerifyEmailRequest;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.network.response.WalletSummary;
import tech.selrodor.videoediting.network.response.WalletSummaryResponse;
import tech.selrodor.videoediting.testing.SignedInUser;
import tech.selrodor.videoediting.testing.StandInBackend;
import tech.selrodor.videoediting.ui.auth.LoginActivity;
import tech.selrodor.videoediting.ui.model.ListItemTransaction;
import tech.selrodor.videoediting.ui.model.TransactionRecord;
import tech.selrodor.videoediting.ui.model.WalletDetails;
import tech.selrodor.videoediting.ui.profile.AccountSettingsTest;
import tech.selrodor.videoediting.ui.profile.EmailVerificationFragment;
import tech.selrodor.videoediting.ui.profile.ProfileActivity;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @BeforeClass
    public static void startServer() {
        StandInBackend.start();
    }

    /**
     * Returns whatever fragment currently fills the container, or null if none is there.
     */
    private static Fragment shown(ProfileActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Opens the wallet from the own profile's menu and waits for the summary. */
    public static WalletSummaryFragment openWallet(ProfileActivity activity) throws InterruptedException {
        shadowOf(activity).clickMenuItem(R.id.menu_wallet);
        // Waits on both the fragment type and its bound details, so the summary request has
        // answered before the test reads figures.
        await(() -> shown(activity) instanceof WalletSummaryFragment
                && ((WalletSummaryFragment) shown(activity)).binding.getDetails() != null);
        return (WalletSummaryFragment) shown(activity);
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reads from the most recent dialog only. It returns null when no dialog has been shown
        // yet.
        return dialog == null ? null : ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * The request receives one callback whose two branches both store into outcome, so await ends
     * on either success or error. The caller must cast the result, and an error object makes that
     * cast fail.
     */
    private static Object call(java.util.function.Consumer<ResponseCallback<Object>> request) throws InterruptedException {
        final Object[] outcome = new Object[1];
        request.accept(new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                outcome[0] = data;
            }

            @Override
            public void onError(ResponseError error) {
                outcome[0] = error;
            }
        });
        await(() -> outcome[0] != null);
        return outcome[0];
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static WalletSummary serverSummary() throws InterruptedException {
        // The raw cast lets the Object callback stand where a typed one is expected. The summary
        // figures are read from getTotalRedemptionPoints() of the response.
        return ((WalletSummaryResponse) call(c -> ApiClient.getInstance().fetchWalletSummary((ResponseCallback) c)))
                .getTotalRedemptionPoints();
    }

    @Test
    public void summaryFromTheMenuShowsTheFiguresAndCreditHistoryListsReferrals() throws Exception {
        SignedInUser.asha();
        WalletSummary server = serverSummary();
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        WalletSummaryFragment summary = openWallet(activity);

        // The summary shows points earned in accountNumberText, and its balance must equal
        // minRedemptionPoint parsed as a float, exactly.
        assertEquals(String.valueOf(server.getPointsEarned()), summary.binding.accountNumberText.getText().toString());
        assertEquals(Float.parseFloat(server.getMinRedemptionPoint()), summary.binding.getDetails().getBalance(), 0f);

        summary.binding.creditHistory.performClick();
        // Waits until the referral list has laid out rows, not just until the fragment is shown.
        await(() -> shown(activity) instanceof ReferralHistoryFragment
                && ((RecyclerView) activity.findViewById(R.id.wallet_history_list)).getChildCount() > 0);
        // Fetches the WalletBinding attached to the fragment's root view, so its labels can be
        // read directly.
        WalletBinding page = DataBindingUtil.getBinding(shown(activity).getView());
        // Each label is the server count followed by its string resource. For example, 100 earned
        // points reads as "100" plus the points_earned text.
        assertEquals(server.getPointsEarned() + activity.getString(R.string.points_earned), page.earnedText.getText().toString());
        assertEquals(server.getRegisteredCount() + activity.getString(R.string.registered), page.registeredText.getText().toString());
        assertEquals(server.getVideoPostCount() + activity.getString(R.string.videos_posted), page.videosText.getText().toString());
        assertEquals(server.getInstallCount() + activity.getString(R.string.installed), page.installedText.getText().toString());
        RecyclerView referrals = activity.findViewById(R.id.wallet_history_list);
        assertTrue(referrals.getAdapter().getItemCount() >= 2);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void walletHistoryShowsTheLastPageWithoutALoadingRow() throws Exception {
        SignedInUser.asha();
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        openWallet(activity).binding.walletHistory.performClick();
        // A non-null items list marks the history request as answered.
        await(() -> shown(activity) instanceof WalletHistoryFragment && ((WalletHistoryFragment) shown(activity)).items != null);
        WalletHistoryFragment history = (WalletHistoryFragment) shown(activity);

        assertEquals(1, history.totalPages);
        // With a single page, items must match pendingItems and the adapter must hold exactly the
        // items, so no extra loading row is added.
        assertEquals(history.pendingItems.size(), history.items.size());
        assertEquals(history.items.size(), history.mWalletTransactionList.getAdapter().getItemCount());
    }

    private static ListItemTransaction transaction(String type, String points) {
        ListItemTransaction item = new ListItemTransaction();
        // Gson builds the TransactionRecord from JSON carrying only transaction_type and points.
        item.setTransaction(new Gson().fromJson(
                "{\"transaction_type\":\"" + type + "\",\"points\":\"" + points + "\"}", TransactionRecord.class));
        return item;
    }

    @Test
    public void aHistoryRowReboundFromACreditShowsTheNextTypeInThePlainColour() {
        TransactionItemBinding row = TransactionItemBinding.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), null, false);
        // The colour is read before any binding, giving the layout's default colour to compare
        // against later.
        int plain = row.amountText.getCurrentTextColor();
        row.setTransactionItem(transaction("credit", "5"));
        // Bindings apply lazily, so they are flushed before each read.
        row.executePendingBindings();
        assertEquals("+5", row.amountText.getText().toString());

        // Rebinding the same row after a credit checks that the "+" prefix and the credit colour
        // do not carry over to a "Referral" row.
        row.setTransactionItem(transaction("Referral", "50"));
        row.executePendingBindings();
        assertEquals("50", row.amountText.getText().toString());
        assertEquals(plain, row.amountText.getCurrentTextColor());
    }

    @Test
    public void faqListsCategoryTwoAndATapExpandsTheAnswer() throws Exception {
        SignedInUser.asha();
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        openWallet(activity).binding.faq.performClick();
        await(() -> shown(activity) instanceof WalletFaqFragment
                && ((WalletFaqFragment) shown(activity)).mFaqList.getChildCount() > 0);
        View row = ((WalletFaqFragment) shown(activity)).mFaqList.getChildAt(0);
        assertEquals("How do I earn points?", text(row, R.id.txt_title));
        assertEquals(View.GONE, row.findViewById(R.id.txt_description).getVisibility());

        row.findViewById(R.id.txt_title).performClick();
        // Drains the looper so the click's update runs. The row is then fetched again, since the
        // list may have rebound or replaced its view.
        shadowOf(Looper.getMainLooper()).idle();
        View expanded = ((WalletFaqFragment) shown(activity)).mFaqList.getChildAt(0);
        assertEquals(View.VISIBLE, expanded.findViewById(R.id.txt_description).getVisibility());
    }

    /** A new user with two referrals (100 points), its email verified when asked. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void newUserWithPoints(boolean verified) throws InterruptedException {
        LoginResponse me = SignedInUser.newUser("Wallet Owner");
        String email = me.getEmail();
        String id = String.valueOf(me.getId());
        for (int i = 0; i < 2; i++) {
            // Each friend gets a distinct email built from the owner's, "f0." or "f1." plus it,
            // and names the owner's id as referrer.
            RegistrationRequest friend = new RegistrationRequest("Friend " + i, "f" + i + "." + email, "1" + i, "", 1);
            friend.setReferedUser(id);
            call(c -> ApiClient.getInstance().register(friend, (ResponseCallback) c));
        }
        if (!verified) {
            // Returns here for an unverified account, keeping the points but skipping email
            // verification.
            return;
        }
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        // Standard output is captured only while fetchStatus runs. The finally block restores it
        // even if the wait fails.
        System.setOut(new PrintStream(console, true));
        try {
            call(c -> ApiClient.getInstance().fetchStatus((ResponseCallback) c));
        } finally {
            System.setOut(out);
        }
        // Pattern.quote makes the dots and other symbols in the email match literally. The digits
        // that follow are taken as the code.
        Matcher code = Pattern.compile("email code for " + Pattern.quote(email) + " is (\\d+)").matcher(console.toString());
        assertTrue(code.find());
        VerifyEmailRequest verify = new VerifyEmailRequest();
        verify.setVerificatioCode(code.group(1));
        call(c -> ApiClient.getInstance().verifyEmail(verify, (ResponseCallback) c));
    }

    private static WalletRedemptionFragment openRedemption(ProfileActivity activity) throws InterruptedException {
        openWallet(activity).binding.redeem.performClick();
        // Idles the looper so the fragment transaction from the click commits before the container
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (WalletRedemptionFragment) shown(activity);
    }

    @Test
    public void redeemingConfirmsThenRedeemsAllPointsAndShowsTheResult() throws Exception {
        newUserWithPoints(true);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Tapping this option first asks for confirmation in a dialog.
        openRedemption(activity).getView().findViewById(R.id.btn_paytm).performClick();
        assertEquals(activity.getString(R.string.sure_redeem), dialogText(R.id.textDescription));

        ShadowDialog.getLatestDialog().findViewById(R.id.textPositiveButton).performClick();
        await(() -> "100 points redeemed".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("100 points redeemed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // After redeeming, the server must report zero points left, so all 100 were taken.
        assertEquals(0, serverSummary().getPointsEarned());
    }

    @Test
    public void withTooFewPointsRedeemingShowsTheMinimum() throws Exception {
        SignedInUser.logIn("chen", "5550103");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        openRedemption(activity).getView().findViewById(R.id.btn_paytm).performClick();
        // With too few points, the dialog quotes the minimum formatted as "100.0".
        assertEquals(activity.getString(R.string.not_enough_points_to_redeem, "100.0"), dialogText(R.id.textDescription));
    }

    @Test
    public void withAnUnverifiedEmailRedeemingAsksToVerifyItFirstThenRedeems() throws Exception {
        newUserWithPoints(false);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        WalletRedemptionFragment redemption = openRedemption(activity);
        redemption.getView().findViewById(R.id.btn_paytm).performClick();
        assertEquals(activity.getString(R.string.email_not_verified), dialogText(R.id.textHeading));

        // codeSentDuring returns the verification code sent while the dialog's positive button is
        // clicked.
        String code = AccountSettingsTest.codeSentDuring(
                () -> ShadowDialog.getLatestDialog().findViewById(R.id.textPositiveButton).performClick());
        await(() -> shown(activity) instanceof EmailVerificationFragment);
        AccountSettingsTest.typeCode((EmailVerificationFragment) shown(activity), code);
        activity.findViewById(R.id.btn_verify_clicked).performClick();
        // Verifying must return to the very same redemption fragment instance, which is then used
        // again for redeeming.
        await(() -> shown(activity) == redemption);
        redemption.getView().findViewById(R.id.btn_paytm).performClick();
        assertEquals(activity.getString(R.string.sure_redeem), dialogText(R.id.textDescription));
        ShadowDialog.getLatestDialog().findViewById(R.id.textPositiveButton).performClick();
        await(() -> "100 points redeemed".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(0, serverSummary().getPointsEarned());
    }

    @Test
    public void aServerErrorIsShownAndLoggedOutTheWalletAsksForLogin() throws Exception {
        // An expired token makes the summary request fail, which shows the error dialog.
        VideoEditApp.getAppUtils().setAccessToken("expired-token");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.menu_wallet);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.error), dialogText(R.id.textHeading));

        VideoEditApp.getAppUtils().clearSession();
        ProfileActivity loggedOut = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // With no session, the menu item starts LoginActivity instead of opening a wallet
        // fragment. The intent is checked right after the click, with no wait.
        shadowOf(loggedOut).clickMenuItem(R.id.menu_wallet);
        Intent login = shadowOf(loggedOut).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("wallet_click", login.getStringExtra("source"));
    }

    @Test
    public void aWalletPushOpensTheSummaryThenCreditHistory() throws Exception {
        SignedInUser.asha();
        FcmResponse push = new FcmResponse();
        // A push of type 5, passed as the "fcm_data" extra, must lead the activity to show
        // ReferralHistoryFragment with no menu click.
        push.setType(5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("fcm_data", push);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        await(() -> shown(activity) instanceof ReferralHistoryFragment);
        assertTrue(shown(activity) instanceof ReferralHistoryFragment);
    }
}
