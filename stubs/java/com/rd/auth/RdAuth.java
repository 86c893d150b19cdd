// Stand-in for the video SDK (com.rd): the recorder's licence and live-streaming entitlement check; it always refuses.
package com.rd.auth;

import android.content.Context;

public final class RdAuth {
    /** Entitlement answer meaning "not enabled" (1 would mean "expired"). */
    public static final int NOT_ENABLED = 2;

    private RdAuth() {
    }

    /**
     * The maker's licence server is not reachable from a stand-in: the key is refused and not kept.
     * Answers 0 when the key is granted, else why not (here always NOT_ENABLED).
     */
    public static int init(Context context, String appKey, String appSecret, String extra) {
        return NOT_ENABLED;
    }

    public static int enableLiveBase() { return NOT_ENABLED; }

    public static int enableLiveYun() { return NOT_ENABLED; }

    /** No push address is ever granted. */
    public static void getUidRtmp(String request) {
    }
}
