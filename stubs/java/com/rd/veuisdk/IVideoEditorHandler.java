// Stand-in for the video SDK (com.rd): what an editor screen offers its fragments (player control).
package com.rd.veuisdk;

import com.rd.vecore.VirtualVideo;

public interface IVideoEditorHandler {
    void start();

    void pause();

    void stop();

    void seekTo(int ms);

    boolean isPlaying();

    int getCurrentPosition();

    int getDuration();

    void reload(boolean onlyMusic);

    void cancelLoading();

    VirtualVideo getSnapshotEditor();

    void registerEditorPostionListener(EditorPreivewPositionListener listener);

    void unregisterEditorProgressListener(EditorPreivewPositionListener listener);

    interface EditorPreivewPositionListener {
        void onEditorPrepred();

        void onEditorGetPosition(int position, int duration);

        void onEditorPreviewComplete();
    }
}
