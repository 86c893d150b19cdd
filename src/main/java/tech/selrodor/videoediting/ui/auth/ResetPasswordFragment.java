/*
 * First step of password reset: a single email field bound to a ValueHolder. A click checks the
 * value with StringUtils.isValidEmail. A valid value goes to the host through
 * ResetPasswordListener, and an invalid one shows a snackbar. Each click logs whether the form
 * passed.
 */
package tech.selrodor.videoediting.ui.auth;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;

import app.databinding2.FieldEditBinding;

import app.cache.AnalyticsTracker;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.base.BaseFragment2;
import tech.selrodor.videoediting.ui.model.ValueHolder;
import tech.selrodor.videoediting.utils.MessageUtils;
import tech.selrodor.videoediting.utils.StringUtils;

public class ResetPasswordFragment extends BaseFragment2 {
    /**
     * Null when the host does not implement ResetPasswordListener. A valid email is then only
     * logged.
     */
    private ResetPasswordListener listener;

    private FieldEditBinding binding;

    @Override
    protected void initViews() {

    }

    /**
     * No arguments are needed, but an empty bundle is still set.
     */
    public static ResetPasswordFragment newInstance() {
        Bundle args = new Bundle();
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected void logEvent(String eventName, Bundle bundle) {
        AnalyticsTracker.getInstance().logEvent(eventName, bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ResetPasswordListener)
            listener = (ResetPasswordListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logEvent("ResetPasswordScreenOpen", new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reset_password, container, false);
        binding.setModel(new ValueHolder());
        ButterKnife.bind(this, binding.getRoot());
        return binding.getRoot();
    }

    @SuppressWarnings("unused")
    public void onResetPasswordClicked() {
        // form_filled is left out of the event when binding is null, meaning the click came before
        // onCreateView.
        Bundle bundle = new Bundle();
        if (binding != null) {
            ValueHolder valueHolder = binding.getModel();
            if (StringUtils.isValidEmail(valueHolder.getValue())) {
                bundle.putString("form_filled", "Yes");
                if (listener != null) {
                    // The ValueHolder itself is passed, and the host reads getValue from it.
                    listener.onResetPasswordRequested(valueHolder);
                }
            } else {
                bundle.putString("form_filled", "No");
                showError(getString(R.string.invalid_email));
            }
        }
        logEvent("ResetPasswordClick", bundle);
    }

    private void showError(String msg) {
        // The snackbar is skipped once the fragment's view has been destroyed.
        if (getView() != null) {
            MessageUtils.showActionSnackbar(getView(), msg);
        }
    }

    /**
     * Implemented by ResetPasswordActivity.
     */
    public interface ResetPasswordListener {
        void onResetPasswordRequested(ValueHolder valueHolder);
    }
}
