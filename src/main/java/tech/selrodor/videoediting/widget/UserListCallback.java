/*
 * Handles a user search response for a SocialMentionAutoComplete. A non-null result with a
 * non-null list gets a new MentionAdapter set on the field and the drop-down opened. Any other
 * result, and any error, leaves the current suggestions as they were.
 */
package tech.selrodor.videoediting.widget;

import app.network.api.ResponseCallback;

import java.util.List;

import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.network.response.User;
import tech.selrodor.videoediting.network.response.UserListResponse;

class UserListCallback implements ResponseCallback<UserListResponse> {
    final SocialMentionAutoComplete autoComplete;

    UserListCallback(SocialMentionAutoComplete autoComplete) {
        this.autoComplete = autoComplete;
    }

    @Override
    public void onSuccess(UserListResponse result) {

        if (result != null) {
            List<User> list = result.getData();

            if (list != null) {
                autoComplete.adapter = new MentionAdapter(autoComplete.getContext(), list);
                autoComplete.setAdapter(autoComplete.adapter);
                autoComplete.showDropDown();
            }
        }
    }

    @Override
    public void onError(ResponseError error) {
    }
}
