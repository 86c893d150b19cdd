/*
 * Connects SearchFragment's view fields to the views of its inflated layout by id and routes the
 * search field's keyboard action to the fragment. unbind clears those fields and removes the
 * listener.
 */
package tech.selrodor.videoediting.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import tech.selrodor.videoediting.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Kept so that unbind can remove the editor listener after the fragment's field has been
   * cleared.
   */
  private View searchEditTextView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // Each required-view lookup throws an exception naming its description text when the id is
    // absent from the layout. A layout change that drops one of these views therefore breaks
    // binding at once.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mSearchEditText' and method 'mobileNumberFieldShim'");
    target.mSearchEditText = Utils.castView(view, R.id.et_search, "field 'mSearchEditText'", EditText.class);
    searchEditTextView = view;
    ((TextView) view).setOnEditorActionListener(new SearchEditorActionListener(this, target));
    target.mNoVideos = Utils.findRequiredViewAsType(source, R.id.no_result, "field 'mNoVideos'", FrameLayout.class);
    target.mVideoList = Utils.findRequiredViewAsType(source, R.id.list_videos, "field 'mVideoList'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", RelativeLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEditText = null;
    target.mNoVideos = null;
    target.mVideoList = null;
    target.mViewPager = null;
    target.mBannerContainer = null;
    target.mIndicator = null;

    ((TextView) searchEditTextView).setOnEditorActionListener(null);
    searchEditTextView = null;
  }
}
