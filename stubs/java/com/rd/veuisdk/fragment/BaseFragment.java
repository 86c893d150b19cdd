// Stand-in for the video SDK (com.rd): the base of its fragments (a root view and a tag).
package com.rd.veuisdk.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    protected String TAG = getClass().getSimpleName();
    protected View mRoot;
}
