/*
 * Wires the views of a VideoPlayerFragment layout into the fragment's fields and attaches click
 * listeners to its edit, WhatsApp and download icons, then undoes all of it on unbind. Each lookup
 * throws if the layout lacks the id or the view has another type, and the quoted string names the
 * field or method in that error. unbind may run only once: it clears the target first, so a second
 * call throws IllegalStateException.
 */
package tech.selrodor.videoediting.ui.videoListing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;

import tech.selrodor.videoediting.R;

public class VideoPlayerFragment_ViewBinding implements Unbinder {

    private VideoPlayerFragment target;
    /**
     * These icon views are kept so that unbind can detach the listeners set on them.
     */
    private View editIconView;
    private View whatsAppIconView;
    private View downloadIconView;

    @UiThread
    public VideoPlayerFragment_ViewBinding(VideoPlayerFragment target, View source) {
        this.target = target;
        target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mPlayerView'", PlayerView.class);
        target.mAudioImg1 = Utils.findRequiredViewAsType(source, R.id.img_audio_anim_1, "field 'mAudioImg1'", ImageView.class);
        target.mAudioLabel = Utils.findRequiredViewAsType(source, R.id.txt_audio_label, "field 'mAudioLabel'", TextView.class);
        target.mAudioImg2 = Utils.findRequiredViewAsType(source, R.id.img_audio_anim_2, "field 'mAudioImg2'", ImageView.class);
        target.mAudioImg3 = Utils.findRequiredViewAsType(source, R.id.img_audio_anim_3, "field 'mAudioImg3'", ImageView.class);
        target.mAudioContainer = Utils.findRequiredViewAsType(source, R.id.audio_container, "field 'mAudioContainer'", LinearLayout.class);
        target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.anim_like_view, "field 'mAnimationView'", LottieAnimationView.class);
        editIconView = Utils.findRequiredView(source, R.id.ic_edit, "method 'onEditVideoClicked'");
        // Each icon listener is given both this binding and the fragment.
        editIconView.setOnClickListener(new EditVideoClickListener(this, target));
        whatsAppIconView = Utils.findRequiredView(source, R.id.ic_whatsapp, "method 'onWhatsAppClicked'");
        whatsAppIconView.setOnClickListener(new WhatsAppClickListener(this, target));
        downloadIconView = Utils.findRequiredView(source, R.id.ic_download, "method 'onDownloadVideoClicked'");
        downloadIconView.setOnClickListener(new DownloadVideoClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoPlayerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting the target to null before clearing the fields makes any repeated call fail at
        // the check above.
        this.target = null;

        target.mPlayerView = null;
        target.mAudioImg1 = null;
        target.mAudioLabel = null;
        target.mAudioImg2 = null;
        target.mAudioImg3 = null;
        target.mAudioContainer = null;
        target.mAnimationView = null;

        // Removing the listeners means the icons no longer call into the fragment after unbinding.
        editIconView.setOnClickListener(null);
        editIconView = null;
        whatsAppIconView.setOnClickListener(null);
        whatsAppIconView = null;
        downloadIconView.setOnClickListener(null);
        downloadIconView = null;
    }
}
