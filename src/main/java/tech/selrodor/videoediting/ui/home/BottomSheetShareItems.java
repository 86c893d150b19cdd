/*
 * Bottom-sheet dialog that offers share targets for one video and reports the chosen one to a
 * ShareItemListener. onActivityCreated fills two five-column grids. The first holds share apps,
 * found by asking the package manager which activities accept an ACTION_SEND of type "video/mp4",
 * with fixed entries placed first and last. The second holds extra actions built from string and
 * drawable resources. Each app entry's columns value doubles as its kind tag, which
 * resolveTargetType turns into the share type passed to the listener. Both click paths dismiss the
 * sheet before notifying the listener.
 */
package tech.selrodor.videoediting.ui.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import app.cache.AnalyticsTracker;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.adapter.ShareAdapter;
import tech.selrodor.videoediting.ui.base.BaseBottomSheetFragment;
import tech.selrodor.videoediting.ui.model.ListItemApp;
import tech.selrodor.videoediting.ui.model.ListItemType;
import tech.selrodor.videoediting.ui.model.ListItemVideo;
import tech.selrodor.videoediting.ui.model.ListItemVideoThumbPayload;
import tech.selrodor.videoediting.utils.NetworkUtils;
import tech.selrodor.videoediting.utils.StringUtils;

/*
* Bottom Sheet share options
* */
public class BottomSheetShareItems extends BaseBottomSheetFragment implements ShareAdapter.ShareListener {

    /**
     * Read from the "video_details" argument in onCreate; newInstance stores the video under that
     * key.
     */
    private ListItemVideo video;

    /**
     * Filled by ButterKnife.bind in onViewCreated, like mOtherShareList, so both are null before
     * that call.
     */
    RecyclerView mShareList;


    RecyclerView mOtherShareList;
    private ShareItemListener listener;

    /**
     * Built in setupShareList from the installed apps and handed to the adapter.
     */
    private ArrayList<ListItemType> shareItems;

