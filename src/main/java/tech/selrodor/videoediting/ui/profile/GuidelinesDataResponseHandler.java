/*
 * Receives the creator-rewards conditions response for CreatorRewardsGuidelinesFragment, closing
 * the progress dialog and then passing the data to showConditions or the error to handleError.
 */
package tech.selrodor.videoediting.ui.profile;

import app.network.api.ResponseCallback;
import tech.selrodor.videoediting.network.response.CRConditionDataResponse;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.DialogUtils;

class GuidelinesDataResponseHandler implements ResponseCallback<CRConditionDataResponse> {
    final CreatorRewardsGuidelinesFragment fragment;

    GuidelinesDataResponseHandler(final CreatorRewardsGuidelinesFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final CRConditionDataResponse crConditionDataResponse) {
        // The dialog is dismissed before either branch, so it does not stay open after the request
        // ends.
        DialogUtils.dismissProgressDialog();
        this.fragment.showConditions(crConditionDataResponse);
    }

    @Override
    public void onError(final ResponseError responseError) {
        DialogUtils.dismissProgressDialog();
        this.fragment.handleError(responseError, false);
    }
}
