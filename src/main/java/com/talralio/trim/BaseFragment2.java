/*
 * Base fragment that sets a tag and the host activity as context at creation, tracks visibility
 * between onStart and onDestroyView, converts seconds and milliseconds, and shows toasts through
 * DialogFactory.
 */
package com.talralio.trim;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talralio.task.DialogFactory;

public class BaseFragment2 extends Fragment {
    protected String TAG = this.toString();
    protected Context mContext;
    /**
     * Set true in onStart and false in onDestroyView.
     */
    protected boolean isShowing = false;

    protected float ms2s(float millis) {
        return millis / 1000;
    }

    protected int s2ms(float s){
        // The cast truncates toward zero, so 1.9999 s becomes 1999 ms.
        return (int) (s * 1000);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = toString();
        mContext = getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isShowing = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        isShowing = true;
    }

    public int onBackPressed() {
        // Returns 0 unless a subclass overrides it.
        return 0;
    }


    public void onToast(int stringID) {
        onToast(getString(stringID));
    }

    public void onToast(String msg) {
        DialogFactory.showToast(getContext(), null, msg, 0);
    }

}
