/*
 * Fills a FAQ holder's question and answer text views from the txt_title and txt_description ids,
 * throwing with the field name if either is missing. unbind nulls both fields once and throws on a
 * repeated call.
 */
package tech.selrodor.videoediting.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

public class FaqListAdapter$FaqHolder_ViewBinding implements Unbinder {
  private FaqListAdapter.FaqHolder target;

  @UiThread
  public FaqListAdapter$FaqHolder_ViewBinding(FaqListAdapter.FaqHolder target, View source) {
    this.target = target;

    target.mQuestionText = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mQuestionText'", TextView.class);
    target.mAnswerText = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'mAnswerText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqListAdapter.FaqHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionText = null;
    target.mAnswerText = null;
  }
}
