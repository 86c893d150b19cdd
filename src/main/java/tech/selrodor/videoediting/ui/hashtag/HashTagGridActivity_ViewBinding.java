/*
 * Binds HashTagGridActivity's view fields and two click handlers from an inflated view tree, and
 * undoes all of it in unbind. The constructor looks up each view by id, checks its type and writes
 * it straight into the activity's package-visible fields. The expand and create-video views are
 * also kept here, so unbind can detach their listeners. Each construction pairs with a single
 * unbind, because a second unbind throws.
 */
package tech.selrodor.videoediting.ui.hashtag;

import android.view.View;
import android.widget.ImageView;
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
import tech.selrodor.videoediting.widget.ExpandableTextView;

public class HashTagGridActivity_ViewBinding implements Unbinder {
  private HashTagGridActivity target;

  private View viewTxtExpand;

  private View viewCreateVideo;

  @UiThread
  public HashTagGridActivity_ViewBinding(final HashTagGridActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field or method description if the id is missing
    // or the view has the wrong type, so the layout must contain every id used here.
    target.mVideoList = Utils.findRequiredViewAsType(source, R.id.list_videos, "field 'mVideoList'", RecyclerView.class);
    target.mTxtVideoCount = Utils.findRequiredViewAsType(source, R.id.txt_total_videos, "field 'mTxtVideoCount'", TextView.class);
    target.mTxtHashTag = Utils.findRequiredViewAsType(source, R.id.txt_hash_tag, "field 'mTxtHashTag'", TextView.class);
    // The expand view is looked up once and serves as both a field and a click target, so its
    // description names both.
    view = Utils.findRequiredView(source, R.id.txt_expand, "field 'mExpandView' and method 'onExpandDescriptionClicked'");
    target.mExpandView = Utils.castView(view, R.id.txt_expand, "field 'mExpandView'", TextView.class);
    viewTxtExpand = view;
    view.setOnClickListener(new ExpandDescriptionClickListener(this, target));
    target.mExpandableTextView = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'mExpandableTextView'", ExpandableTextView.class);
    target.mDownArrow = Utils.findRequiredViewAsType(source, R.id.img_down_arrow, "field 'mDownArrow'", ImageView.class);
    target.mNoVideoFound = Utils.findRequiredViewAsType(source, R.id.txt_no_videos, "field 'mNoVideoFound'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", RelativeLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", TabLayout.class);
    // The create-video view is not stored on the activity; it is held only in viewCreateVideo so
    // that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.create_video, "method 'onCreateVideoClicked'");
    viewCreateVideo = view;
    view.setOnClickListener(new CreateVideoClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first means any later unbind call hits the null check and throws, instead of
    // nulling the fields twice.
    HashTagGridActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoList = null;
    target.mTxtVideoCount = null;
    target.mTxtHashTag = null;
    target.mExpandView = null;
    target.mExpandableTextView = null;
    target.mDownArrow = null;
    target.mNoVideoFound = null;
    target.mViewPager = null;
    target.mBannerContainer = null;
    target.mIndicator = null;

    viewTxtExpand.setOnClickListener(null);
    viewTxtExpand = null;
    viewCreateVideo.setOnClickListener(null);
    viewCreateVideo = null;
  }
}
