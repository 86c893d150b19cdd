/*
 * Runs the profile screen and the screens opened from it in one fragment container, and acts as
 * the listener for the profile, settings, password, wallet, email-verification and creator-reward
 * fragments, mostly by swapping fragments with replaceFragment or starting other activities. Most
 * server actions pass the same gates in order: a login check (else openLogin with a source tag), a
 * network check (else the no-network dialog), a loader, then an ApiClient call whose result goes
 * to a handler object built with this activity. A profile or banner image change runs through
 * request codes in turn: a permission request (200/201), the photo source dialog, a pick or
 * capture result (100–103), a UCrop crop (300/301) and finally an upload. The fields launchType,
 * userId and currentPosition are shared by the analytics bundles and the intents this class
 * builds.
 */
package tech.selrodor.videoediting.ui.profile;

import app.network.api.BackendUrl;
import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.rd.lib.utils.CoreUtils;
import com.yalantis.ucrop.UCrop;

import app.cache.AnalyticsTracker;
import app.cache.LoginChecker;
import app.event.model.CacheClearedEvent;
import app.network.api.ApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.request.FollowRequest;
import tech.selrodor.videoediting.network.request.ShareContestUrlRequest;
import tech.selrodor.videoediting.network.request.UpdatePasswordRequest;
import tech.selrodor.videoediting.network.request.UpdateProfileRequest;
import tech.selrodor.videoediting.network.request.VerifyEmailRequest;
import tech.selrodor.videoediting.network.request.WalletRedeemRequest;
import tech.selrodor.videoediting.network.response.FcmResponse;
import tech.selrodor.videoediting.network.response.UserProfile;
import tech.selrodor.videoediting.network.response.VideoItem;
import tech.selrodor.videoediting.ui.HomeActivity;
import tech.selrodor.videoediting.ui.home.VideoControlActivity;
import tech.selrodor.videoediting.ui.model.AccountForm;
import tech.selrodor.videoediting.ui.model.ListItemHomeVideo;
import tech.selrodor.videoediting.ui.model.ListItemIcon;
import tech.selrodor.videoediting.ui.model.ListItemVideo;
import tech.selrodor.videoediting.ui.model.ListItemVideoThumb;
import tech.selrodor.videoediting.ui.model.ProfileDetails;
import tech.selrodor.videoediting.ui.model.WalletDetails;
import tech.selrodor.videoediting.ui.upload.UploadActivity;
import tech.selrodor.videoediting.ui.wallet.ReferralHistoryFragment;
import tech.selrodor.videoediting.ui.wallet.WalletFaqFragment;
import tech.selrodor.videoediting.ui.wallet.WalletHistoryFragment;
import tech.selrodor.videoediting.ui.wallet.WalletRedemptionFragment;
import tech.selrodor.videoediting.ui.wallet.WalletSummaryFragment;
import tech.selrodor.videoediting.ui.web.CommonWebViewActivity;
import tech.selrodor.videoediting.utils.AppPreferences;
import tech.selrodor.videoediting.utils.ColorUtils;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.MessageUtils;
import tech.selrodor.videoediting.utils.NetworkUtils;
import tech.selrodor.videoediting.utils.StringUtils;

