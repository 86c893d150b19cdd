// Stand-in for Crashlytics Answers: keeps the custom events in memory and writes each to the log.
package com.crashlytics.android.answers;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
    private final List<CustomEvent> events = new ArrayList<>();

    /** The Answers kit given to Fabric.with. */
    public static Answers getInstance() {
        return Fabric.getKit(Answers.class);
    }

    public synchronized void logCustom(CustomEvent event) {
        events.add(event);
        Log.i("Answers", "custom event " + event);
    }
}
