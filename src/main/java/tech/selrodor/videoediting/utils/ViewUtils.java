/*
 * Hides a view so it also gives up its layout space; a null view throws.
 */
package tech.selrodor.videoediting.utils;

import android.view.View;

public class ViewUtils {

  public static void hide(View view) {
    view.setVisibility(View.GONE);
  }
}
