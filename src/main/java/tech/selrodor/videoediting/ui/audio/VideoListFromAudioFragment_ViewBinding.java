/*
 * Connects the fragment's ButterKnife fields and click handlers. It looks up each required view by
 * id, casts it to its field type and stores it on the fragment. Four views get debounced click
 * listeners that call the fragment's handler methods. The clickable views are kept so that unbind
 * can detach their listeners. Unbind clears the fragment's fields, and calling it a second time
 * throws IllegalStateException.
 */
package tech.selrodor.videoediting.ui.audio;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rd.veuisdk.ui.CircleProgressBarView;

import tech.selrodor.videoediting.R;

public class VideoListFromAudioFragment_ViewBinding implements Unbinder {
  private VideoListFromAudioFragment target;

  private View audioControlView;
  private View favView;
  private View userNameView;
  private View createVideoView;

  @UiThread
  public VideoListFromAudioFragment_ViewBinding(final VideoListFromAudioFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The description string
    // appears in that error message.
    view = Utils.findRequiredView(source, R.id.audio_control_container, "field 'mAudioControlContainer' and method 'onAudioControlClicked'");
    target.mAudioControlContainer = Utils.castView(view, R.id.audio_control_container, "field 'mAudioControlContainer'", FrameLayout.class);
    audioControlView = view;
    // DebouncingOnClickListener ignores further taps that arrive in quick succession, so a double
    // tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudioControlClicked();
      }
    });
    target.mPlayPauseButton = Utils.findRequiredViewAsType(source, R.id.btn_play_pause, "field 'mPlayPauseButton'", ImageView.class);
    target.mMusicProgress = Utils.findRequiredViewAsType(source, R.id.music_pbar, "field 'mMusicProgress'", CircleProgressBarView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_fav, "field 'mFavBtn' and method 'onFavouriteClicked'");
    target.mFavBtn = Utils.castView(view, R.id.btn_add_fav, "field 'mFavBtn'", TextView.class);
    favView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavouriteClicked();
      }
    });
    // This view and the create-video view only get click handlers. No field is assigned for
    // either.
    view = Utils.findRequiredView(source, R.id.txt_creator, "method 'onUserNameClicked'");
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserNameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_video, "method 'onCreateMusicClicked'");
    createVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateMusicClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListFromAudioFragment target = this.target;
    // Clearing target first makes a second unbind fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAudioControlContainer = null;
    target.mPlayPauseButton = null;
    target.mMusicProgress = null;
    target.mFavBtn = null;

    // Listeners are detached so that the views no longer reference this binding or the fragment.
    audioControlView.setOnClickListener(null);
    audioControlView = null;
    favView.setOnClickListener(null);
    favView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    createVideoView.setOnClickListener(null);
    createVideoView = null;
  }
}
