/*
 * Binds the two text views of an AudioHolder from its item layout and clears them again on unbind;
 * the holder is kept only between the constructor and the first unbind call.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class AudioListAdapter$AudioHolder_ViewBinding implements Unbinder {
  private AudioListAdapter.AudioHolder target;

  @UiThread
  public AudioListAdapter$AudioHolder_ViewBinding(AudioListAdapter.AudioHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that message.
    target.mAudioDuration = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'mAudioDuration'", TextView.class);
    target.mAudioTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mAudioTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioListAdapter.AudioHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAudioDuration = null;
    target.mAudioTitle = null;
  }
}
