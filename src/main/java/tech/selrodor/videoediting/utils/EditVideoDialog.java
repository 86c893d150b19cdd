package tech.selrodor.videoediting.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import butterknife.ButterKnife;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.model.ListItemVideo;

/**
 * Bottom sheet of the actions on one's own video: change its privacy or delete it. Each closes the
 * sheet and tells the listener.
 */
public class EditVideoDialog extends BottomSheetDialogFragment {
    private VideoEditListener listener;

    /**
     * The sheet itself needs nothing of the video: the listener acts on the video it showed it for.
     */
    public static EditVideoDialog newInstance(ListItemVideo video) {
        return new EditVideoDialog();
    }

    public void setListener(VideoEditListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_video, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    void onChangePrivacyClicked() {
        dismiss();
        if (listener != null) {
            listener.onChangePrivacyClicked();
        }
    }

    /**
     * Deleting is done by the listener, which is told the dialog has finished.
     */
    void onDeleteClicked() {
        dismiss();
        if (listener != null) {
            listener.onEditDialogFinished();
        }
    }

    public interface VideoEditListener {
        void onChangePrivacyClicked();

        void onEditDialogFinished();
    }
}
