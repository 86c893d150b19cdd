// Stand-in for the video SDK (com.rd): download callbacks.
package com.rd.downfile.utils;

public interface IDownFileListener {
    void onProgress(long id, int percent);

    void Finished(long id, String path);

    void Canceled(long id);
}
