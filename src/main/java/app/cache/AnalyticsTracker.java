/*
 * Sends each analytics call to several trackers at once: the Facebook app events logger, the
 * analytics object from VideoEditApp, Flurry and Answers. A single eagerly created instance holds
 * no state and is shared through getInstance. Spaces become underscores only in names sent to the
 * VideoEditApp analytics object, and logEvent does not change names at all.
 */
package app.cache;

import android.content.Context;
import android.os.Bundle;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.utils.StringUtils;

public class AnalyticsTracker {
    private static final AnalyticsTracker instance = new AnalyticsTracker();
    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return instance;
    }
    public void endSession() {
        AppEventsLogger.onContextStop();
    }
    /**
     * Does the same as startFlurrySession: both only start a Flurry session for the given context.
     */
    public void initFlurry(Context context) {
        FlurryAgent.onStartSession(context);
    }

    public void startFlurrySession(Context context) {
        FlurryAgent.onStartSession(context);
    }

    /**
     * The Bundle reaches the first two loggers unchanged. Flurry and Answers receive only the
     * string entries, because getString returns null for missing or non-string values and those
     * are skipped. A null Bundle gives both of them an event with no parameters.
     */
    public void logEvent(final String eventName, final Bundle eventParameters) {
        VideoEditApp.getAppEventsLogger().logEvent(eventName, eventParameters);
        VideoEditApp.getAnalytics().logEvent(eventName, eventParameters);
        Map<String, String> flurryParams = new HashMap<>();

        CustomEvent event = new CustomEvent(eventName);

        if(eventParameters != null) {
            for (String key : eventParameters.keySet()) {
                String value = eventParameters.getString(key);
                if (value != null) {
                    flurryParams.put(key, value);
                    event.putCustomAttribute(key, value);
                }
            }
        }
        FlurryAgent.logEvent(eventName, flurryParams);
        Answers.getInstance().logCustom(event);
    }

    /**
     * Names that StringUtils.isEmpty rejects are skipped. For "Home Screen", Flurry and the app
     * events logger get the name as is, while the VideoEditApp analytics object gets "Home_Screen"
     * with no parameters.
     */
    public void logScreenView(String screenName) {
        if(!StringUtils.isEmpty(screenName)) {
            FlurryAgent.logEvent(screenName);
            VideoEditApp.getAppEventsLogger().logEvent(screenName);
            VideoEditApp.getAnalytics().logEvent(normalizeLabel(screenName), null);
        }
    }

    /**
     * In all three calls the label becomes the event name, the category goes under "Category" and
     * the action goes under "Label"; only logBundleEvent changes spaces in the values.
     */
    public void logCategorizedEvent(String category, String label, String action) {
        logFlurryEvent(category, label, action);
        logBundleEvent(category, label, action);
        logPrimaryEvent(category, label, action);
    }

    private void logBundleEvent(String category, String label, String action) {
        category = normalizeLabel(category);
        label = normalizeLabel(label);
        action = normalizeLabel(action);
        Bundle params = new Bundle();
        params.putString("Category", category);
        params.putString("Label", action);
        VideoEditApp.getAnalytics().logEvent(label, params);
    }

    private void logFlurryEvent(String category, String label, String action) {
        Map<String, String> params = new HashMap<>();
        params.put("Category", category);
        params.put("Label", action);
        FlurryAgent.logEvent(label, params);
    }

    private void logPrimaryEvent(String category, String label, String action) {
        Bundle params = new Bundle();
        params.putString("Category", category);
        params.putString("Label", action);
        VideoEditApp.getAppEventsLogger().logEvent(label, params);
    }

    /**
     * Replaces each space with an underscore, so "Video Saved" becomes "Video_Saved" and two
     * spaces give two underscores; other whitespace is kept.
     */
    private String normalizeLabel(String label) {
        if(!StringUtils.isEmpty(label)) {
            label = label.replaceAll(" ", "_");
        }
        return label;
    }
}