public class ProfileActivity extends VideoControlActivity implements ProfileFragment.ProfileActions,
        UpdateProfileFragment.ProfileUpdateListener, AccountSettingsFragment.AccountSettingsListener,
        ChangePasswordFragment.ChangePasswordListener, WalletSummaryFragment.SummaryListener,
        WalletRedemptionFragment.RedemptionListener, EmailVerificationFragment.EmailVerificationListener,
        CreatorRewardsGuidelinesFragment.CreatorRewardsListener,
        CreatorRewardRegistrationFragment.CreatorRewardListener {

    /**
     * Read from the "launch_type" extra in initFragment, default 0; analytics bundles log 1 as
     * own_profile "No" and any other value as "Yes".
     */
    private int launchType;
    /**
     * Profile owner id from the "user_id" extra; may be null or empty, in which case resolveUserId
     * falls back to the signed-in user's uid.
     */
    private String userId;
    /**
     * Zero-based index of the tapped video, written by buildVideoList and read afterwards when the
     * HomeActivity intent is filled; it keeps its previous value (0 at first) if no video in the
     * list matches.
     */
    private int currentPosition;
    ProfileFragment profileFragment;
    /**
     * Starts true and is cleared on the first handleFcmResponse call, so the push payload can open
     * the wallet at most once per activity instance.
     */
    private boolean isPushHandled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initFragment must run before the analytics bundle is built, because it is what sets
        // userId and launchType from the intent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        FcmResponse fcmResponse = getIntent().getParcelableExtra("fcm_data");
        // The profile fragment is added first so that a push-driven wallet summary, opened next by
        // handleFcmResponse, replaces it rather than being added underneath it.
        initFragment(fcmResponse);
        handleFcmResponse(fcmResponse);
        initToolbar();
        setToolbarTitle(getString(R.string.app_name));
        setHomeButtonEnabled(true);
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        if (getIntent().hasExtra("source")) {
            bundle.putString("source", getIntent().getStringExtra("source"));
        }
        bundle.putString("own_profile", launchType == 1 ? "No" : "Yes");
        logEvent("ProfileScreenOpen", bundle);
    }

    /**
     * Only the types 5, 6, 7 and 11 open the wallet summary, tagged "push_notification"; any other
     * type, or a null payload, leaves the profile fragment showing.
     */
    private void handleFcmResponse(FcmResponse fcmResponse) {
        if (isPushHandled) {
            isPushHandled = false;
            if (fcmResponse != null) {
                int type = fcmResponse.getType();
                if (type == 5 || type == 6 || type == 7 || type == 11) {
                    openWalletSummary(fcmResponse, "push_notification");
                }
            }
        }
    }

    /**
     * Re-reads launch_type and user_id from the launching intent on each call, so
     * onRegistrationComplete gets the same profile target as onCreate did.
     */
    private void initFragment(FcmResponse fcmResponse) {
        launchType = getIntent().getIntExtra("launch_type", 0);
        userId = getIntent().getStringExtra("user_id");
        profileFragment = ProfileFragment.newInstance(fcmResponse, userId, launchType);
        addFragment(R.id.fragment_container, profileFragment, "");
    }

    private void openReferralPolicy() {
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        intent.putExtra("web_url", BackendUrl.of("http://videoapp.example/ref_earn_policy.html"));
        startActivity(intent);
    }

    private void openCommunityGuidelines() {
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        intent.putExtra("web_url", BackendUrl.of("https://videoapp.example/web/app/guidelines"));
        startActivity(intent);
    }

    @Override
    protected void showSavedVideo(String outputPath, String videoId, String videoTitle) {

    }

    /**
     * The profileDetails are passed to the response handler as well as sent, so the handler has
     * the values that were submitted; only name and description go into the request.
     */
    @Override
    public void onProfileSaved(ProfileDetails profileDetails) {
        if (LoginChecker.getInstance().isLoggedIn()) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                DialogUtils.showLoader(this, getString(R.string.loading));
                UpdateProfileRequest updateProfileRequest = new UpdateProfileRequest(profileDetails.getName(), profileDetails.getDescription());
                ApiClient.getInstance().updateProfile(updateProfileRequest, new UserClearResponseHandler(this, profileDetails));
            } else {
                DialogUtils.showNoNetworkDialog(this);
            }
        } else {
            openLogin("save_profile_click");
        }
    }

    /**
     * Logging out is a two-step flow: this confirmation dialog, then ProfileDialogCallback, which
     * gets this activity and can reach performLogout, resetSession and logout.
     */
    public void onLogoutClicked() {
        DialogUtils.showDoubleButtonDialog(this, getString(R.string.logout_title), getString(R.string.logout_desc), getString(R.string.okay),
                getString(R.string.cancel), new ProfileDialogCallback(this));
    }

    private void logoutFacebook() {
        LoginManager.getInstance().logOut();
    }

    private void signOutGoogle() {
        // GoogleSignIn.getClient needs a GoogleSignInOptions, so the sign-in options are rebuilt
        // here with the web client id and email scope just to obtain a client to sign out with.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        // The sign-out result is not awaited; performLogout goes on to the backend logout straight
        // after starting it.
        mGoogleSignInClient.signOut().addOnCompleteListener(this, task -> {
            // Nothing to do
        });
    }

    private void clearLocalState() {
        // Posts a CacheClearedEvent through the presenter inherited from the base activity.
        presenter.clearLocalState(new CacheClearedEvent());
    }

    final void resetSession() {
        AppPreferences.getInstance(this).clearSession();
    }

    final void logout() {
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing HomeActivity in the task forward
        // instead of stacking a new one; this activity then finishes so back does not return to
        // the logged-out profile.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("source", "profile_logout");
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }

    /**
     * Clears the app cache on disk and shows the toast before notifying other parts of the app
     * through clearLocalState.
     */
    private void clearCache() {
        ColorUtils.clearAppCache(this);
        MessageUtils.showToast(this, getString(R.string.cache_cleared));
        clearLocalState();
    }

    /**
     * The analytics session and both social sign-outs are ended only when the network is
     * available; offline, nothing is signed out and only the no-network dialog appears.
     */
    final void performLogout() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            AnalyticsTracker.getInstance().endSession();
            logoutFacebook();
            signOutGoogle();
            DialogUtils.showLoader(this, getString(R.string.loading));
            ApiClient.getInstance().logout(new LogoutCallback(this));
        } else {
            DialogUtils.showNoNetworkDialog(this);
        }
    }

    @Override
    public void onEditProfile(UserProfile userProfile) {
        logEvent("EditProfileClick", new Bundle());
        replaceFragment(R.id.fragment_container, UpdateProfileFragment.newInstance(userProfile), "");
    }

    public void inviteFriends() {
        shareContest();
    }

    /**
     * The sender is the signed-in user from app utils, not the profile being viewed, together with
     * the platform tag, the promo URL resource and the constant 101.
     */
    private ShareContestUrlRequest buildShareContestRequest() {
        String currentUserId = VideoEditApp.getAppUtils().getUserId();
        String url = getString(R.string.src_promo_url);
        return new ShareContestUrlRequest(currentUserId, "Android", url, 101);
    }

    @Override
    public void openTermsAndConditions() {
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        intent.putExtra("web_url", BackendUrl.of("https://videoapp.example/web/app/creator_guidelines"));
        intent.putExtra("page_title", getString(R.string.terms_and_conditions));
        startActivity(intent);
    }

    @Override
    public void onTermsClicked() {
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        intent.putExtra("web_url", BackendUrl.of("https://videoapp.example/web/app/creator_terms"));
        intent.putExtra("page_title", getString(R.string.terms_and_conditions));
        startActivity(intent);
    }

    @Override
    public void onWallet() {
        logEvent("WalletHistoryClick", new Bundle());
        replaceFragment(R.id.fragment_container, WalletHistoryFragment.newInstance(), "");
    }

    @Override
    public void onFaq() {
        logEvent("WalletFAQClick", new Bundle());
        replaceFragment(R.id.fragment_container, WalletFaqFragment.newInstance(), "");
    }

    @Override
    public void onReferFriend() {
        logEvent("WalletScreenInviteClick", new Bundle());
        inviteFriends();
    }

    /**
     * Logs its own WalletClick event with source "profile_screen"; the login check happens later
     * inside openWalletSummary.
     */
    @Override
    public void openWallet() {
        Bundle bundle = new Bundle();
        bundle.putString("source", "profile_screen");
        bundle.putString("own_profile", launchType == 1 ? "No" : "Yes");
        logEvent("WalletClick", bundle);
        openWalletSummary(null, "menu_wallet_click");
    }

    /**
     * The click is logged before the login check, so anonymous taps are counted too.
     */
    @Override
    public void openAccountSettings() {
        Bundle bundle = new Bundle();
        bundle.putString("source", "profile_screen");
        bundle.putString("own_profile", launchType == 1 ? "No" : "Yes");
        logEvent("AccountSettingsClick", bundle);
        if (LoginChecker.getInstance().isLoggedIn()) {
            openAccountSettings2();
        } else {
            openLogin("account_settings_click");
        }
    }

    @Override
    public void onSettingSelected(ListItemIcon listItemIcon) {
        Bundle bundle = new Bundle();
        switch (listItemIcon.getPosition()) {
            case 1:
                openWalletSummary(null, "account_setting_wallet_click");
                bundle.putString("own_profile", launchType == 1 ? "No" : "Yes");
                bundle.putString("source", "account_settings");
                logEvent("WalletClick", bundle);
                break;
            case 2:
                clearCache();
                logEvent("SettingsScreenClearCacheClick", bundle);
                break;
            case 3:
                logEvent("SettingsScreenClearPrivacyPolicyClick", bundle);
                openReferralPolicy();
                break;
            case 4:
                logEvent("SettingsScreenChangePasswordClick", bundle);
                openChangePassword();
                break;
            case 5:
                logEvent("SettingsScreenLogoutClick", bundle);
                onLogoutClicked();
                break;
            case 6:
                logEvent("SettingsScreenShareClick", bundle);
                onReferFriend();
                break;
            case 7:
                logEvent("SettingsScreenCommunityGuidelineClick", bundle);
                openCommunityGuidelines();
                break;
        }
    }

    @Override
    public void onChangePassword(AccountForm changePasswordForm) {
        if (LoginChecker.getInstance().isLoggedIn()) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                DialogUtils.showLoader(this, getString(R.string.loading));
                UpdatePasswordRequest updatePasswordRequest = new UpdatePasswordRequest(changePasswordForm.getOldPassword(),
                        changePasswordForm.getNewPassword());
                ApiClient.getInstance().updatePassword(updatePasswordRequest, new ProfileUpdateResponseHandler(this));
            } else {
                DialogUtils.showNoNetworkDialog(this);
            }
        } else {
            openLogin("change_password_click");
        }
    }

    /**
     * Builds a plain-text ACTION_SEND intent whose message is "Download <app name> from
     * <referralCode>", and starts it directly, without a chooser.
     */
    final void shareApp(String referralCode) {
        String msg = "Download " + getString(R.string.app_name) + " from " + referralCode;
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, msg);
        startActivity(sharingIntent);
    }

    /**
     * Both gates and the request build run only when online, and the loader stays up until
     * ShareLinkResponseHandler gets a reply.
     */
    private void shareContest() {
        String text = getString(R.string.app_name);
        String url = VideoEditApp.getAppUtils().getUserId();
        if (NetworkUtils.isNetworkAvailable(this)) {
            DialogUtils.showLoader(this, getString(R.string.loading));
            ApiClient.getInstance().createContestShareLink(buildShareContestRequest(), new ShareLinkResponseHandler(this));
        } else {
            DialogUtils.showNoNetworkDialog(this);
        }
    }

    private void openAccountSettings2() {
        replaceFragment(R.id.fragment_container, AccountSettingsFragment.newInstance(), "");
    }

    /**
     * Also checked by login even though it is reached from account settings, which
     * openAccountSettings opens only for a logged-in user.
     */
    private void openChangePassword() {
        if (LoginChecker.getInstance().isLoggedIn()) {
            replaceFragment(R.id.fragment_container, ChangePasswordFragment.newInstance(), "");
        } else {
            openLogin("change_password_click");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    File file = getFileFromIntent(intent);
                    // If getFileFromIntent returns null, cropProfilePic skips it silently and
                    // nothing further happens.
                    cropProfilePic(file);
                    break;
                case 101:
                    cropProfilePic(createSmallProfilePic());
                    break;
                case 102:
                    File bannerFile = getFileFromIntent(intent);
                    cropBanner(bannerFile);
                    break;
                case 103:
                    // Banner captures also come from the profile picture file, since
                    // createSmallProfilePic always reads profilePicFile().
                    cropBanner(createSmallProfilePic());
                    break;
                case 300:
                    // UCrop.getOutput returns the destination Uri given in cropProfilePic, a file
                    // Uri in the cache dir, so its path can be turned straight into a File.
                    final Uri resultUri = UCrop.getOutput(intent);
                    if (resultUri != null) {
                        File croppedPic = new File(resultUri.getPath());
                        uploadProfilePic(croppedPic);
                    }
                    break;
                case 301:
                    Uri resultUri2 = UCrop.getOutput(intent);
                    if (resultUri2 != null) {
                        File croppedPic = new File(resultUri2.getPath());
                        uploadBanner(croppedPic);
                    }
                    break;
            }
        } else {
            // Any result other than RESULT_OK is logged with the request code as source; only 100
            // and 101 count as profile-pic cancels, so every other code, 300 and 301 included, is
            // logged as a banner cancel.
            Bundle bundle = new Bundle();
            bundle.putString("source", String.valueOf(requestCode));
            if (requestCode == 100 || requestCode == 101) {
                logEvent("ProfilePicActionCancelled", bundle);
            } else {
                logEvent("BannerPicActionCancelled", bundle);
            }
        }
    }

    /**
     * Resolves the content Uri to a file path through the MediaStore DATA column and returns null
     * when the intent is null, it has no data Uri, the query returns no cursor or no rows, or the
     * path is null; only the first and last cases show the invalid-image snackbar.
     */
    private File getFileFromIntent(@Nullable Intent intent) {
        File file = null;
        if (intent != null) {
            Uri contentUri = intent.getData();
            String[] projection = {MediaStore.Images.Media.DATA};
            if (contentUri != null) {
                Cursor photoCursor = getContentResolver().query(contentUri, projection, null, null, null);
                if (photoCursor != null) {
                    if (photoCursor.moveToFirst()) {
                        int index = photoCursor.getColumnIndex(projection[0]);
                        String filePath = photoCursor.getString(index);
                        if (filePath != null) {
                            file = new File(filePath);
                        } else {
                            showInvalidImageMessage();
                        }
                    }
                    // Closed whenever the query returned a cursor, including when it had no rows.
                    photoCursor.close();
                }
            }
        } else {
            showInvalidImageMessage();
        }
        return file;
    }

    private void showInvalidImageMessage() {
        MessageUtils.showSnackbarIfNotEmpty(findViewById(android.R.id.content), getString(R.string.invalid_image_selected));
    }

    @Override
    @TargetApi(23)
    public void changeProfilePic() {
        // Without all three storage and camera permissions, request 200 is sent and
        // onRequestPermissionsResult reopens the source dialog once every permission is granted;
        // when CoreUtils.hasM() is false, no runtime check is made.
        if (CoreUtils.hasM()) {
            int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int camPermission = checkSelfPermission(Manifest.permission.CAMERA);
            if (writePermission == PackageManager.PERMISSION_GRANTED &&
                    readPermission == PackageManager.PERMISSION_GRANTED &&
                    camPermission == PackageManager.PERMISSION_GRANTED) {
                // The camera request code comes first: 101 for a capture, 100 for an album pick.
                showPhotoSourceDialog(101, 100);
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA}, 200);
            }
        } else {
            showPhotoSourceDialog(101, 100);
        }
    }

    private void uploadBanner(File bannerFile) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            DialogUtils.showLoader(this, getString(R.string.loading));
            ApiClient.getInstance().uploadFile(bannerFile, new BannerUploadCallback(this));
        } else {
            DialogUtils.showNoNetworkDialog(this);
        }
    }

    /**
     * Only the OTP is sent; the email passed to verifyOtp is not part of the request.
     */
    private void verifyEmail2(String otp) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            DialogUtils.showLoader(this, null);
            VerifyEmailRequest verifyEmailRequest = new VerifyEmailRequest();
            verifyEmailRequest.setVerificatioCode(otp);
            ApiClient.getInstance().verifyEmail(verifyEmailRequest, new SignOutResponseHandler(this));
        } else {
            DialogUtils.showNoNetworkDialog(this);
        }
    }

    /**
     * The wallet is always opened for the signed-in user's id from app utils, not for the userId
     * of the profile being viewed; opened is the analytics source and fcmResponse may be null.
     */
    private void openWalletSummary(FcmResponse fcmResponse, String opened) {
        if (LoginChecker.getInstance().isLoggedIn()) {
            replaceFragment(R.id.fragment_container, WalletSummaryFragment.newInstance(opened, fcmResponse,
                    VideoEditApp.getAppUtils().getUserId()), "");
        } else {
            openLogin("wallet_click");
        }
    }

    @Override
    public void onPaytmRedeemRequested(String identifier) {
        verifyEmail(identifier);
    }

    @Override
    public void verifyEmail(String email) {
        // ProfileDialogRetryCallback receives the email, so a confirm from the dialog can start
        // the verification mail through requestVerificationEmail or loadUserPage.
        DialogUtils.showConfirmDialog(this, getString(R.string.email_not_verified), getString(R.string.email_verification_desc), true,
                new ProfileDialogRetryCallback(this, email));
    }

    @Override
    public void onRegistrationComplete() {
        // Pops every back-stack entry, then initFragment adds a fresh ProfileFragment without push
        // data so the profile reloads after registration.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        initFragment(null);
    }

    @Override
    public void resendOtp(String email) {
        loadUserPage(email, false);
    }

    /**
     * resend is only passed on to VerificationEmailSentHandler together with the email; resendOtp
     * passes false and other callers reach this through requestVerificationEmail.
     */
    private void loadUserPage(String email, boolean resend) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            DialogUtils.showLoader(this, null);
            ApiClient.getInstance().fetchStatus(new VerificationEmailSentHandler(this, resend, email));
        } else {
            DialogUtils.showNoNetworkDialog(this);
        }
    }

    @Override
    public void openCrp(boolean eligibilityStatus, boolean status) {
        Bundle bundle = new Bundle();
        bundle.putString("crp_eligible_status", eligibilityStatus ? "Yes" : "No");
        bundle.putString("crp_complete_status", status ? "Yes" : "No");
        logEvent("CreatorRewardClick", bundle);
        replaceFragment(R.id.fragment_container, CreatorRewardsGuidelinesFragment.newInstance(eligibilityStatus), "");
    }

    @Override
    public void proceed() {
        logEvent("CreatorRewardProceedClick", new Bundle());
        replaceFragment(R.id.fragment_container, CreatorRewardRegistrationFragment.newInstance(), "");
    }

    @Override
    public void onEditCancelled() {
        logEvent("ChangeProfilePicClick", new Bundle());
        changeProfilePic();
    }

    @Override
    @TargetApi(23)
    public void changeBannerImage() {
        logEvent("ChangePrfoileBannerClick", new Bundle());
        if (CoreUtils.hasM()) {
            int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int camPermission = checkSelfPermission(Manifest.permission.CAMERA);
            if (writePermission == PackageManager.PERMISSION_GRANTED &&
                    readPermission == PackageManager.PERMISSION_GRANTED &&
                    camPermission == PackageManager.PERMISSION_GRANTED) {
                showPhotoSourceDialog(103, 102);
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA}, 201);
            }
        } else {
            showPhotoSourceDialog(103, 102);
        }
    }

    /**
     * Receives the 1:1 UCrop output from request 300; ProfilePicCallback handles the server reply.
     */
    private void uploadProfilePic(File croppedPic) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            DialogUtils.showLoader(this, getString(R.string.loading));
            ApiClient.getInstance().uploadProfilePicture(croppedPic, new ProfilePicCallback(this));
        } else {
            DialogUtils.showNoNetworkDialog(this);
        }
    }

    @NonNull
    final File profilePicFile() {
        String imagePath = ColorUtils.getStorageDir() + "/image/";
        File file = new File(imagePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        imagePath = imagePath + "profile_pic.jpg";
        return new File(imagePath);
    }

    private void showPhotoSourceDialog(final int cameraRequest, final int albumRequest) {
        // PhotoSourceCallback keeps both codes so that the choice in the dialog leads to the
        // matching onActivityResult branch.
        DialogUtils.showImageSourceDialog(this, new PhotoSourceCallback(this, cameraRequest, albumRequest));
    }

    /**
     * Decodes profilePicFile() with default options, so the image keeps its full pixel size, then
     * deletes the source and writes the bitmap as profile_pic_small.jpg at JPEG quality 85 in the
     * same folder; any failure, including a null bitmap from a missing file, is caught and returns
     * null.
     */
    private File createSmallProfilePic() {
        File profilePic = profilePicFile();
        File smallFile = null;
        try {

            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap photo = BitmapFactory.decodeFile(profilePic.getAbsolutePath(), options);
            String storageDir = ColorUtils.getStorageDir() + File.separator + "image";
            // The source file is deleted before the copy is written, so if compressing fails
            // afterwards neither file is left with the image.
            profilePic.delete();
            smallFile = new File(storageDir, "profile_pic_small.jpg");
            FileOutputStream fOut = new FileOutputStream(smallFile);
            try {
                photo.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
                fOut.flush();
            } finally {
                fOut.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            smallFile = null;
        }
        return smallFile;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For each permission in order, a granted event is logged until the first denial, which
        // logs a denied event and stops; e.g. granted, granted, denied logs two grants and one
        // denial, and no dialog opens. With an empty permissions array the loop never runs and the
        // dialog opens.
        if (requestCode == 200) {
            boolean granted = true;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_permission),
                            getString(R.string.event_storage_permission_denied),
                            getString(R.string.event_category_profile));
                    granted = false;
                    break;
                } else {
                    AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_permission),
                            getString(R.string.event_storage_permission_granted),
                            getString(R.string.event_category_profile));
                }
            }
            if (granted) {
                showPhotoSourceDialog(101, 100);
            }
        } else if (requestCode == 201) {
            boolean granted = true;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_permission),
                            getString(R.string.event_storage_permission_denied),
                            getString(R.string.event_category_profile));
                    granted = false;
                    break;
                } else {
                    AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.event_category_permission),
                            getString(R.string.event_storage_permission_granted),
                            getString(R.string.event_category_profile));
                }
            }
            if (granted) {
                showPhotoSourceDialog(103, 102);
            }
        }
    }

    private void cropProfilePic(File cameraPic) {
        // Missing or null input is ignored, so UCrop starts only for a file that exists on disk.
        if (cameraPic != null && cameraPic.exists()) {
            Uri sourceUri = Uri.fromFile(cameraPic);
            UCrop.Options options = new UCrop.Options();
            options.setActiveWidgetColor(ContextCompat.getColor(this, R.color.default_color));
            options.setCircleDimmedLayer(true);
            options.setLogoColor(Color.TRANSPARENT);
            options.setToolbarColor(ContextCompat.getColor(this, R.color.toolbar_bg));
            options.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
            options.setToolbarTitle(getString(R.string.preview_crop));
            // A 1:1 aspect with a circular dimmed overlay, written to profile_pic.png in the cache
            // dir; the result returns with request code 300.
            UCrop.of(sourceUri, profilePicUri()).withAspectRatio(1, 1)
                    .withOptions(options)
                    .start(this, 300);
        }
    }

    /**
     * A fixed name, so each new crop overwrites the previous output in the cache dir.
     */
    private Uri profilePicUri() {
        String path = getCacheDir().getAbsolutePath() + File.separator + "profile_pic.png";
        File file = new File(path);
        return Uri.fromFile(file);
    }

    private Uri bannerUri() {
        String path = getCacheDir().getAbsolutePath() + File.separator + "banner.png";
        File file = new File(path);
        return Uri.fromFile(file);
    }

    /**
     * A 16:9 crop with no circular overlay, written to banner.png in the cache dir and returned
     * under request code 301.
     */
    private void cropBanner(File cameraPic) {
        if (cameraPic != null && cameraPic.exists()) {
            Uri sourceUri = Uri.fromFile(cameraPic);
            UCrop.Options options = new UCrop.Options();
            options.setActiveWidgetColor(ContextCompat.getColor(this, R.color.default_color));
            options.setLogoColor(Color.TRANSPARENT);
            options.withAspectRatio(16, 9);
            options.setToolbarColor(ContextCompat.getColor(this, R.color.toolbar_bg));
            options.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
            options.setToolbarTitle(getString(R.string.preview_crop));
            UCrop.of(sourceUri, bannerUri()).withOptions(options).start(this, 301);
        }
    }

    @Override
    protected void logEvent(String event, Bundle bundle) {
        AnalyticsTracker.getInstance().logEvent(event, bundle);
    }

    // Falls back to the signed-in user's id when no profile user was passed in
    private String resolveUserId() {
        return StringUtils.isEmpty(userId) ? VideoEditApp.getAppUtils().getUid() : userId;
    }

    @Override
    public void unfollow(String targetUserId) {
        if (LoginChecker.getInstance().isLoggedIn()) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                FollowRequest followRequest = new FollowRequest(targetUserId);
                ApiClient.getInstance().unfollowUser(followRequest, new UnfollowResponseHandler(this));
            } else {
                DialogUtils.showNoNetworkDialog(this);
            }
        } else {
            openLogin("profile_screen_user_un_follow_clicked");
        }
    }

    @Override
    public void follow(String targetUserId) {
        if (LoginChecker.getInstance().isLoggedIn()) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                FollowRequest followRequest = new FollowRequest(targetUserId);
                ApiClient.getInstance().followUser(followRequest, new FollowResponseHandler(this));
            } else {
                DialogUtils.showNoNetworkDialog(this);
            }
        } else {
            openLogin("profile_screen_user_follow_clicked");
        }
    }

    @Override
    public void openFollowing() {
        Bundle bundle = new Bundle();
        bundle.putString("own_profile", launchType == 1 ? "No" : "Yes");
        logEvent("FollowingClick", bundle);
        replaceFragment(R.id.fragment_container, FollowerListFragment.newInstance(resolveUserId(), 2), "");
    }

    @Override
    public void openFollowers() {
        Bundle bundle = new Bundle();
        bundle.putString("own_profile", launchType == 1 ? "No" : "Yes");
        logEvent("FollowerListClick", bundle);
        replaceFragment(R.id.fragment_container, FollowerListFragment.newInstance(resolveUserId(), 1), "");
    }

    @Override
    public void onVideoOpened(ListItemVideoThumb thumb, List<VideoItem> videos) {
        if (thumb != null && thumb.getVideo() != null) {
            if (thumb.getVideo().isDraft()) {
                Intent intent = new Intent(this, UploadActivity.class);
                intent.putExtra("file_path", thumb.getVideo().getVideoUrl());
                intent.putExtra("launch_type", 3);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("video_list", buildVideoList(thumb, videos));
                intent.putExtra("launch_type", 2);
                // Must stay after the video_list extra: buildVideoList sets currentPosition while
                // that extra is built, and Java evaluates these calls in order.
                intent.putExtra("current_position", currentPosition);
                intent.putExtra("source", "profile_screen");
                startActivity(intent);
            }
        }
    }

    @Override
    public void onFcmVideoOpened(ListItemVideoThumb thumb, List<VideoItem> videos, FcmResponse fcmResponse) {
        Intent intent = new Intent(this, HomeActivity.class);
        // Same ordering rule as onVideoOpened: buildVideoList sets currentPosition before the next
        // extra reads it.
        intent.putExtra("video_list", buildVideoList(thumb, videos));
        intent.putExtra("launch_type", 2);
        intent.putExtra("current_position", currentPosition);
        intent.putExtra("source", "profile_screen");
        intent.putExtra("fcm_data_from_profile", fcmResponse);
        startActivity(intent);
    }

    // Also stores the index of the tapped video in currentPosition
    private ArrayList<ListItemHomeVideo> buildVideoList(ListItemVideoThumb thumb, List<VideoItem> videos) {
        ArrayList<ListItemHomeVideo> homeVideos = new ArrayList<>(videos.size());
        int index = 0;
        for (VideoItem item : videos) {
            // Incremented before the comparison, so the match sits at index - 1; e.g. a tapped
            // video third in the list gives index 3 and currentPosition 2.
            index++;
            ListItemVideo video = new ListItemVideo();
            // A null thumb id matches nothing, so no item is featured and currentPosition keeps
            // its old value.
            if (thumb.getVideo().getId() != null && thumb.getVideo().getId().equals(item.getId())) {
                video.setFeatured(true);
                currentPosition = index - 1;
            }
            // ListItemVideo holds each VideoItem datum under another name, as ListItemMapper
            // fills it (see ListItemVideo).
            video.setVideoId(item.getId());
            video.setTitle(item.getVideoUrl());
            video.setPreviewUrl(item.getAudioId());
            video.setLikeCount(item.getPrivacy());
            video.setShareUrl(item.getAudioName());
            video.setThumbnailUrl(item.getUsername());
            video.setCategory(item.getUniqueUsername());
            video.setCommentCount(item.getCanDownload());
            video.setUrl(item.getUserId());
            video.setDescription(item.getTitle());
            video.setViewCount(item.getViewedCount());
            video.setCommentsEnabled(item.isCurrentUserFollowed());
            video.setPlayable(item.isUserLiked());
            video.setStartTime(item.getLikeCount());
            video.setTimestamp(item.getShareCount());
            video.setEndTime(item.getCommentCount());
            video.setChannelName(item.getProfilePic());
            video.setChannelId(item.getThumbnailUrl());
            homeVideos.add(video);
        }
        return homeVideos;
    }

    @Override
    public void trackEvent(String source) {
        openLogin(source);
    }

    @Override
    public void verifyOtp(String email, String otp) {
        verifyEmail2(otp);
    }

    @Override
    public void onCreditHistory(WalletDetails walletDetails) {
        logEvent("WalletHistoryClick", new Bundle());
        replaceFragment(R.id.fragment_container, ReferralHistoryFragment.newInstance(walletDetails), "");
    }

    @Override
    public void onRedeemConfirmed(WalletDetails walletDetails) {
        if (LoginChecker.getInstance().isLoggedIn()) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                DialogUtils.showLoader(this, getString(R.string.loading));
                ApiClient.getInstance().redeemWallet(buildRedeemRequest(walletDetails), new WalletRedeemResponseHandler(this));
            } else {
                DialogUtils.showNoNetworkDialog(this);
            }
        } else {
            openLogin("WalletRedeemClick");
        }
    }

    private WalletRedeemRequest buildRedeemRequest(WalletDetails walletDetails) {
        WalletRedeemRequest walletRedeemRequest = new WalletRedeemRequest();
        // Redeems the full balance in one request: the points earned, which
        // WalletSummaryFragment.mapToDetails stores as text in accountNumber.
        walletRedeemRequest.setRedeemPoints(walletDetails.getAccountNumber());
        return walletRedeemRequest;
    }

    @Override
    public void onRedeem(WalletDetails walletDetails) {
        logEvent("RedeemClick", new Bundle());
        replaceFragment(R.id.fragment_container, WalletRedemptionFragment.newInstance(walletDetails), "");
    }

    /**
     * Static entry point for code outside this class, so it can call loadUserPage with a chosen
     * resend flag.
     */
    static void requestVerificationEmail(ProfileActivity activity, String email, boolean resend) {
        activity.loadUserPage(email, resend);
    }
}
