/*
 * Binds the fragment's mWebView to the view with id webview in the inflated layout, and clears
 * that field again on unbind.
 */
package tech.selrodor.videoediting.ui.promo;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class PromotionAdFragment_ViewBinding implements Unbinder {
  private PromotionAdFragment target;

  @UiThread
  public PromotionAdFragment_ViewBinding(PromotionAdFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionAdFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
