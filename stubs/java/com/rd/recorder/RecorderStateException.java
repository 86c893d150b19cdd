// Stand-in for the video SDK (com.rd): a recorder failure with its result code.
package com.rd.recorder;

import android.os.RemoteException;

public class RecorderStateException extends RemoteException {
    private final int result;

    public RecorderStateException(String message) { this(-1, message); }

    public RecorderStateException(int result, String message) {
        super(message);
        this.result = result;
    }

    public int getResult() { return result; }
}
