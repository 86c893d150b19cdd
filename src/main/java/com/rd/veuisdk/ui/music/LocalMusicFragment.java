/*
 * Inflates the local music tab's layout and nothing more: it loads no data, keeps no state and has
 * no selection callback.
 */
package com.rd.veuisdk.ui.music;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.rd.veuisdk.R;

public class LocalMusicFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_local_music, container, false);
    }
}
