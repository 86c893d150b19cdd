package tech.selrodor.videoediting.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.event.EventBus;
import app.event.model.BaseEvent;

import tech.selrodor.videoediting.common.VideoEditApp;

/**
 * Base of the bottom sheets. Like BaseFragment2, it gets the shared bus in onCreate and receives
 * its events in onEvent until onDestroy; initViews runs once the view is created.
 */
public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Set by BaseBottomSheetFragment_MembersInjector.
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
}
