// Stand-in for the video SDK (com.rd): recorder events travel as broadcasts; this receiver turns them back into calls.
package com.rd.recorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class RecorderListener extends BroadcastReceiver {
    public static final String ACTION = "com.rd.recorder.RECORDER_MESSAGE"; // the action RecorderManager registers for
    private static final String KIND = "kind", CODE = "code", VALUE = "value", MSG = "msg";

    private static Intent event(String kind, int code, int value, String msg) {
        return new Intent(ACTION).putExtra(KIND, kind).putExtra(CODE, code).putExtra(VALUE, value).putExtra(MSG, msg);
    }

    public static Intent createErrorIntent(int code, String msg) { return event("error", code, 0, msg); }

    public static Intent createMessageIntent(String msg) { return event("message", 0, 0, msg); }

    public static Intent createReconnectIntent(String msg) { return event("reconnect", 0, 0, msg); }

    public static Intent createResultIntent(int result, String path) { return event("shot", result, 0, path); }

    public static Intent createResultIntent(int position, int status) { return event("status", position, status, null); }

    public static Intent createSourceIntent() { return event("source", 0, 0, null); }

    public static Intent createStateIntent(String msg) { return event("state", -1, 0, msg); }

    public static Intent createRecordEndIntent(int result, String path) { return event("end", result, 0, path); }

    @Override
    public void onReceive(Context context, Intent intent) {
        int code = intent.getIntExtra(CODE, 0);
        String msg = intent.getStringExtra(MSG);
        switch (String.valueOf(intent.getStringExtra(KIND))) {
            case "error": onError(code, msg); break;
            case "message": onNotify(context, code, msg); break;
            case "reconnect": onLiveStatus(code, msg); break;
            case "shot": onScreenShot(context, code, msg); break;
            case "status": onRecordStatus(context, code, intent.getIntExtra(VALUE, 0)); break;
            case "source": onStart(context); break;
            case "state": onCameraError(code, msg); break;
            case "end": onLocalRecordEnd(context, code, msg); break;
            default: break;
        }
    }

    public void onStart(Context context) {
    }

    public void onReset() {
    }

    public void onError(int code, String msg) {
    }

    public void onCameraError(int code, String msg) {
    }

    public void onNotify(Context context, int code, String msg) {
    }

    public void onLiveStatus(int code, String msg) {
    }

    public void onScreenShot(Context context, int result, String path) {
    }

    public void onRecordStatus(Context context, int position, int status) {
    }

    public void onLocalRecordBegin(Context context, int result, String msg) {
    }

    public void onLocalRecordEnd(Context context, int result, String msg) {
    }

    public void onLocalRecordFailed(Context context, int result, String msg) {
    }

    public void onLiveRecordBegin(Context context, int result, String msg) {
    }

    public void onLiveRecordEnd(Context context, int result, String msg) {
    }

    public void onLiveRecordFailed(Context context, int result, String msg) {
    }
}
