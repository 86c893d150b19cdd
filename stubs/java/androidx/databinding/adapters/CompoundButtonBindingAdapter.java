// Stand-in for androidx.databinding.adapters.CompoundButtonBindingAdapter (data binding adapters, not served): sets the checked state and reports changes for two-way binding.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;

public class CompoundButtonBindingAdapter {
    private CompoundButtonBindingAdapter() {
    }

    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }

    public static void setListeners(CompoundButton view, final OnCheckedChanged listener,
            final InverseBindingListener attrChange) {
        if (listener == null && attrChange == null) {
            view.setOnCheckedChangeListener(null);
            return;
        }
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
                if (attrChange != null) {
                    attrChange.onChange();
                }
            }
        });
    }

    public interface OnCheckedChanged {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }
}
