/*
 * Base binding for an editable text field with a reset button. It exposes both views as final
 * fields and holds a ValueHolder model that subclasses set through setModel and callers read
 * through getModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import tech.selrodor.videoediting.ui.model.ValueHolder;

public abstract class FieldEditBinding extends ViewDataBinding {
  @NonNull
  public final Button resetButton;

  @NonNull
  public final TextInputEditText textInput;

  @Bindable
  protected ValueHolder mModel;

  protected FieldEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button resetButton, TextInputEditText textInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resetButton = resetButton;
    this.textInput = textInput;
  }

  public abstract void setModel(@Nullable ValueHolder model);

  @Nullable
  public ValueHolder getModel() {
    // Returns whatever setModel last stored, or null before any call.
    return mModel;
  }
}
