/*
 * Bottom-sheet dialog that turns a list of videos from its arguments into download tasks, shows
 * them in a list and starts VideoDownloadService with them. newInstance stores the videos,
 * onCreate reads them back, and onViewCreated binds the views. onActivityCreated then builds the
 * task list, fills the RecyclerView, starts the service and registers a local receiver for the
 * "DOWNLOADED_ONE_FILE" action; onDestroy unregisters that receiver. The adapter and the service
 * intent both take the same task list, and the receiver is given this fragment.
 */
package tech.selrodor.videoediting.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.cache.SessionState;

import java.util.ArrayList;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.service.VideoDownloadService;
import tech.selrodor.videoediting.ui.adapter.DownloadTaskAdapter;
import tech.selrodor.videoediting.ui.model.ListItemDownloadTask;
import tech.selrodor.videoediting.ui.model.ListItemVideo;

public class BottomSheetEditCartDownloader extends BottomSheetDialogFragment implements DownloadTaskAdapter.DownloadTaskListener {

    /**
     * Read from the "video_details" argument in onCreate; it stays null when the fragment has no
     * arguments.
     */
    private ArrayList<ListItemVideo> videoDetails;

    RecyclerView mDownloadList;

    private EditCartListener listener;

    DownloadTaskAdapter adapter;

    /**
     * Built in initDownloadTasks only while it is still null, so an existing list is reused rather
     * than rebuilt.
     */
    ArrayList<ListItemDownloadTask> downloadTasks;

    /**
     * Builds one task per video, in video order, and marks only the first with progress 2. It
     * returns null when no videos were supplied, and the adapter then receives that null list.
     */
    private ArrayList<ListItemDownloadTask> createDownloadTasks() {
        ArrayList<ListItemDownloadTask> downloadTasks = null;
        if (videoDetails != null) {
            downloadTasks = new ArrayList<>(videoDetails.size());
            int i = 0;
            for (ListItemVideo vd : videoDetails) {
                ListItemDownloadTask task = new ListItemDownloadTask();
                // the first task starts in progress
                if (i == 0) {
                    task.setProgress(2);
                }
                task.setVideo(vd);
                downloadTasks.add(task);
                i++;
            }

        }
        return downloadTasks;
    }

    /**
     * Sets every task whose progress is not 1 back to 0, so progresses [1, 2, 0] become [1, 0, 0].
     * downloadTasks must already be built.
     */
    final void resetUnfinishedTasks() {
        for (ListItemDownloadTask task : downloadTasks) {
            if (task.getProgress() != 1)
                task.setProgress(0);
        }
    }


    /**
     * Created along with the fragment and handed this fragment, but registered only in
     * onActivityCreated.
     */
    private BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);

    private void registerDownloadReceiver() {
        if (getActivity() != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("DOWNLOADED_ONE_FILE");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(downloadReceiver, intentFilter);
        }
    }

    /**
     * Needs an attached activity and must run after ButterKnife.bind, because setupDownloadList
     * uses mDownloadList.
     */
    private void initDownloadTasks() {
        if (getActivity() != null) {
            if (downloadTasks == null)
                downloadTasks = createDownloadTasks();
            setupDownloadList();
        }
    }

    private void setupDownloadList() {
        adapter = new DownloadTaskAdapter(downloadTasks, this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mDownloadList.setLayoutManager(manager);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter contents
        // change.
        mDownloadList.setHasFixedSize(true);
        mDownloadList.setAdapter(adapter);
    }


    private void startDownloadService() {
        if (getActivity() != null) {
            // The session flag is set before the service is started with the task list under
            // "download_list".
            SessionState.getInstance().setReady(true);
            Intent downloadIntent = new Intent(getActivity(), VideoDownloadService.class);
            downloadIntent.putParcelableArrayListExtra("download_list", downloadTasks);
            getActivity().startService(downloadIntent);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the tasks must exist before the service intent carries them, and the list
        // needs the views bound in onViewCreated.
        initDownloadTasks();
        startDownloadService();
        registerDownloadReceiver();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void onCloseClicked() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);

        if (getArguments() != null) {
            videoDetails = getArguments().getParcelableArrayList("video_details");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_cart_download_bottom_sheet, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors registerDownloadReceiver, which also registers only when an activity is
        // attached.
        if (getActivity() != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(downloadReceiver);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    /**
     * Arguments keep the video list when the system re-creates the fragment, which constructor
     * parameters would not.
     */
    public static BottomSheetEditCartDownloader newInstance(ArrayList<ListItemVideo> videoDetails) {
        final Bundle args = new Bundle();
        BottomSheetEditCartDownloader instance = new BottomSheetEditCartDownloader();
        args.putParcelableArrayList("video_details", videoDetails);
        instance.setArguments(args);
        return instance;
    }

    public void setListener(EditCartListener listener) {
        this.listener = listener;
    }

    public interface EditCartListener {
    }


}
