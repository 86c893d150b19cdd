// Stand-in for the video SDK (com.rd): the core's licence gate, which always refuses.
package com.rd.vecore;

import android.content.Context;

import com.rd.vecore.exception.InvalidStateException;

public final class RdVECore {
    private RdVECore() {
    }

    /** The maker's licence server is not reachable from a stand-in: every key is refused. */
    public static void initialize(Context context, String assetDir, String appKey, String appSecret, boolean keepAudio)
            throws InvalidStateException {
        throw new InvalidStateException("RdVECore licence refused (stand-in has no licence server)");
    }

    public static boolean isInitialized() {
        return false;
    }
}