    public static BottomSheetShareItems newInstance(ListItemVideo video) {
        BottomSheetShareItems instance = new BottomSheetShareItems();
        Bundle args = new Bundle();
        args.putParcelable("video_details", video);
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected void initViews() {
    }



    /**
     * Maps an entry to its share type. For columns 3 the type depends on the resolved package
     * name, and the last case gives type 7 to both of its package names. Columns 2, 4 and 6 map to
     * 1, 8 and 9, and any other combination stays 0. For example, the copy entry has columns 4 and
     * resolves to 8.
     */
    private int resolveTargetType(ListItemApp app) {
        int type = 0;
        if (app.getColumns() == 3) {
            // Only columns-3 entries carry a ResolveInfo, so the package is read only in this
            // branch.
            String packageName = app.getResolveInfo().activityInfo.packageName;
            if (!StringUtils.isEmpty(packageName)) {
                switch (packageName) {
                    case "com.instagram.android":
                        type = 3;
                        break;
                    case "com.instagram.share.handleractivity.StoryShareHandlerActivity":
                        type = 10;
                        break;
                    case "in.mohalla.sharechat":
                        type = 5;
                        break;
                    case "com.roposo.android":
                        type = 4;
                        break;
                    case "com.clip":
                        type = 6;
                        break;
                    case "com.whatsapp":
                    case "com.whatsapp.w4b":
                        type = 7;
                        break;
                }
            }
        } else {
            if (app.getColumns() == 2)//facebook
                type = 1;
            else if (app.getColumns() == 4) // copy
                type = 8;
            else if (app.getColumns() == 6) // more option
                type = 9;
        }
        return type;
    }

    /**
     * Two fixed action entries, each built from a string, a drawable and a number passed to
     * ListItemVideoThumbPayload in that order.
     */
    private ArrayList<ListItemType> createOtherShareItems() {
        ArrayList<ListItemType> otherItems = new ArrayList<>(1);

        ListItemVideoThumbPayload payload2 = new ListItemVideoThumbPayload(
                getString(R.string.report_this), R.drawable.report, 1);
        otherItems.add(payload2);

        ListItemVideoThumbPayload payload3 = new ListItemVideoThumbPayload(
                getString(R.string.duet), R.drawable.duet, 7);
        otherItems.add(payload3);
        return otherItems;
    }


    private void setupOtherShareList() {
        ArrayList<ListItemType> otherShareItems = createOtherShareItems();
        ShareAdapter adapter = new ShareAdapter(otherShareItems, this);
        // Five columns, the same as the main share grid.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 5);
        mOtherShareList.setLayoutManager(manager);
        mOtherShareList.setHasFixedSize(true);
        mOtherShareList.setAdapter(adapter);
    }

    private void setupShareList() {
        if (getActivity() != null) {
            PackageManager packageManager = getActivity().getPackageManager();
            // This intent is only a query that finds the activities accepting a shared MP4 video;
            // nothing is launched here.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/mp4");
            // Flags 0 asks for every matching activity with no extra filtering.
            List<ResolveInfo> appList = packageManager.queryIntentActivities(shareIntent, 0);
            shareItems = buildShareTargets(appList);
            if (shareItems != null) {
                ShareAdapter adapter = new ShareAdapter(shareItems, this);
                GridLayoutManager manager = new GridLayoutManager(getActivity(), 5);
                mShareList.setLayoutManager(manager);
                mShareList.setHasFixedSize(true);
                mShareList.setAdapter(adapter);
            } else
                mShareList.setVisibility(View.GONE);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated has bound mShareList and mOtherShareList, which both setup
        // methods use.
        if (getActivity() != null) {
            setupShareList();
            setupOtherShareList();
        }
    }

    /**
     * The "ShareCancelClick" event carries the video id and is logged before the sheet closes.
     */
    public void onCancelClicked() {
        Bundle params = new Bundle();
        params.putString("video_id", video.getVideoId());
        AnalyticsTracker.getInstance().logEvent("ShareCancelClick", params);
        dismiss();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because DialogFragment applies it later, when it creates
        // the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);

        if (getArguments() != null) {
            video = (ListItemVideo) getArguments().getParcelable("video_details");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.share_layout, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the window background leaves only the inflated share layout visible; the checks
        // cover a fragment that has no dialog or window yet.
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

    }


    public void setListener(ShareItemListener listener) {
        this.listener = listener;
    }



    /**
     * Returns entries in a fixed shape: the columns-2 entry first, then one columns-3 entry per
     * recognized installed app in package-manager order, then the copy entry (columns 4) and the
     * more entry (columns 6). With no matching apps, the list holds just the three fixed entries.
     */
    private ArrayList<ListItemType> buildShareTargets(List<ResolveInfo> apps) {
        ArrayList<ListItemType> shareTargets = new ArrayList<>();

        ListItemApp appFb = new ListItemApp();
        // setPosition receives a drawable id, as it does for every entry below.
        appFb.setPosition(R.drawable.facebook);
        appFb.setLabel(getString(R.string.facebook));
        appFb.setColumns(2);
        shareTargets.add(appFb);
        // An app that exposes several matching activities appears once per activity, because each
        // ResolveInfo is checked on its own.
        if (apps.size() > 0) {
            for (ResolveInfo app : apps) {
                String packageName = app.activityInfo.packageName;
                if (!StringUtils.isEmpty(packageName)) {
                    if (packageName.equals("com.instagram.android")) {
                        ListItemApp appInsta = new ListItemApp();
                        appInsta.setResolveInfo(app);
                        appInsta.setColumns(3);
                        appInsta.setPosition(R.drawable.instagram);
                        appInsta.setLabel(getString(R.string.instagram));
                        // The story handler activity, matched by activity name or task affinity,
                        // keeps columns 3 but gets the stories label instead.
                        if (app.activityInfo.name.equals("com.instagram.share.handleractivity.StoryShareHandlerActivity")
                                || app.activityInfo.taskAffinity.equals("com.instagram.share.handleractivity.StoryShareHandlerActivity")) {
                            appInsta.setLabel(getString(R.string.instagram_stories));
                        }
                        shareTargets.add(appInsta);
                    } else if (packageName.equals("in.mohalla.sharechat")) {
                        ListItemApp appChat = new ListItemApp();
                        appChat.setColumns(3);
                        appChat.setResolveInfo(app);
                        appChat.setLabel(getString(R.string.share_chat));
                        appChat.setPosition(R.drawable.sharechat);
                        shareTargets.add(appChat);
                    } else if (packageName.equals("com.roposo.android")) {
                        ListItemApp appRoposo = new ListItemApp();
                        appRoposo.setResolveInfo(app);
                        appRoposo.setColumns(3);
                        appRoposo.setLabel(getString(R.string.roposo));
                        appRoposo.setPosition(R.drawable.roposo);
                        shareTargets.add(appRoposo);
                    } else if (packageName.equals("com.clip")) {
                        ListItemApp appRoposo = new ListItemApp();
                        appRoposo.setResolveInfo(app);
                        appRoposo.setColumns(3);
                        appRoposo.setPosition(R.drawable.clip);
                        appRoposo.setLabel(getString(R.string.clip));
                        shareTargets.add(appRoposo);
                    } else if (packageName.equals("com.whatsapp") || packageName.equals("com.whatsapp.w4b")) {
                        // Both package names produce the same entry, and resolveTargetType maps
                        // each of them to type 7.
                        ListItemApp appWhatsapp = new ListItemApp();
                        appWhatsapp.setColumns(3);
                        appWhatsapp.setResolveInfo(app);
                        appWhatsapp.setPosition(R.drawable.whatsapp);
                        appWhatsapp.setLabel(getString(R.string.whatsapp));
                        shareTargets.add(appWhatsapp);
                    }
                }
            }
        }

        ListItemApp appCopy = new ListItemApp();
        appCopy.setPosition(R.drawable.copy_share);
        appCopy.setLabel(getString(R.string.copy));
        appCopy.setColumns(4);
        shareTargets.add(appCopy);

        ListItemApp appMore = new ListItemApp();
        appMore.setPosition(R.drawable.more);
        appMore.setLabel(getString(R.string.more));
        appMore.setColumns(6);
        shareTargets.add(appMore);
        return shareTargets;
    }

    /*
    * Pass the chosen share target on to the listener
    * */
    @Override
    public void onShareAppClick(ListItemApp listItemApp) {
        // The sheet closes even when no listener is set, and the share type is computed at click
        // time from the entry's columns and package.
        dismiss();
        if (listener != null)
            listener.onShareTargetClicked(listItemApp, video, resolveTargetType(listItemApp));
    }

    @Override
    public void onOtherShareClick(ListItemVideoThumbPayload data) {
        dismiss();
        // Without a listener the click only dismisses the sheet. Otherwise the like count changes
        // only when a network is available and only for action types 9 and 8, which set it to 0
        // and 1 respectively. The listener is then notified with the video id in every case.
        if (listener != null) {
            // set the like count here
            if (getActivity() != null && NetworkUtils.isNetworkAvailable(getActivity())) {
                if (data.getActionType() == 9) {
                    video.setLikeCount(0);
                } else if (data.getActionType() == 8) {
                    video.setLikeCount(1);
                }
            }
            listener.onOtherShareClicked(data, video.getVideoId());
        }
    }


    /**
     * Implemented by the host. onShareTargetClicked receives the entry, the video and the code
     * from resolveTargetType; onOtherShareClicked receives the action payload and the video id.
     */
    public interface ShareItemListener {
        void onShareTargetClicked(ListItemApp listItemApp, ListItemVideo video, int shareType);

        void onOtherShareClicked(ListItemVideoThumbPayload listItemVideo, String videoId);
    }
}
