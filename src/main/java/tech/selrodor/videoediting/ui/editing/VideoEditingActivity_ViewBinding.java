/*
 * Binds the editor layout to VideoEditingActivity through ButterKnife: the constructor looks up
 * the clip-count text and eight buttons in the source view and gives each button a listener built
 * with this binding and the activity. Each button is kept in a field only so unbind can clear its
 * listener later. unbind may run once; a second call throws.
 */
package tech.selrodor.videoediting.ui.editing;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.selrodor.videoediting.R;

/**
 * Binds the clip count and wires the eight buttons' clicks to the activity.
 */
public class VideoEditingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a repeated unbind throw.
   */
  private VideoEditingActivity target;

  private View backView;

  private View saveView;

  private View videoAddView;

  private View audioAddView;

  private View audioRecordView;

  private View filterView;

  private View effectView;

  private View maskView;

  @UiThread
  public VideoEditingActivity_ViewBinding(VideoEditingActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw, naming the quoted field or method, when the id is missing from
    // the layout, so a layout change fails at bind time.
    target.mClipsText = Utils.findRequiredViewAsType(source, R.id.txt_editing_clips, "field 'mClipsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_editing_back, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new BackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_editing_save, "method 'onSaveClicked'");
    saveView = view;
    view.setOnClickListener(new SaveClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_video_add, "method 'onVideoAddClicked'");
    videoAddView = view;
    view.setOnClickListener(new VideoAddClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_audio_add, "method 'onAudioAddClicked'");
    audioAddView = view;
    view.setOnClickListener(new AudioAddClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_audio_record, "method 'onAudioRecordClicked'");
    audioRecordView = view;
    view.setOnClickListener(new AudioRecordClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_filter_option, "method 'onFilterOptionClicked'");
    filterView = view;
    view.setOnClickListener(new FilterOptionClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_effect_option, "method 'onEffectOptionClicked'");
    effectView = view;
    view.setOnClickListener(new EffectOptionClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_mask_option, "method 'onMaskOptionClicked'");
    // A new button needs a field, a lookup with its listener here, and a matching clear in unbind.
    maskView = view;
    view.setOnClickListener(new MaskOptionClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoEditingActivity target = this.target;
    // Guards against a double unbind; target is copied to a local first so the field can be
    // cleared before the views are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners drops the views' references to the activity held by each listener, so
    // the activity is not kept alive through its views.
    target.mClipsText = null;
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    videoAddView.setOnClickListener(null);
    videoAddView = null;
    audioAddView.setOnClickListener(null);
    audioAddView = null;
    audioRecordView.setOnClickListener(null);
    audioRecordView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    effectView.setOnClickListener(null);
    effectView = null;
    maskView.setOnClickListener(null);
    maskView = null;
  }
}
