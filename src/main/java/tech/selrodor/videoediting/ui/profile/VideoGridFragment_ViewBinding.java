/*
 * Binds VideoGridFragment's RecyclerView by id when created and clears it on unbind, which throws
 * if called a second time.
 */
package tech.selrodor.videoediting.ui.profile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class VideoGridFragment_ViewBinding implements Unbinder {
  private VideoGridFragment target;

  @UiThread
  public VideoGridFragment_ViewBinding(VideoGridFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if list_videos is missing from the layout or is not a
    // RecyclerView.
    target.mVideoList = Utils.findRequiredViewAsType(source, R.id.list_videos, "field 'mVideoList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoGridFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoList = null;
  }
}
