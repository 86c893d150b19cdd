// Stand-in for the video SDK (com.rd): recorder events for the app.
package com.rd.recorder.api;

public interface IRecorderCallBack {
    void onPrepared(int result, String message);

    void onRecordBegin(int result, String message);

    void onRecordEnd(int result, String message);

    void onRecordFailed(int result, String message);

    void onGetRecordStatus(int position, int recordFPS, int delayed);

    void onCamera(int result, String message);

    void onPermissionFailed(int result, String message);
}
