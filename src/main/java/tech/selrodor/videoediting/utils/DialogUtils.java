/*
 * Builds and shows the app's dialogs: one shared loading dialog, a custom alert with one or two
 * buttons, and a camera-or-gallery picker. showDialog, showErrorDialog, showConfirmDialog and
 * showNoNetworkDialog all pass through showDoubleButtonDialog; they differ only in title, text and
 * whether a cancel button appears. The loader is held in a static field, so every screen shares
 * one instance and must pair showLoader with dismissProgressDialog. Button presses are reported
 * through DialogButtonListener or ImageSourceListener, and either listener may be null.
 */
package tech.selrodor.videoediting.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Objects;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.ui.dialog.LoaderDialog;

public class DialogUtils {


  /**
   * Created once by showLoader and then reused across calls and activities; it is never set back
   * to null.
   */
  private static LoaderDialog loadingDialog;

  public static void dismissProgressDialog() {
    // Exceptions from dismiss are passed to Logger and swallowed, so callers can call this at any
    // time, even when nothing is showing.
    try {
      if (loadingDialog != null)
        loadingDialog.dismiss();
    } catch (Exception e) {
      Logger.log("ContentValues", "cancelProgressDialog:" + e);
    }
  }

  public static synchronized LoaderDialog showLoader(AppCompatActivity context, String message) {
    // The message is used only when the loader is first created; later calls show the existing
    // loader with its original message.
    if (loadingDialog != null) {
      dismissProgressDialog();
    } else {
      loadingDialog = LoaderDialog.newInstance(message);
    }
    try {
      // Dismisses any visible copy, then shows the loader again under the tag "Loader". If show
      // throws, the stack trace is printed and the loader is still returned.
      dismissProgressDialog();
      loadingDialog.show(context.getSupportFragmentManager(), "Loader");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return loadingDialog;
  }


  public static void showErrorDialog(Context context, ResponseError error, DialogButtonListener dialogButtonListener) {

    // A null reason falls back to the generic something_wrong string, shown with a single OK
    // button.
    String message = error.getReason() == null ? context.getString(R.string.something_wrong) : error.getReason();
    String title = context.getString(R.string.error);
    showDialog(context, title, message, dialogButtonListener);
  }


  public static AlertDialog showDoubleButtonDialog(Context context, String title,
                                                   String message, String positiveButtonText,
                                                   String negativeButtonText, final DialogButtonListener dialogButtonListener) {
    // Returns null and shows nothing when the context is null, is not an Activity, or belongs to
    // an activity that is finishing, so callers must allow for a null result.
    if (context == null || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
      return null;
    }
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

    android.view.LayoutInflater inflater = ((Activity) context).getLayoutInflater();
    View dialogView = inflater.inflate(R.layout.alert_dialog_double_button_layout, null);
    dialogBuilder.setView(dialogView);


    final TextView positiveButton = (TextView) dialogView.findViewById(R.id.textPositiveButton);
    final TextView negativeButton = (TextView) dialogView.findViewById(R.id.textNagativeButton);

    loadLogo(context, dialogView);

    positiveButton.setText(positiveButtonText);
    // A null negative text hides that button; this gives the single-button form used by
    // showDialog.
    if (negativeButtonText == null) {
      negativeButton.setVisibility(View.GONE);
    } else {
      negativeButton.setText(negativeButtonText);
    }

    // A null title or message leaves that view's text as the layout defines it.
    if (title != null) {
      TextView textView = (TextView) dialogView.findViewById(R.id.textHeading);
      textView.setText(title);
    }
    if (message != null) {
      TextView textView = (TextView) dialogView.findViewById(R.id.textDescription);
      textView.setText(message);
    }
    // The dialog is not cancelable, so back presses and taps outside do nothing; only the buttons
    // close it, and each one calls the listener before dismissing.
    dialogBuilder.setCancelable(false);
    AlertDialog alertDialog = dialogBuilder.create();
    final AlertDialog dialog = alertDialog;
    positiveButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (dialogButtonListener != null) {
          dialogButtonListener.onPositiveClicked();
        }
        dialog.dismiss();
      }
    });

    negativeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (dialogButtonListener != null) {
          dialogButtonListener.onNegativeClicked();
        }
        dialog.dismiss();
      }
    });
    dialog.show();
    // Runs after show so that the window exists, then clears the default window background behind
    // the inflated layout. requireNonNull throws if the dialog has no window.
    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    return dialog;

  }

  /**
   * Loads the logo drawable into img_logo through Glide, cropped to a circle and disk-cached as
   * the transformed resource.
   */
  private static void loadLogo(Context context, View dialogView) {
    if (context != null) {
      ImageView imageViewLogo = (ImageView) dialogView.findViewById(R.id.img_logo);
      RequestOptions requestOptions = new RequestOptions();
      requestOptions = requestOptions.circleCrop();
      requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);

      RequestBuilder<Drawable> thumbnailRequest = Glide
              .with(context)
              .load(Integer.valueOf(R.drawable.logo));

      thumbnailRequest.apply(requestOptions);
      thumbnailRequest.into(imageViewLogo);

    }
  }

  public static void showDialog(Context context, String title, String description, DialogButtonListener dialogButtonListener) {
    if (context != null) {
      showDoubleButtonDialog(context, title, description, context.getString(R.string.ok), null, dialogButtonListener);
    }
  }

  /**
   * isShowNegativeButton chooses between OK plus the platform cancel label and OK alone; both
   * paths pass on the same listener.
   */
  public static void showConfirmDialog(Context context, String title, String description, boolean isShowNegativeButton, DialogButtonListener dialogButtonListener) {
    if (context != null) {
      if (isShowNegativeButton) {
        showDoubleButtonDialog(context, title, description, context.getString(R.string.ok), context.getString(android.R.string.cancel), dialogButtonListener);
      } else {
        showDoubleButtonDialog(context, title, description, context.getString(R.string.ok), null, dialogButtonListener);
      }
    }
  }

  public interface DialogButtonListener {
    void onPositiveClicked();

    void onNegativeClicked();
  }

  /**
   * Passes no listener, so OK only dismisses the dialog.
   */
  public static void showNoNetworkDialog(Context context) {
    if (context != null) {
      showDoubleButtonDialog(context, context.getString(R.string.no_network_title),
              context.getString(R.string.no_network), context.getString(android.R.string.ok), null, null);
    }
  }


  public static void showImageSourceDialog(Context context, final ImageSourceListener imageSourceListener) {

    if (context != null) {
      final CharSequence[] options = new CharSequence[]{context.getString(R.string.open_camera), context.getString(R.string.choose_from_gallery)};

      AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Image_Picker_Dialog_Theme);
      builder.setTitle(context.getString(R.string.choose_source));
      // The chosen item is identified by comparing its text with the two resource strings, so the
      // camera branch wins if the two strings are ever equal. A null listener makes either choice
      // do nothing.
      builder.setItems(options, (dialog, item) -> {
        if (options[item].equals(context.getString(R.string.open_camera))) {
          if (imageSourceListener != null) {
            imageSourceListener.onCameraSelected();
          }
        } else if (options[item].equals(context.getString(R.string.choose_from_gallery))) {
          if (imageSourceListener != null) {
            imageSourceListener.onGallerySelected();
          }
        }
      });

      builder.show();

    }
  }


  public interface ImageSourceListener {
    void onCameraSelected();

    void onGallerySelected();
  }
}
