/*
 * Second step of password reset: a form for the reset code and the new password, created for a
 * given user id. A click validates the data-bound FormModel and passes it with the user id to the
 * host through NewPasswordSetListener, and the host sends the request. If the host does not
 * implement the listener, clicks only log analytics. Every click logs whether the form passed.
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

import app.databinding2.SubmitBinding;

import app.cache.AnalyticsTracker;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.base.BaseFragment2;
import tech.selrodor.videoediting.ui.model.FormModel;
import tech.selrodor.videoediting.utils.MessageUtils;
import tech.selrodor.videoediting.utils.StringUtils;

public class NewPasswordSetFragment extends BaseFragment2 {
    /**
     * Null when the host activity does not implement NewPasswordSetListener.
     */
    private NewPasswordSetListener listener;
    /**
     * Read from the arguments in onCreate, and null if the fragment was created without
     * newInstance.
     */
    private String userId;

    private SubmitBinding binding;

    @Override
    protected void initViews() {

    }

    /**
     * The id is stored in the arguments, so onCreate reads it again when the fragment is
     * recreated.
     */
    public static NewPasswordSetFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        NewPasswordSetFragment fragment = new NewPasswordSetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected void logEvent(String eventName, Bundle bundle) {
        AnalyticsTracker.getInstance().logEvent(eventName, bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NewPasswordSetListener)
            listener = (NewPasswordSetListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getString("user_id");
        }
        logEvent("ResetPasswordNewPasswordScreenOpen", new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The model is a new FormModel, so entered values live in the binding rather than in
        // fragment fields.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_password_set, container, false);
        binding.setModel(new FormModel());
        ButterKnife.bind(this, binding.getRoot());
        return binding.getRoot();
    }

    @SuppressWarnings("unused")
    public void onSetPasswordClicked() {
        Bundle bundle = new Bundle();
        // Starts as "No" and becomes "Yes" only when both checks pass and the listener is called.
        bundle.putString("form_filled", "No");
        if (binding != null && listener != null) {
            // Password is checked before the reset code, and only the first failure is shown. The
            // code is sent as an int, so it must be 1 to 9 digits.
            if (StringUtils.isValidPassword(binding.getModel().getPassword())) {
                // For example, "042817" passes and is later sent as 42817. "1234567890" and "12a4"
                // show the reset-code message.
                if (!StringUtils.isEmpty(binding.getModel().getResetCode()) && binding.getModel().getResetCode().matches("[0-9]{1,9}")) {
                    bundle.putString("form_filled", "Yes");
                    listener.onPasswordSet(userId, binding.getModel());
                } else {
                    MessageUtils.showActionSnackbar(getView(),
                            getString(R.string.enter_reset_code));
                }
            } else {
                // The password message is shown only while the fragment still has a view.
                if (getView() != null)
                    MessageUtils.showActionSnackbar(getView(),
                            getString(R.string.invalid_password));
            }
        }
        // Logged on every click, whether or not validation ran.
        logEvent("ResetPasswordNewPasswordSubmitClick", bundle);
    }

    /**
     * Implemented by ResetPasswordActivity, which sends the new-password request.
     */
    public interface NewPasswordSetListener {
        void onPasswordSet(String userId, FormModel formModel);
    }
}
