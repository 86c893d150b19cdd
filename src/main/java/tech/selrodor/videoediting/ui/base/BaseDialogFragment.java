package tech.selrodor.videoediting.ui.base;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's plain dialogs.
 */
public abstract class BaseDialogFragment extends DialogFragment {
}
