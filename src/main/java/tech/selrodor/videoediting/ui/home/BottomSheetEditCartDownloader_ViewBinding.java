/*
 * Binds BottomSheetEditCartDownloader's download list and close button from its inflated view, and
 * undoes both in unbind. The lookup throws unless the list id exists with a RecyclerView there.
 * The close button's debounced listener calls onCloseClicked. unbind clears target first, so
 * running it a second time throws.
 */
package tech.selrodor.videoediting.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class BottomSheetEditCartDownloader_ViewBinding implements Unbinder {
  private BottomSheetEditCartDownloader target;

  private View viewBtnClose;

  @UiThread
  public BottomSheetEditCartDownloader_ViewBinding(final BottomSheetEditCartDownloader target,
      View source) {
    this.target = target;

    View view;
    target.mDownloadList = Utils.findRequiredViewAsType(source, R.id.list_download_tasks, "field 'mDownloadList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClicked'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetEditCartDownloader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDownloadList = null;

    // Detaching the listener removes the view's reference to the anonymous listener, which holds
    // the fragment.
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
