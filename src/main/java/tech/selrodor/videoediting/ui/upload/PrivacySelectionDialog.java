/*
 * Dialog fragment for choosing public (0) or private (1). The starting value arrives through the
 * fragment arguments in onCreate, and ButterKnife binds the tick views in onViewCreated.
 * updateTicks then shows the tick for the current value. A tap on either option updates the value
 * and the ticks, reports the value to the listener and closes the dialog. The dialog window is
 * sized to full width and content height both when it is created and on every resume.
 */
package tech.selrodor.videoediting.ui.upload;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import java.util.Objects;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.base.BaseDialogFragment;

public class PrivacySelectionDialog extends BaseDialogFragment {
    ImageView mPublicTick;
    ImageView mPrivateTick;

    private PrivacyListener listener;
    // 1 = private, 0 = public
    private int privacy;

    public interface PrivacyListener {
        void onPrivacyChanged(int privacy);
    }

    public PrivacySelectionDialog() {
    }

    public static PrivacySelectionDialog newInstance(int privacy) {
        Bundle args = new Bundle();
        args.putInt("privacy", privacy);
        PrivacySelectionDialog fragment = new PrivacySelectionDialog();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Any value other than 1 shows the public tick, so an unexpected value such as 2 reads as
     * public.
     */
    private void updateTicks() {
        if (privacy == 1) {
            mPublicTick.setVisibility(View.GONE);
            mPrivateTick.setVisibility(View.VISIBLE);
        } else {
            mPrivateTick.setVisibility(View.GONE);
            mPublicTick.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when the no-arg constructor is used directly, privacy
        // keeps its default of 0, which is public.
        if (getArguments() != null) {
            privacy = getArguments().getInt("privacy");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final @Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requireNonNull fails fast if the dialog has no window, instead of failing later in
        // setLayout.
        Objects.requireNonNull(dialog.getWindow()).setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.privacy_selection_dialog_fragment, container, false);
    }

    void onPrivateClicked() {
        privacy = 1;
        updateTicks();
        // With no listener attached, the ticks still change, but the choice is not reported and
        // the dialog stays open.
        if (listener != null) {
            listener.onPrivacyChanged(privacy);
            dismiss();
        }
    }

    void onPublicClicked() {
        privacy = 0;
        updateTicks();
        if (listener != null) {
            listener.onPrivacyChanged(privacy);
            dismiss();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Applies the same full-width, content-height layout as onCreateDialog, this time on every
        // resume.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before updateTicks, because updateTicks dereferences the tick views
        // that binding assigns.
        ButterKnife.bind(this, view);
        setCancelable(true);
        updateTicks();
    }

    public void setListener(PrivacyListener listener) {
        this.listener = listener;
    }


}
