/*
 * Abstract base for the publish screen that gives subclasses a toast helper and a getter for the
 * project currently held by the VideoEditManager singleton, read fresh on each call.
 */
package com.talralio.api;

import androidx.fragment.app.Fragment;

import com.talralio.VideoEditManager;
import com.talralio.api.model.ShortVideoInfo;
import com.talralio.task.DialogFactory;

/**
 * Base class for the publish screen type passed to TalraLio.initialize.
 */
public abstract class PublishVideoBaseFragment extends Fragment {
    public void onToast(String msg) {
        DialogFactory.showToast(getContext(), null, msg, 0);
    }

    public ShortVideoInfo getShortVideoInfo() {
        return VideoEditManager.getInstance().getProject();
    }
}
