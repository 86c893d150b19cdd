package com.rd.veuisdk.duet;

import com.talralio.api.PublishVideoBaseFragment;

/**
 * The app's publish screen type, given to TalraLio.initialize.
 */
public class PublishVideoFragmentImpl extends PublishVideoBaseFragment {
}
