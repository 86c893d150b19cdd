package com.talralio;

/**
 * Only onJoinPost acts. On success it opens ReleaseActivity with request code 0, which also saves
 * the project; failure does nothing.
 */
class JoinCallbackAdapter implements VideoEditManager.JoinCallback {
    final TrimActivity activity;

    JoinCallbackAdapter(TrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJoinStart() {
    }

    @Override
    public void onJoining(int progress, int total) {
        //do nothing
    }

    @Override
    public void onJoinPost(boolean result) {
        if (result) {
            VideoEditManager.getInstance().startReleaseActivity(activity, 0);
        }
    }
}
