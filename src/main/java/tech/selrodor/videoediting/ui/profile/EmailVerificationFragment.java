/*
 * Collects a verification code for the email address passed through newInstance, typed into six
 * boxes, and hands it to the host activity through EmailVerificationListener. OtpTextWatcher moves
 * focus forward when a box gets a character and back when it is emptied, and getOtpCode joins the
 * boxes in order when verify is tapped. Resending goes through the same listener and the resend
 * text is disabled after the second resend. ButterKnife binds the views in onViewCreated and they
 * are unbound in onDestroyView; the screen opening and each click are logged to AnalyticsTracker.
 */
package tech.selrodor.videoediting.ui.profile;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.cache.AnalyticsTracker;
import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.ui.base.BaseFragment2;

public class EmailVerificationFragment extends BaseFragment2 {

    TextView mDescriptionTv;

    EditText mEt1;

    EditText mEt2;

    EditText mEt3;

    EditText mEt4;

    EditText mEt5;

    EditText mEt6;

    public interface EmailVerificationListener {
        void verifyOtp(String email, String code);

        void resendOtp(String email);
    }

    private EmailVerificationListener listener;
    private Unbinder unbinder;
    /**
     * Counts resends that reached the listener; it lives in the fragment instance, so a new
     * instance starts again at 0.
     */
    private int resendCount = 0;

    private String email;

    /**
     * The clicked view is the resend text and is cast to TextView. Example: the first click sends
     * and leaves it active with count 1; the second sends, makes count 2 and disables and greys
     * it, so no third click comes through that view. Without a listener the count stays put, but
     * the event is still logged with the current count.
     */
    public void onResendClicked(View view) {
        if (listener != null) {
            resendCount++;
            listener.resendOtp(email);
            if (resendCount >= 2) {
                TextView txt = (TextView) view;
                view.setEnabled(false);
                view.setClickable(false);
                txt.setTextColor(Color.LTGRAY);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("resend_count", String.valueOf(resendCount));
        logEvent("EmailVerificationResendClick", bundle);
    }

    public void onVerifyClicked() {
        logEvent("EmailVerifyClicked", new Bundle());
        if (listener != null) {
            listener.verifyOtp(email, getOtpCode());
        }
    }

    /**
     * Joins the six boxes in order after trimming each; an empty box adds nothing, so boxes
     * "1","2","","4","5","6" give "12456", and the length is not checked here.
     */
    @NonNull
    private String getOtpCode() {
        return mEt1.getText().toString().trim()
                + mEt2.getText().toString().trim()
                + mEt3.getText().toString().trim()
                + mEt4.getText().toString().trim()
                + mEt5.getText().toString().trim()
                + mEt6.getText().toString().trim();
    }

    @Override
    protected void initViews() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_email_verification, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The unbinder is kept so onDestroyView can clear the view fields when the view goes away
        // while the fragment lives on.
        unbinder = ButterKnife.bind(this, view);
        if (getActivity() != null) {
            // email comes from the arguments read in onCreate, which runs before this.
            String text = getString(R.string.we_have_sent_a_verification_code_to_your_email_id_n_s, email);
            mDescriptionTv.setText(text);
        }

        // Each watcher holds its own box so afterTextChanged can tell by id which box changed.
        mEt1.addTextChangedListener(new OtpTextWatcher(mEt1));
        mEt2.addTextChangedListener(new OtpTextWatcher(mEt2));
        mEt3.addTextChangedListener(new OtpTextWatcher(mEt3));
        mEt4.addTextChangedListener(new OtpTextWatcher(mEt4));
        mEt5.addTextChangedListener(new OtpTextWatcher(mEt5));
        mEt6.addTextChangedListener(new OtpTextWatcher(mEt6));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof EmailVerificationListener) {
            listener = (EmailVerificationListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            email = getArguments().getString("email_id");
        }
        // Logged on every onCreate, so a recreated fragment logs the opening again.
        logEvent("EmailVerificationScreenOpen", new Bundle());
    }

    public static EmailVerificationFragment newInstance(String email) {
        Bundle args = new Bundle();
        args.putString("email_id", email);
        EmailVerificationFragment fragment = new EmailVerificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected void logEvent(String eventId, Bundle bundle) {
        AnalyticsTracker.getInstance().logEvent(eventId, bundle);
    }

    /**
     * Box 1 has no earlier box to go back to and box 6 no later one to move on to, so those cases
     * are left out; only lengths 0 and 1 move focus, any other length leaves it where it is.
     */
    public class OtpTextWatcher implements TextWatcher {

        private View view;

        private OtpTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            // Example: typing into et_otp_3 so it holds one character focuses mEt4; deleting it
            // back to empty focuses mEt2.
            switch (view.getId()) {
                case R.id.et_otp_1:
                    if (str.length() == 1) {
                        mEt2.requestFocus();
                    }
                    break;
                case R.id.et_otp_2:
                    if (str.length() == 1) {
                        mEt3.requestFocus();
                    } else if (str.length() == 0) {
                        mEt1.requestFocus();
                    }
                    break;
                case R.id.et_otp_3:
                    if (str.length() == 1) {
                        mEt4.requestFocus();
                    } else if (str.length() == 0) {
                        mEt2.requestFocus();
                    }
                    break;
                case R.id.et_otp_4:
                    if (str.length() == 1) {
                        mEt5.requestFocus();
                    } else if (str.length() == 0) {
                        mEt3.requestFocus();
                    }
                    break;
                case R.id.et_otp_5:
                    if (str.length() == 1) {
                        mEt6.requestFocus();
                    } else if (str.length() == 0) {
                        mEt4.requestFocus();
                    }
                    break;
                case R.id.et_otp_6:
                    if (str.length() == 0) {
                        mEt5.requestFocus();
                    }
                    break;
            }
        }
    }
}
