// Stand-in for Firebase Analytics: keeps the logged events in memory and writes each to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private final List<Bundle> events = new ArrayList<>();
    private String userId;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /** Keeps the event as a Bundle holding its name, its parameters and the user id at the time. */
    public synchronized void logEvent(String name, Bundle params) {
        Bundle event = params == null ? new Bundle() : new Bundle(params);
        event.putString("event_name", name);
        event.putString("user_id", userId);
        events.add(event);
        Log.i(TAG, "event " + name + " " + event);
    }

    public synchronized void setUserId(String id) {
        userId = id;
        Log.i(TAG, "user id " + id);
    }
}
