package tech.selrodor.videoediting.ui.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.databinding2.TextEditBinding;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.base.BaseFragment2;
import tech.selrodor.videoediting.ui.model.AccountForm;
import tech.selrodor.videoediting.utils.MessageUtils;
import tech.selrodor.videoediting.utils.StringUtils;

/**
 * Change-password form: the current password and a new one. A filled-in current password and a valid
 * new password go to the host, which must implement ChangePasswordListener.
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

    @OnClick(R.id.btn_change_password)
    public void onChangePasswordClicked() {
        if (binding == null || listener == null) {
            return;
        }
        AccountForm form = binding.getModel();
        // Only the first failure is shown: the current password, then the new one.
        if (StringUtils.isEmpty(form.getOldPassword()) || !StringUtils.isValidPassword(form.getNewPassword())) {
            MessageUtils.showActionSnackbar(getView(), getString(R.string.invalid_password));
        } else {
            listener.onChangePassword(form);
        }
    }

    public interface ChangePasswordListener {
        void onChangePassword(AccountForm changePasswordForm);
    }
}
