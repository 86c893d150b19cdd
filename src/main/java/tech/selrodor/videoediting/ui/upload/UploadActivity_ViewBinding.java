/*
 * Binds UploadActivity's title field, thumbnail image and privacy label from the layout. Debounced
 * clicks on the privacy label, share button and draft button go to the activity's matching
 * handlers. The three clickable views are kept so that unbind can remove their listeners. unbind
 * also nulls the activity's view fields and throws if it is called twice.
 */
package tech.selrodor.videoediting.ui.upload;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class UploadActivity_ViewBinding implements Unbinder {
    private UploadActivity target;

    private View viewPrivacy;
    private View viewShare;
    private View viewDraft;

    @UiThread
    public UploadActivity_ViewBinding(UploadActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so binding fails early rather than leaving a null field.
        target.mTitleEditText = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mTitleEditText'", EditText.class);
        target.mVideoThumbImg = Utils.findRequiredViewAsType(source, R.id.img_video_thumb, "field 'mVideoThumbImg'", ImageView.class);
        // The privacy label is both a field and a click target, so it is looked up once, cast to
        // TextView and given a listener.
        view = Utils.findRequiredView(source, R.id.txt_privacy, "field 'mPrivacyLabel' and method 'onPrivacyClicked'");
        target.mPrivacyLabel = Utils.castView(view, R.id.txt_privacy, "field 'mPrivacyLabel'", TextView.class);
        viewPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrivacyClicked();
            }
        });
        // The share and draft buttons only take clicks; their views are stored solely for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.btn_share, "method 'onShareClicked'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_draft, "method 'onDraftClicked'");
        viewDraft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDraftClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadActivity target = this.target;
        // The first call nulls target, so a repeated call throws instead of dereferencing fields
        // that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleEditText = null;
        target.mVideoThumbImg = null;
        target.mPrivacyLabel = null;

        // Detaching the listeners releases the anonymous handlers that capture the activity, so
        // the views no longer reference it.
        viewPrivacy.setOnClickListener(null);
        viewPrivacy = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewDraft.setOnClickListener(null);
        viewDraft = null;
    }
}
