/*
 * Abstract binding for the audio list row. It holds the row's icon and three text views as public
 * final fields, plus a bindable ListItemAudio, and exposes static inflate factories that build the
 * concrete binding from the layout resource. Callers inflate a row and then pass a ListItemAudio
 * to setListItemAudio, which a subclass implements to refresh the texts.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.model.ListItemAudio;
import tech.selrodor.videoediting.widget.VideoTextView;

public abstract class ListItemAudioBinding extends ViewDataBinding {
    @NonNull
    public final ImageView audioIcon;
    @NonNull
    public final VideoTextView titleText;
    @NonNull
    public final VideoTextView subtitleText;
    @NonNull
    public final VideoTextView durationText;

    /**
     * The concrete subclass stores this in setListItemAudio and reads it on every rebind. Null is
     * allowed and leaves the texts unset.
     */
    @Bindable
    protected ListItemAudio mListItemAudio;

    protected ListItemAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageView audioIcon, VideoTextView titleText, VideoTextView subtitleText,
                              VideoTextView durationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioIcon = audioIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
    }

    /**
     * Implementations store the item, mark it dirty and schedule a rebind.
     */
    public abstract void setListItemAudio(@Nullable ListItemAudio listItemAudio);

    @NonNull
    public static ListItemAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // inflateInternal inflates R.layout.list_item_audio and returns the binding mapped to it.
        // root supplies layout parameters, and attachToRoot decides whether the row is added to
        // root.
        return (ListItemAudioBinding)ViewDataBinding.<ListItemAudioBinding>inflateInternal(inflater, R.layout.list_item_audio, root, attachToRoot, dataBindingComponent);
    }
}
