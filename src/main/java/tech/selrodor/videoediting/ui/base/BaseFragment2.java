package tech.selrodor.videoediting.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.event.EventBus;
import app.event.model.BaseEvent;

import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.response.ResponseError;

/**
 * Base of the app's fragments. It gets the shared bus in onCreate and receives the bus's events in
 * onEvent until onDestroy. initViews runs once the view is created.
 */
public abstract class BaseFragment2 extends Fragment {
    /**
     * Set by BaseFragment_MembersInjector.
     */
    public EventBus presenter;
    private final EventBus.Subscriber subscriber = this::onEvent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoEditApp.getInstance().getConfig().inject(this);
        presenter.register(subscriber);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroy() {
        presenter.unregister(subscriber);
        super.onDestroy();
    }

    protected abstract void initViews();

    protected void onEvent(BaseEvent event) {
    }

    /**
     * Null when the fragment is detached or its host is not a BaseActivity.
     */
    public BaseActivity getBaseActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    /**
     * Handled by the host screen, as BaseActivity.handleError.
     */
    public void handleError(ResponseError error, boolean showDialog) {
        if (getBaseActivity() != null) {
            getBaseActivity().handleError(error, showDialog);
        }
    }

    /**
     * Replaces whatever child the container already holds, so a rebuilt view does not stack a
     * second one.
     */
    protected void addChildFragment(int containerId, Fragment fragment, String tag) {
        getChildFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag)
                .commit();
    }
}
