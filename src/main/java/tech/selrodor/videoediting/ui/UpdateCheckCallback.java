/*
 * Checks the configuration reply for an update and, when one is flagged, asks the home screen to
 * show an update prompt with the server's message or a built-in description. The force flag is
 * checked first, so when both flags are set only that branch runs; errors and null replies are
 * ignored.
 */
package tech.selrodor.videoediting.ui;

import app.network.api.ResponseCallback;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.response.ConfigurationResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.StringUtils;

class UpdateCheckCallback implements ResponseCallback<ConfigurationResponse> {
    final HomeActivity activity;

    UpdateCheckCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ConfigurationResponse response) {
        if (response != null) {
            if (response.isForceUpdateAvailable()) {
                // An empty or missing server message falls back to the force-update description
                // string in both branches.
                String message = StringUtils.isNotEmpty(response.getUpdateMessage()) ?
                        response.getUpdateMessage() : this.activity.getString(R.string.force_update_description);
                this.activity.showOptionalUpdate(message);
            } else if (response.isOptionalUpdateAvailable()) {
                String message = StringUtils.isNotEmpty(response.getUpdateMessage()) ?
                        response.getUpdateMessage() : this.activity.getString(R.string.force_update_description);
                this.activity.showMandatoryUpdate(message);
            }
        }
    }

    @Override
    public void onError(ResponseError error) {
    }
}
