/*
 * Declares typed view handles and a bindable ContactForm variable for a form layout. The layout
 * has six text inputs with their six wrapping layouts, a checkbox, a submit button and a message
 * view. A concrete subclass passes the views in through the constructor and implements setForm.
 * getForm only returns whatever mForm currently holds.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.model.ContactForm;
import tech.selrodor.videoediting.widget.VideoTextView;

public abstract class AccountFormBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final CheckBox showPasswordCheck;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputEditText newPasswordInput;

  @NonNull
  public final TextInputEditText confirmInput;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputLayout newPasswordLayout;

  @NonNull
  public final TextInputLayout confirmLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final VideoTextView messageText;

  @Bindable
  protected ContactForm mForm;

  /**
   * Each view argument is stored unchanged into a final field, so callers must pass views already
   * found in the inflated root.
   */
  protected AccountFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, CheckBox showPasswordCheck, TextInputEditText passwordInput,
      TextInputEditText newPasswordInput, TextInputEditText confirmInput,
      TextInputEditText emailInput, TextInputEditText phoneInput, TextInputEditText nameInput,
      TextInputLayout passwordLayout, TextInputLayout newPasswordLayout,
      TextInputLayout confirmLayout, TextInputLayout emailLayout, TextInputLayout phoneLayout,
      TextInputLayout nameLayout, VideoTextView messageText) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.showPasswordCheck = showPasswordCheck;
    this.passwordInput = passwordInput;
    this.newPasswordInput = newPasswordInput;
    this.confirmInput = confirmInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.nameInput = nameInput;
    this.passwordLayout = passwordLayout;
    this.newPasswordLayout = newPasswordLayout;
    this.confirmLayout = confirmLayout;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
    this.nameLayout = nameLayout;
    this.messageText = messageText;
  }

  /**
   * Abstract so each subclass decides how to mark itself dirty and rebind when the form changes.
   * Null is allowed, as the annotation states.
   */
  public abstract void setForm(@Nullable ContactForm form);

  @Nullable
  public ContactForm getForm() {
    // Reads the field without triggering any rebind and may return null.
    return mForm;
  }
}
