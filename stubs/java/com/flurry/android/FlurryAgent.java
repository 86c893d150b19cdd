// Stand-in for Flurry Analytics: keeps the logged events in memory and writes them to the log.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";
    private static final List<String> events = new ArrayList<>();
    private static String apiKey;
    private static boolean logEnabled = true;
    private static int logLevel = Log.WARN;

    private FlurryAgent() {
    }

    public static synchronized void onStartSession(Context context) {
        log("session started for key " + apiKey);
    }

    public static void logEvent(String eventId) {
        logEvent(eventId, Collections.<String, String>emptyMap());
    }

    /**
     * This stub only keeps and logs the event; the real agent sends it to Flurry.
     */
    public static synchronized void logEvent(String eventId, Map<String, String> parameters) {
        events.add(eventId + " " + new HashMap<>(parameters));
        log("event " + eventId + " " + parameters);
    }

    private static void log(String message) {
        if (logEnabled) Log.println(logLevel, TAG, message);
    }

    /** Settings for the agent; build() applies them. */
    public static class Builder {
        private boolean logEnabled = true;
        private int logLevel = Log.WARN;

        public Builder withLogEnabled(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        /**
         * In this stub, this method and withContinueSessionMillis ignore their argument. Real
         * Flurry uses them for crash capture and the session timeout.
         */
        public Builder withCaptureUncaughtExceptions(boolean capture) {
            return this;
        }

        public Builder withContinueSessionMillis(long millis) {
            return this;
        }

        public Builder withLogLevel(int level) {
            logLevel = level;
            return this;
        }

        public void build(Context context, String key) {
            synchronized (FlurryAgent.class) {
                FlurryAgent.logEnabled = logEnabled;
                FlurryAgent.logLevel = logLevel;
                FlurryAgent.apiKey = key;
            }
        }
    }
}
