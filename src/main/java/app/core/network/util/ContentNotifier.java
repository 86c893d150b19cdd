package app.core.network.util;

import android.app.Activity;

/**
 * Tells the system that a screen's content has arrived (Activity.reportFullyDrawn).
 */
public class ContentNotifier {
  private final Activity activity;

  private ContentNotifier(Activity activity) {
    this.activity = activity;
  }

  public static ContentNotifier with(Activity activity) {
    return new ContentNotifier(activity);
  }

  public void onContentLoaded() {
    activity.reportFullyDrawn();
  }
}
