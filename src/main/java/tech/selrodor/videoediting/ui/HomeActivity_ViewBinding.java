/*
 * Binds views of the home screen's layout to fields of a HomeActivity, wires click listeners on
 * its buttons, and undoes all of this in unbind. The constructor looks up each view in the given
 * source view by id, checking its type, and keeps each clickable view in a private field so that
 * unbind can remove its listener. Call unbind once, after the constructor; a second call throws
 * because the target has already been cleared.
 */
package tech.selrodor.videoediting.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.widget.CustomSwipeToRefresh;
import tech.selrodor.videoediting.widget.VerticalViewPager;

public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null here marks the bindings as cleared.
     */
    private HomeActivity target;

    /**
     * Clickable views are held only so that unbind can detach their click listeners.
     */
    private View backButton;

    private View newVideoButton;

    private View editContainer;

    private View homeButton;

    private View searchButton;

    private View profileButton;

    private View notificationButton;

    /**
     * Marked to run on the main thread; it assigns the activity's fields directly, so those fields
     * must be visible within the package and not private.
     */
    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type; the
        // quoted string names the field or method in that failure message.
        target.mPlayBtn = Utils.findRequiredViewAsType(source, tech.selrodor.videoediting.R.id.play_control, "field 'mPlayBtn'", ImageView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, tech.selrodor.videoediting.R.id.swipe_to_refresh, "field 'mSwipeRefresh'", CustomSwipeToRefresh.class);
        View view;
        // A view that is both a field and a click target is looked up once as a plain view and
        // then cast, so the field and the listener share the same instance.
        view = Utils.findRequiredView(source, tech.selrodor.videoediting.R.id.btn_back, "field 'mBackImage' and method 'onBackClicked'");
        target.mBackImage = Utils.castView(view, tech.selrodor.videoediting.R.id.btn_back, "field 'mBackImage'", ImageView.class);
        backButton = view;
        view.setOnClickListener(new BackClickListener(this, target));
        target.mTextHeader = Utils.findRequiredViewAsType(source, tech.selrodor.videoediting.R.id.txt_header, "field 'mTextHeader'", TextView.class);
        target.mTextStatus = Utils.findRequiredViewAsType(source, tech.selrodor.videoediting.R.id.txt_status, "field 'mTextStatus'", TextView.class);
        target.mUploadCloseImage = Utils.findRequiredViewAsType(source, tech.selrodor.videoediting.R.id.btn_close, "field 'mUploadCloseImage'", ImageView.class);
        target.mSuccessContainer = Utils.findRequiredViewAsType(source, tech.selrodor.videoediting.R.id.success_container, "field 'mSuccessContainer'", ConstraintLayout.class);
        target.mVolumeProgress = Utils.findRequiredViewAsType(source, tech.selrodor.videoediting.R.id.volume_progress, "field 'mVolumeProgress'", ProgressBar.class);
        target.mVolumePanel = Utils.findRequiredViewAsType(source, tech.selrodor.videoediting.R.id.volume_progress_container, "field 'mVolumePanel'", FrameLayout.class);
        target.mEditCartCounter = Utils.findRequiredViewAsType(source, tech.selrodor.videoediting.R.id.img_edit_count, "field 'mEditCartCounter'", TextView.class);
        target.mEditReadyContainer = Utils.findRequiredViewAsType(source, tech.selrodor.videoediting.R.id.download_complete_container, "field 'mEditReadyContainer'", LinearLayout.class);
        View view1;
        view1 = Utils.findRequiredView(source, tech.selrodor.videoediting.R.id.btn_new, "field 'mBtnNewVideo' and method 'onNewVideoClicked'");
        target.mBtnNewVideo = Utils.castView(view1, tech.selrodor.videoediting.R.id.btn_new, "field 'mBtnNewVideo'", ImageView.class);
        newVideoButton = view1;
        view1.setOnClickListener(new NewVideoClickListener(this, target));
        View view2;
        view2 = Utils.findRequiredView(source, tech.selrodor.videoediting.R.id.edit_container, "field 'mEditContainer' and method 'onCreateVideoFromAlbumClicked'");
        target.mEditContainer = Utils.castView(view2, tech.selrodor.videoediting.R.id.edit_container, "field 'mEditContainer'", FrameLayout.class);
        editContainer = view2;
        view2.setOnClickListener(new AlbumVideoClickListener(this, target));
        target.mCaptureContainer = Utils.findRequiredViewAsType(source, tech.selrodor.videoediting.R.id.capture_container, "field 'mCaptureContainer'", LinearLayout.class);
        target.mBottomBar = Utils.findRequiredViewAsType(source, tech.selrodor.videoediting.R.id.bottom_bar, "field 'mBottomBar'", LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, tech.selrodor.videoediting.R.id.view_pager, "field 'mViewPager'", VerticalViewPager.class);
        View view3;
        // The home, search, profile and notification buttons only get listeners; the activity
        // holds no field for them.
        view3 = Utils.findRequiredView(source, tech.selrodor.videoediting.R.id.btn_home, "method 'onHomeClicked'");
        homeButton = view3;
        view3.setOnClickListener(new HomeClickListener(this, target));
        View view4;
        view4 = Utils.findRequiredView(source, tech.selrodor.videoediting.R.id.btn_search, "method 'onSearchClicked'");
        searchButton = view4;
        view4.setOnClickListener(new SearchClickListener(this, target));
        View view5;
        // The profile button is wired to the handler named onLogoutClicked, as the lookup
        // description states.
        view5 = Utils.findRequiredView(source, tech.selrodor.videoediting.R.id.btn_profile, "method 'onLogoutClicked'");
        profileButton = view5;
        view5.setOnClickListener(new LogoutClickListener(this, target));
        View view6;
        view6 = Utils.findRequiredView(source, tech.selrodor.videoediting.R.id.btn_notification, "method 'onNotificationClicked'");
        notificationButton = view6;
        view6.setOnClickListener(new NotificationClickListener(this, target));
    }

    /**
     * Marked CallSuper, so any override must call this method for the bindings to be cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        // Guards against a second unbind: the target is copied to a local and the field is cleared
        // before any other work.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's view fields drops its references into the layout.
        target.mPlayBtn = null;
        target.mSwipeRefresh = null;
        target.mBackImage = null;
        target.mTextHeader = null;
        target.mTextStatus = null;
        target.mUploadCloseImage = null;
        target.mSuccessContainer = null;
        target.mVolumeProgress = null;
        target.mVolumePanel = null;
        target.mEditCartCounter = null;
        target.mEditReadyContainer = null;
        target.mBtnNewVideo = null;
        target.mEditContainer = null;
        target.mCaptureContainer = null;
        target.mBottomBar = null;
        target.mViewPager = null;

        // Each listener is removed before its view reference is dropped; those listeners were
        // built with this binding and the activity.
        backButton.setOnClickListener(null);
        backButton = null;
        newVideoButton.setOnClickListener(null);
        newVideoButton = null;
        editContainer.setOnClickListener(null);
        editContainer = null;
        homeButton.setOnClickListener(null);
        homeButton = null;
        searchButton.setOnClickListener(null);
        searchButton = null;
        profileButton.setOnClickListener(null);
        profileButton = null;
        notificationButton.setOnClickListener(null);
        notificationButton = null;
    }
}
