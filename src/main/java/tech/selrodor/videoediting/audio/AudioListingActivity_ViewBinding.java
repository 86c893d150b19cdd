/*
 * Binds and clears the RecyclerView field of AudioListingActivity. The constructor finds the
 * required view R.id.audio_list in the given root and assigns it, and unbind nulls it again.
 */
package tech.selrodor.videoediting.audio;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class AudioListingActivity_ViewBinding implements Unbinder {
  private AudioListingActivity target;

  @UiThread
  public AudioListingActivity_ViewBinding(AudioListingActivity target, View source) {
    this.target = target;

    target.mAudioListView = Utils.findRequiredViewAsType(source, R.id.audio_list, "field 'mAudioListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioListingActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAudioListView = null;
  }
}
