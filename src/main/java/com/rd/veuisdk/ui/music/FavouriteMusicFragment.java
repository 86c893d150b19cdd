/*
 * Fetches the logged-in user's favourite audios from a fixed backend endpoint, sending the stored
 * access token. Each entry is turned into a WebMusicInfo with a local cache path and shown as a
 * track row in CloudMusicAdapter. onCreate creates the row list and onViewCreated builds the
 * RecyclerView and adapter. onActivityCreated then either redisplays existing rows or calls
 * getMusicImp, whose worker parses the response and hands the rows back to the UI thread. Picks
 * arrive through onMusicSelected and are forwarded as onFavMusicSelected.
 */
package com.rd.veuisdk.ui.music;

import app.network.api.BackendUrl;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.http.MD5;
import com.rd.lib.utils.CoreUtils;
import com.rd.lib.utils.ThreadPoolUtils;
import com.rd.veuisdk.R;
import com.rd.veuisdk.adapter.CloudMusicAdapter;
import com.rd.veuisdk.fragment.BaseFragment;
import com.rd.veuisdk.manager.PreferenceHelper;
import com.rd.veuisdk.model.AudioMusicInfo;
import com.rd.veuisdk.model.WebMusicInfo;
import com.rd.veuisdk.ui.models.ListItem;
import com.rd.veuisdk.ui.models.ListItemMusic;
import com.rd.veuisdk.utils.ModeDataUtils;
import com.rd.veuisdk.utils.PathUtils;
import com.rd.veuisdk.utils.SysAlertDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavouriteMusicFragment extends BaseFragment implements CloudMusicAdapter.AdapterListener {
    private CloudMusicAdapter mAdapter;
    /**
     * Endpoint resolved through BackendUrl.of when the fragment instance is constructed.
     */
    private String mCloudMusicUrl = BackendUrl.of("https://music.example/audio/get_favourite_audios");

    /**
     * Holds track rows only; unlike the cloud tab, no category headers are added.
     */
    private ArrayList<ListItem> mMusicItemArrayList;

    /**
     * Recycler View
     */
    private RecyclerView mMusicList;

    private FragmentListener mListener;

    public interface FragmentListener {
        void onFavMusicSelected(AudioMusicInfo mWebMusicInfo);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        // An empty list means nothing was loaded yet or the last fetch found nothing, so it
        // fetches; otherwise the kept rows are shown again.
        if (mMusicItemArrayList == null || mMusicItemArrayList.size() == 0) {
            getMusicImp();
        } else {
            showFavMusicList();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentListener) {
            mListener = (FragmentListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMusicItemArrayList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favourite_music, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener makes onMusicSelected drop any pick that arrives after detachment.
        mListener = null;
    }

    @Override
    public void onMusicSelected(AudioMusicInfo selected) {
        if (mListener != null) {
            mListener.onFavMusicSelected(selected);
        }
    }

    @Override
    public void onPause() {
        if (mAdapter != null) {
            mAdapter.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.onResume();
        }
    }

    @Override
    public void onStop() {
        if (mAdapter != null) {
            mAdapter.onStop();
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMusicList = view.findViewById(R.id.list_music);
        mAdapter = new CloudMusicAdapter(getActivity(), this);
        mMusicList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMusicList.hasFixedSize();
        mMusicList.setAdapter(mAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (mAdapter != null) {
                mAdapter.onStop();
            }
        }
    }

    /**
     * Shows the loading dialog on the UI thread, then checks the network and makes the
     * authenticated call on a pool thread. If the check returns 0 or the response is empty, only
     * the dialog is closed. Parsing appends rows from the worker. If the activity has gone by
     * then, the rows stay in the list and are shown by the next onActivityCreated.
     */
    private void getMusicImp() {
        SysAlertDialog.showLoadingDialog(getActivity(), R.string.isloading);
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                final int network = CoreUtils.checkNetworkInfo(getActivity());
                if (0 == network) {
                    cancelLoadingOnUiThread();
                    return;
                }
                String str = ModeDataUtils.getMakeItServerCall(mCloudMusicUrl, getUserSessionToken());
                if (!TextUtils.isEmpty(str)) {
                    onParseJson2(str);
                    if (getActivity() != null) {
                        // runOnUiThread needs a live activity, hence the check. The list is
                        // refreshed before the dialog closes.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showFavMusicList();
                                SysAlertDialog.cancelLoadingDialog();
                            }
                        });
                        // Returning here skips the fallback dialog cancel below, because the
                        // posted runnable already closes it.
                        return;
                    }
                }
                cancelLoadingOnUiThread();
            }
        });
    }

    /**
     * Uses a main-looper Handler so the dialog can be closed from the worker even when no activity
     * is attached.
     */
    private void cancelLoadingOnUiThread() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                SysAlertDialog.cancelLoadingDialog();
            }
        });
    }

    private String getUserSessionToken() {
        // Reads the access token from the activity's stored preferences; it is called on the pool
        // thread.
        return PreferenceHelper.get(getActivity()).getAccessToken();
    }

    /**
     * Needs no arguments; the Bundle set here is empty.
     */
    public static FavouriteMusicFragment newInstance() {
        Bundle args = new Bundle();
        FavouriteMusicFragment fragment = new FavouriteMusicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Expects a "status" of 0 or more, so a negative status adds nothing, plus a "data" array of
     * objects with audio_url, id, audio_title and times. Absent fields come through opt calls as
     * empty strings or 0 rather than throwing. A JSONException keeps the rows added before it.
     */
    private void onParseJson2(String response) {
        try {
            JSONObject object = new JSONObject(response);
            int code = object.getInt("status");
            if (code >= 0) {
                JSONArray jsonArray = object.getJSONArray("data");
                if (null == jsonArray) {
                    return;
                }
                int len = jsonArray.length();
                if (len <= 0) {
                    return;
                }
                for (int i = 0; i < len; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    WebMusicInfo musicInfo = new WebMusicInfo();
                    musicInfo.setMusicUrl(jsonObject.optString("audio_url"));
                    musicInfo.setCloudMusicId(jsonObject.optString("id"));
                    musicInfo.setMusicName(jsonObject.optString("audio_title"));
                    // times is scaled by 1000 before it is stored; for example, 95 becomes 95000.
                    musicInfo.setDuration(1000 * jsonObject.optInt("times"));
                    // The cache path is the music folder plus the MD5 of the audio URL plus
                    // ".mp3", so the same URL always maps to the same file. checkExists runs only
                    // after this path is set.
                    musicInfo.setLocalPath(PathUtils.getRdMusic() + "/" + MD5.getMD5(musicInfo.getMusicUrl()) + ".mp3");
                    musicInfo.checkExists();
                    mMusicItemArrayList.add(new ListItemMusic(musicInfo));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showFavMusicList() {
        // Passes the fragment's own list instance to the adapter, then forces a full redraw.
        mAdapter.setDataSet(mMusicItemArrayList);
        mAdapter.notifyDataSetChanged();
    }
}
