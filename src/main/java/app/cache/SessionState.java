/*
 * Keeps session-wide values in one eagerly created shared instance: an FcmResponse, feature flags,
 * a ready flag and the selected videos.
 */
package app.cache;

import java.util.LinkedHashSet;

import app.model.FeatureFlags;
import tech.selrodor.videoediting.network.response.FcmResponse;
import tech.selrodor.videoediting.ui.model.ListItemVideo;

public class SessionState {
    static SessionState instance = new SessionState();

    public static SessionState getInstance() {
        return instance;
    }

    private FcmResponse fcmResponse;
    private FeatureFlags settings;
    private boolean ready;
    private LinkedHashSet<ListItemVideo> selectedVideos;

    public FcmResponse getFcmResponse() {
        return fcmResponse;
    }

    /**
     * While settings is null, each call returns a new default FeatureFlags that is not stored, so
     * changes made to it are lost.
     */
    public FeatureFlags getSettings() {
        return settings == null ? new FeatureFlags() : settings;
    }

    /**
     * Created once and then shared, so callers edit the selection in place; insertion order is
     * kept and equal items appear only once.
     */
    public LinkedHashSet<ListItemVideo> getSelectedVideos() {
        if (selectedVideos == null) selectedVideos = new LinkedHashSet<>();
        return selectedVideos;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setFcmResponse(FcmResponse fcmResponse) {
        this.fcmResponse = fcmResponse;
    }
}
