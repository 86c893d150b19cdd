package tech.selrodor.videoediting.ui.base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.event.EventBus;
import app.event.model.BaseEvent;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.MessageUtils;

/**
 * Base of every screen. It gets the shared bus from the app's component in onCreate and receives
 * the bus's events in onEvent until onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set by BaseActivity_MembersInjector.
     */
    public EventBus presenter;
    protected Dialog activeDialog;
    private final EventBus.Subscriber subscriber = this::onEvent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoEditApp.getInstance().getConfig().inject(this);
        presenter.register(subscriber);
    }

    @Override
    protected void onDestroy() {
        presenter.unregister(subscriber);
        super.onDestroy();
    }

    protected void onEvent(BaseEvent event) {
    }

    /**
     * With showDialog the reason comes in an error dialog, otherwise in a toast. A missing reason
     * shows the generic something_wrong text.
     */
    public void handleError(ResponseError error, boolean showDialog) {
        if (isFinishing()) {
            return;
        }
        if (showDialog) {
            DialogUtils.showErrorDialog(this, error, null);
        } else {
            MessageUtils.showToast(this, error.getReason() == null
                    ? getString(R.string.something_wrong) : error.getReason());
        }
    }

    public void addFragment(int containerId, Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, tag)
                .commit();
    }

    /**
     * The replaced fragment goes on the back stack, so back returns to it.
     */
    public void replaceFragment(int containerId, Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Uses the layout's toolbar as the action bar, when the layout has one.
     */
    protected void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    protected void setToolbarTitle(String title) {
        setTitle(title);
    }

    protected void setHomeButtonEnabled(boolean enabled) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Told when storage access has been granted.
     */
    protected void onPermissionGranted() {
    }

    protected void showStoragePermissionDialog() {
        DialogUtils.showDialog(this, getString(R.string.permission_required),
                getString(R.string.storage_permission_description), null);
    }
}
