/*
 * Stores the app's session values and one-time flags in a private SharedPreferences file, with a
 * typed getter and setter for each key. Callers normally go through getInstance, which keeps one
 * shared object, but the public constructor can build more. Every instance reads and writes the
 * same file, so all of them see the same data. Setters save with apply, which updates the
 * in-memory values at once and writes to disk in the background, so a getter called right after a
 * setter already returns the new value. Getters return null, false or 0 for keys never written,
 * and clearSession removes only the identity and token keys.
 */
package tech.selrodor.videoediting.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
  private final SharedPreferences prefs;
  private static AppPreferences instance;
  /**
   * File name shared by every instance; changing it would leave values saved under the old name
   * unread.
   */
  private final String prefName = "Video_edit_pref";

  // data members
  private static final String PREF_KEY_ACCESS_TOKEN = "PREF_KEY_ACCESS_TOKEN";
  /**
   * Each constant is the key a value is saved under on disk, so editing one makes the values
   * already saved under it unreachable.
   */
  private static final String PREF_KEY_USER_ID = "PREF_KEY_USER_ID";
  private static final String PREF_KEY_ONBOARDING_SCREEN_SHOWN = "PREF_KEY_ONBOARDING_SCREEN_SHOWN";
  private static final String PREF_KEY_REG_PROMPT = "PREF_KEY_REG_PROMPT";
  private static final String PREF_KEY_VIDEO_UPLOAD_PROMPT = "PREF_KEY_VIDEO_UPLOAD_PROMPT";
  private static final String PREF_KEY_VIDEO_UPLOADED = "PREF_KEY_VIDEO_UPLOADED";
  private static final String PREF_KEY_FCM_TOKEN = "PREF_KEY_FCM_TOKEN";
  private static final String PREF_KEY_LAST_USED = "PREF_KEY_LAST_USED";
  private static final String PREF_KEY_INSTALL_DATE = "PREF_KEY_INSTALL_DATE";
  private static final String PREF_KEY_REG_PROMPT_COUNT = "PREF_KEY_REG_PROMPT_COUNT";
  private static final String PREF_KEY_REFERRED_USER = "PREF_KEY_REFERRED_USER";
  private static final String DEVICE_ID_GENERATED = "DEVICE_ID_GENERATED";
  private static final String INTERNAL_DEVICE_ID = "INTERNAL_DEVICE_ID";
  private static final String PREF_KEY_LAST_PROMO_VIDEO_DAY = "PREF_KEY_LAST_PROMO_VIDEO_DAY";
  private static final String PREF_KEY_VIDEO_UPLOAD_PROMPT_COUNT = "PREF_KEY_VIDEO_UPLOAD_PROMPT_COUNT";
  private static final String PREF_KEY_MOBILE_NUMBER = "PREF_KEY_MOBILE_NUMBER";
  private static final String PREF_KEY_USER_NAME = "PREF_KEY_USER_NAME";
  private static final String PREF_KEY_UID = "PREF_KEY_UID";


  public AppPreferences(Context context) {
    prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
  }


  /**
   * The first call builds the instance from its context; later calls return that same object and
   * ignore their own context argument.
   */
  public static AppPreferences getInstance(Context context) {
    if (instance == null) {
      instance = new AppPreferences(context);
    }
    return instance;
  }

  public void setAccessToken(String accessToken) {
    prefs.edit().putString(PREF_KEY_ACCESS_TOKEN, accessToken).apply();
  }

  /**
   * Null means no token was ever stored, or clearSession has removed it.
   */
  public String getAccessToken() {
    return prefs.getString(PREF_KEY_ACCESS_TOKEN, null);
  }

  public void setUserId(String userId) {
    prefs.edit().putString(PREF_KEY_USER_ID, userId).apply();
  }

  public String getUserId() {
    return prefs.getString(PREF_KEY_USER_ID, null);
  }

  public String getFcmToken() {
    return prefs.getString(PREF_KEY_FCM_TOKEN, null);
  }

  public boolean isOnboardingScreenShown() {
    return prefs.getBoolean(PREF_KEY_ONBOARDING_SCREEN_SHOWN, false);
  }

  /**
   * Writes only true, and clearSession leaves this key in place, so the flag survives logout.
   */
  public void setOnboardingScreenShown() {
    prefs.edit().putBoolean(PREF_KEY_ONBOARDING_SCREEN_SHOWN, true).apply();
  }

  public boolean isRegPrompt() {
    return prefs.getBoolean(PREF_KEY_REG_PROMPT, false);
  }

  /**
   * Like the other no-argument flag setters, this can only ever write true.
   */
  public void setRegPrompt() {
    prefs.edit().putBoolean(PREF_KEY_REG_PROMPT, true).apply();
  }

  public boolean isVideoUploadPrompt() {
    return prefs.getBoolean(PREF_KEY_VIDEO_UPLOAD_PROMPT, false);
  }

  public void setVideoUploadPrompt() {
    prefs.edit().putBoolean(PREF_KEY_VIDEO_UPLOAD_PROMPT, true).apply();
  }

  public void setVideoUploaded() {
    prefs.edit().putBoolean(PREF_KEY_VIDEO_UPLOADED, true).apply();
  }

  public boolean isVideoUploaded() {
    return prefs.getBoolean(PREF_KEY_VIDEO_UPLOADED, false);
  }

  public void setFcmToken(String token) {
    prefs.edit().putString(PREF_KEY_FCM_TOKEN, token).apply();
  }

  public void setLastUsed(String lastUsed) {
    prefs.edit().putString(PREF_KEY_LAST_USED, lastUsed).apply();
  }

  public String getLastUsed() {
    return prefs.getString(PREF_KEY_LAST_USED, null);
  }

  public void setInstallDate(String date) {
    prefs.edit().putString(PREF_KEY_INSTALL_DATE, date).apply();
  }

  public String getInstallDate() {
    return prefs.getString(PREF_KEY_INSTALL_DATE, null);
  }

  public String getReferredUser() {
    return prefs.getString(PREF_KEY_REFERRED_USER, null);
  }

  public void setReferredUser(String userId) {
    prefs.edit().putString(PREF_KEY_REFERRED_USER, userId).apply();
  }

  public void setInternalDeviceId(String userId) {
    prefs.edit().putString(INTERNAL_DEVICE_ID, userId).apply();
  }

  public String getInternalDeviceId() {
    return prefs.getString(INTERNAL_DEVICE_ID, null);
  }

  /**
   * Returns 0 until setRegPromptCount stores a value; callers do their own counting, for example
   * reading 2 and storing 3.
   */
  public int getRegPromptCount() {
    return prefs.getInt(PREF_KEY_REG_PROMPT_COUNT, 0);
  }

  public void setRegPromptCount(int count) {
    prefs.edit().putInt(PREF_KEY_REG_PROMPT_COUNT, count).apply();
  }

  public boolean isDeviceIdGenerated() {
    return prefs.getBoolean(DEVICE_ID_GENERATED, false);
  }

  /**
   * Unlike the other flag setters, this one takes the value, so it can also clear the flag by
   * passing false.
   */
  public void setDeviceIdGenerated(boolean bool) {
    prefs.edit().putBoolean(DEVICE_ID_GENERATED, bool).apply();
  }

  public void setLastPromoVideoDay(String day) {
    prefs.edit().putString(PREF_KEY_LAST_PROMO_VIDEO_DAY, day).apply();
  }

  public String getLastPromoVideoDay() {
    return prefs.getString(PREF_KEY_LAST_PROMO_VIDEO_DAY, null);
  }

  public void setMobileNumber(String number) {
    prefs.edit().putString(PREF_KEY_MOBILE_NUMBER, number).apply();
  }

  public String getMobileNumber() {
    return prefs.getString(PREF_KEY_MOBILE_NUMBER, null);
  }

  public void setUid(String uid) {
    prefs.edit().putString(PREF_KEY_UID, uid).apply();
  }

  public String getUid() {
    return prefs.getString(PREF_KEY_UID, null);
  }

  public void setUserName(String name) {
    prefs.edit().putString(PREF_KEY_USER_NAME, name).apply();
  }

  public String getUserName() {
    return prefs.getString(PREF_KEY_USER_NAME, null);
  }

  public void setVideoUploadPromptCount(int count) {
    prefs.edit().putInt(PREF_KEY_VIDEO_UPLOAD_PROMPT_COUNT, count).apply();
  }

  public int getVideoUploadPromptCount() {
    return prefs.getInt(PREF_KEY_VIDEO_UPLOAD_PROMPT_COUNT, 0);
  }

  /**
   * Removes the seven identity and token keys, each in its own edit. Onboarding, the prompt flags
   * and counts, install date, last-used, promo day, uploaded and the device id keys are all kept.
   */
  public void clearSession() {
    prefs.edit().remove(PREF_KEY_ACCESS_TOKEN).apply();
    prefs.edit().remove(PREF_KEY_USER_ID).apply();
    prefs.edit().remove(PREF_KEY_FCM_TOKEN).apply();
    prefs.edit().remove(PREF_KEY_REFERRED_USER).apply();
    prefs.edit().remove(PREF_KEY_USER_NAME).apply();
    prefs.edit().remove(PREF_KEY_UID).apply();
    prefs.edit().remove(PREF_KEY_MOBILE_NUMBER).apply();
  }
}
