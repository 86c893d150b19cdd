/*
 * Loads the cloud music catalogue on a pool thread and shows it as one flat list, in which each
 * category header is followed by its tracks. A picked track is forwarded to the host activity.
 * onCreate reads the URL argument and creates the row list, onViewCreated builds the RecyclerView
 * and adapter, and onActivityCreated then either redisplays rows already fetched or starts
 * getMusicImp. The row list outlives view recreation, and mLoading keeps a second fetch from
 * starting while one is running. Selections arrive from CloudMusicAdapter through onMusicSelected
 * and go on through FragmentListener.
 */
package com.rd.veuisdk.ui.music;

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

import com.rd.lib.utils.CoreUtils;
import com.rd.lib.utils.ThreadPoolUtils;
import com.rd.veuisdk.R;
import com.rd.veuisdk.adapter.CloudMusicAdapter;
import com.rd.veuisdk.database.SDMusicData;
import com.rd.veuisdk.database.WebMusicData;
import com.rd.veuisdk.fragment.BaseFragment;
import com.rd.veuisdk.model.AudioMusicInfo;
import com.rd.veuisdk.model.IMusicApi;
import com.rd.veuisdk.model.WebMusicInfo;
import com.rd.veuisdk.ui.models.ListItem;
import com.rd.veuisdk.ui.models.ListItemMusic;
import com.rd.veuisdk.ui.models.ListItemMusicCategory;
import com.rd.veuisdk.utils.ModeDataUtils;
import com.rd.veuisdk.utils.SysAlertDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudMusicFragment extends BaseFragment implements CloudMusicAdapter.AdapterListener {
    /**
     * Argument key under which newInstance stores the catalogue URL and onCreate reads it back.
     */
    public static final String CLOUD_MUSIC_URL = "CLOUD_MUSIC_URL";

    private CloudMusicAdapter mAdapter;
    private String mCloudMusicUrl = null;

    /**
     * Flat rows: each category header, then that category's tracks. The list is created once in
     * onCreate, so it survives view recreation, and it is filled by the pool thread during a
     * fetch.
     */
    private ArrayList<ListItem> mMusicItemArrayList;

    /**
     * True while a fetch runs on the worker thread. Read and written on the UI thread only.
     */
    private boolean mLoading = false;

    /**
     * Recycler View
     */
    private RecyclerView mMusicList;

    public interface FragmentListener {
        void onMusicSelected(AudioMusicInfo selected);
    }

    private FragmentListener mListener;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        // Opens the web and local music databases with the activity context each time the activity
        // is created. MusicSelectionActivity closes both in its onDestroy.
        WebMusicData.getInstance().initilize(getActivity());
        SDMusicData.getInstance().initilize(getActivity());
        // A fetch still running hands its rows to the rebuilt view when it finishes.
        if (mLoading) {
            return;
        }
        // Rows kept from an earlier fetch are shown without touching the network. A fetch that
        // failed or returned nothing leaves the list empty, so the next call here fetches again.
        if (mMusicItemArrayList.size() > 0) {
            handleMusicUI();
        } else {
            getMusicImp();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host implementing FragmentListener gets selections; with any other host,
        // onMusicSelected drops them.
        if (context instanceof FragmentListener) {
            mListener = (FragmentListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments Bundle that newInstance sets. A fragment created without one has
        // no arguments to read, and this call fails.
        mCloudMusicUrl = getArguments().getString(CLOUD_MUSIC_URL);
        mMusicItemArrayList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cloud_music, container, false);
    }

    @Override
    public void onMusicSelected(AudioMusicInfo selected) {
        if (mListener != null) {
            mListener.onMusicSelected(selected);
        }
    }

    @Override
    public void onPause() {
        // The adapter is paused before the fragment's own pause runs, and onStop below follows the
        // same order.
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
        initUI(view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the pager reports this page as no longer visible, the adapter is stopped just as in
        // onStop.
        if (!isVisibleToUser) {
            if (mAdapter != null) {
                mAdapter.onStop();
            }
        }
    }

    /**
     * Sets mLoading and shows the loading dialog on the UI thread, then checks the network and
     * requests the catalogue on a pool thread. Parsed rows are appended to mMusicItemArrayList
     * from that worker. Completion is always posted back to the main thread, even with no network
     * or an empty response; in that case the adapter is just handed the unchanged list.
     */
    private void getMusicImp() {
        mLoading = true;
        SysAlertDialog.showLoadingDialog(getActivity(), R.string.isloading);
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                final int network = CoreUtils.checkNetworkInfo(getActivity());
                // A check result of 0 skips the request entirely, leaving the row list as it was.
                if (0 != network) {
                    String str = ModeDataUtils.getModeData(mCloudMusicUrl, "cloud_music_type");
                    // Only a non-empty response is parsed; an empty string adds no rows.
                    if (!TextUtils.isEmpty(str)) {
                        onParseJson2(str);
                    }
                }
                // Posting to the main looper does not need the activity, so the flag and dialog
                // are cleared even after detachment. If the activity is gone, the refresh is
                // skipped, and the next onActivityCreated shows the rows because mLoading is then
                // false.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mLoading = false;
                        SysAlertDialog.cancelLoadingDialog();
                        if (getActivity() != null) {
                            handleMusicUI();
                        }
                    }
                });

            }
        });
    }

    private void handleMusicUI() {
        // The adapter receives the fragment's own list instance, so rows appended later appear
        // after the next notify.
        mAdapter.setDataSet(mMusicItemArrayList);
        mAdapter.notifyDataSetChanged();
    }

    private void initUI(@NonNull View view) {
        mMusicList = view.findViewById(R.id.music_list);
        mAdapter = new CloudMusicAdapter(getContext(), this);
        mMusicList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMusicList.hasFixedSize();
        mMusicList.setAdapter(mAdapter);
    }

    public static CloudMusicFragment newInstance(String cloudMusicUrl) {
        Bundle args = new Bundle();
        CloudMusicFragment fragment = new CloudMusicFragment();
        args.putString(CLOUD_MUSIC_URL, cloudMusicUrl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Expects an object whose "code" is 0 and whose "data" array holds menus; any other code adds
     * nothing. Example: two menus with 3 and 2 tracks give 7 rows: a header, 3 tracks, a header, 2
     * tracks. A JSONException stops the loop, but rows already appended stay in the list.
     */
    private void onParseJson2(String response) {
        try {
            JSONObject object = new JSONObject(response);
            int code = object.getInt("code");
            if (code == 0) {
                JSONArray jsonArray = object.getJSONArray("data");
                if (null == jsonArray) {
                    return;
                }
                int len = jsonArray.length();
                if (len <= 0) {
                    return;
                }
                for (int i = 0; i < len; i++) {
                    IMusicApi api = new IMusicApi(jsonArray.getJSONObject(i));
                    mMusicItemArrayList.add(new ListItemMusicCategory(api.getMenu()));
                    for (int j = 0; j < api.getWebs().size(); j++) {
                        // Each element of getWebs is cast to WebMusicInfo before being wrapped as
                        // a track row.
                        mMusicItemArrayList.add(new ListItemMusic((WebMusicInfo) api.getWebs().get(j)));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
