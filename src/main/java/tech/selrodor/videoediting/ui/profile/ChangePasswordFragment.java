package tech.selrodor.videoediting.ui.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;

import app.databinding2.TextEditBinding;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.base.BaseFragment2;
import tech.selrodor.videoediting.ui.model.AccountForm;
import tech.selrodor.videoediting.utils.MessageUtils;
import tech.selrodor.videoediting.utils.StringUtils;

/**
 * Change-password form: a new password typed twice. A valid password that matches its confirmation
 * goes to the host, which must implement ChangePasswordListener.
 */
public class ChangePasswordFragment extends BaseFragment2 {
    private ChangePasswordListener listener;

    private TextEditBinding binding;

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ChangePasswordListener)
            listener = (ChangePasswordListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_password, container, false);
        binding.setModel(new AccountForm());
        // Binding here connects btn_change_password to onChangePasswordClicked.
        ButterKnife.bind(this, binding.getRoot());
        return binding.getRoot();
    }

    public void onChangePasswordClicked() {
        if (binding == null || listener == null) {
            return;
        }
        AccountForm form = binding.getModel();
        // Only the first failure is shown: the password itself, then its confirmation.
        if (!StringUtils.isValidPassword(form.getPassword())) {
            MessageUtils.showActionSnackbar(getView(), getString(R.string.invalid_password));
        } else if (!form.getPassword().equals(form.getConfirmPassword())) {
            MessageUtils.showActionSnackbar(getView(), getString(R.string.password_mismatch));
        } else {
            listener.onChangePassword(form);
        }
    }

    public interface ChangePasswordListener {
        void onChangePassword(AccountForm changePasswordForm);
    }
}
