package com.rd.veuisdk.duet;

import com.talralio.api.APICallback;

/**
 * The app's callback object for the short-video API; one per process.
 */
public class TalraLioCallbackImpl implements APICallback {
    private static final TalraLioCallbackImpl INSTANCE = new TalraLioCallbackImpl();

    private TalraLioCallbackImpl() {
    }

    public static TalraLioCallbackImpl getInstance() {
        return INSTANCE;
    }
}
