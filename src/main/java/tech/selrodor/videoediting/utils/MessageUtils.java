/*
 * Shows short user messages, either as long-duration Snackbars attached to a view or as short
 * Toasts. The IfNotEmpty variant and showToast skip any message that StringUtils.isNotEmpty
 * rejects.
 */
package tech.selrodor.videoediting.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

public class MessageUtils {

  public static void showSnackbar(View view, String message) {
    Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
  }

  public static void showSnackbarIfNotEmpty(View view, String message) {
    if (StringUtils.isNotEmpty(message)) {
      Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }
  }

  public static void showActionSnackbar(View view, String message) {
    // With a null listener, Material's Snackbar hides the action button, so only the message
    // appears, on a black background.
    Snackbar snakebar = Snackbar.make(view, message, Snackbar.LENGTH_LONG).setAction("Action", null);
    snakebar.getView().setBackgroundColor(Color.BLACK);
    snakebar.show();
  }

  public static void showSnackbarMessage(View view,String message) {
    Snackbar.make(view, message , Snackbar.LENGTH_LONG).show();
  }

  /**
   * To show info or Message if not empty
   *
   * @param message message
   */
  public static void showToast(Context context, String message) {
    if (StringUtils.isNotEmpty(message)) {
      Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
  }
}
