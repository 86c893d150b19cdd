/*
 * Wires the privacy dialog's layout to the dialog. The two tick images are stored in the dialog's
 * fields. Six views forward debounced clicks: each tick plus the title and description text of its
 * option, sent to onPrivateClicked or onPublicClicked. Each clickable view is kept in a field so
 * that unbind can detach its listener. unbind also clears the dialog's tick fields and may run
 * only once.
 */
package tech.selrodor.videoediting.ui.upload;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class PrivacySelectionDialog_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value means the bindings are already
     * released.
     */
    private PrivacySelectionDialog target;

    private View viewPrivateTick;
    private View viewPublicTick;
    private View viewPublicText;
    private View viewPublicDesc;
    private View viewPrivateText;
    private View viewPrivateDesc;

    /**
     * findRequiredView throws if an id is missing from the layout, so the layout must contain all
     * six ids for the dialog to bind.
     */
    @UiThread
    public PrivacySelectionDialog_ViewBinding(PrivacySelectionDialog target, View source) {
        this.target = target;

        View view;
        // The private tick is both a field and a click target, so it is looked up once, then cast
        // to ImageView for the field and given a listener.
        view = Utils.findRequiredView(source, R.id.img_private_tick, "field 'mPrivateTick' and method 'onPrivateClicked'");
        target.mPrivateTick = Utils.castView(view, R.id.img_private_tick, "field 'mPrivateTick'", ImageView.class);
        viewPrivateTick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrivateClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_public_tick, "field 'mPublicTick' and method 'onPublicClicked'");
        target.mPublicTick = Utils.castView(view, R.id.img_public_tick, "field 'mPublicTick'", ImageView.class);
        viewPublicTick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPublicClicked();
            }
        });
        // The text and description views only take clicks; they are stored solely so unbind can
        // remove their listeners.
        view = Utils.findRequiredView(source, R.id.txt_public, "method 'onPublicClicked'");
        viewPublicText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPublicClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_public_desc, "method 'onPublicClicked'");
        viewPublicDesc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPublicClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_private, "method 'onPrivateClicked'");
        viewPrivateText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrivateClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_private_desc, "method 'onPrivateClicked'");
        viewPrivateDesc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrivateClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivacySelectionDialog target = this.target;
        // The first call nulls target, so a second call throws here instead of touching views that
        // are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPrivateTick = null;
        target.mPublicTick = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer reference the dialog.
        viewPrivateTick.setOnClickListener(null);
        viewPrivateTick = null;
        viewPublicTick.setOnClickListener(null);
        viewPublicTick = null;
        viewPublicText.setOnClickListener(null);
        viewPublicText = null;
        viewPublicDesc.setOnClickListener(null);
        viewPublicDesc = null;
        viewPrivateText.setOnClickListener(null);
        viewPrivateText = null;
        viewPrivateDesc.setOnClickListener(null);
        viewPrivateDesc = null;
    }
}
