/*
 * Runs the creator reward registration form through data binding. onCreateView inflates the layout
 * and keeps its binding. onActivityCreated prefills a ContactForm with the stored user id as
 * email, the user's name and mobile number, and terms unaccepted. onSubmitClicked validates that
 * form and sends it to the API. Validation stops at the first bad field and marks it, and a failed
 * network check shows a dialog instead of sending. Terms taps reach the host activity through
 * CreatorRewardListener when the host implements that interface.
 */
package tech.selrodor.videoediting.ui.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;

import app.cache.AnalyticsTracker;
import app.databinding2.AccountFormBinding;
import app.model.ContactForm;
import app.network.api.ApiClient;
import app.event.EventBus;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.request.CrpRegistrationRequest;
import tech.selrodor.videoediting.ui.base.BaseFragment2;
import tech.selrodor.videoediting.utils.DialogUtils;
import tech.selrodor.videoediting.utils.NetworkUtils;
import tech.selrodor.videoediting.utils.StringUtils;

public class CreatorRewardRegistrationFragment extends BaseFragment2{

    /**
     * Set in onCreateView; the lifecycle and submit methods check it for null before use.
     */
    private AccountFormBinding binding;
    /**
     * Set in onAttach only when the host implements CreatorRewardListener.
     */
    CreatorRewardListener listener;
   EventBus presenter2;

   /**
    * Wraps the form in the request object that ApiClient.registerCrp takes.
    */
   private CrpRegistrationRequest  buildRequest(ContactForm contactForm)
   {
       return new CrpRegistrationRequest(contactForm);
   }

    /**
     * Resets errors on the binding's input layouts and the show-password checkbox before each
     * validation pass.
     */
    private void clearErrors()
    {
        binding.nameLayout.setError(null);
        binding.newPasswordLayout.setError(null);
        binding.passwordLayout.setError(null);
        binding.phoneLayout.setError(null);
        binding.confirmLayout.setError(null);
        binding.emailLayout.setError(null);
        binding.showPasswordCheck.setError(null);
    }

    public static CreatorRewardRegistrationFragment newInstance(){
        return new CreatorRewardRegistrationFragment();
    }

    public interface CreatorRewardListener{
        void onRegistrationComplete();
        void onTermsClicked();
    }


    @Override
    protected void initViews() {
        VideoEditApp.getInstance().getConfig().inject(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Prefill needs an inflated layout and an attached host. Accepted starts false, so the
        // user must tick the terms before a submit can pass validation.
        if(binding!=null&&getActivity()!=null)
        {
            String email = VideoEditApp.getAppUtils().getUserId();
            String name = VideoEditApp.getAppUtils().getUserName();
            String phone = VideoEditApp.getAppUtils().getMobileNumber();
            ContactForm contactForm = new ContactForm();
            contactForm.setAccepted(false);
            contactForm.setEmail(email);
            contactForm.setName(name);
            contactForm.setPhone(phone);
            binding.setForm(contactForm);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof CreatorRewardListener){
            listener = (CreatorRewardListener) context;
        }
    }

    /**
     * Forwards a tap on the terms text to the host and relies on onAttach having set listener.
     */
    public void onCRPTermsClicked(){
        listener.onTermsClicked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_creator_reward_registration, container, false);
        return binding.getRoot();
    }

    public void onSubmitClicked(){
        if(binding!=null&&getActivity()!=null) {
            final ContactForm form = binding.getForm();
            // The submit click is logged before any checks, so failed attempts are counted too.
            AnalyticsTracker.getInstance().logCategorizedEvent(getString(R.string.crp_registration_event),
                    getString(R.string.crp_reg_submit_click),getString(R.string.crp_reg_submit_click));
            if(form!=null) {
                clearErrors();
                if(isFormValid(form)){
                    if(NetworkUtils.isNetworkAvailable(getActivity())){
                        // A loader is shown before the request, and the reply goes to a
                        // RegistrationResponseHandler built with this fragment.
                        DialogUtils.showLoader((AppCompatActivity)getBaseActivity(),null);
                        ApiClient.getInstance().registerCrp(buildRequest(form),
                                new RegistrationResponseHandler(this));

                    }
                    else{
                        if(getActivity()!=null)
                            DialogUtils.showNoNetworkDialog(getActivity());
                    }
                }
            }
        }
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
    }

    /**
     * Checks fields in a fixed order: name, email, mobile, address, city, pincode, then terms
     * acceptance. The first failure puts one error message on an input, or shows a dialog for the
     * terms, and returns false, so each submit reports a single problem. For example, a valid name
     * with a bad email sets only the valid_email message and never checks the phone. Only when all
     * seven pass does it return true.
     */
    private boolean isFormValid(final ContactForm form){
        if(StringUtils.isValidName(form.getName())){
            if(StringUtils.isValidEmail(form.getEmail())){
                if(StringUtils.isValidMobile(form.getPhone())){
                    if(StringUtils.isValidText(form.getAddress())){
                        if(StringUtils.isValidText(form.getCity())){
                            if(StringUtils.isValidText(form.getPincode())) {
                                // Unaccepted terms show an error dialog instead of a field error,
                                // and only while the host is attached.
                                if(form.isAccepted())
                                    return true;
                                else if(getActivity()!=null)
                                    DialogUtils.showDialog(getActivity(),getString(R.string.error),getString(R.string.accept_tn_m),null);
                            }else{
                                showFieldError(binding.emailInput,R.string.valid_pincode);
                            }
                        }
                        else{
                            showFieldError(binding.newPasswordInput,R.string.valid_city);
                        }
                    }
                    else{
                        showFieldError(binding.passwordInput,R.string.valid_address);
                    }
                }else{
                    showFieldError(binding.emailInput,R.string.valid_mobile_number);
                }
            }
            else{
                showFieldError(binding.confirmInput,R.string.valid_email);
            }
        }
        else{
            showFieldError(binding.nameInput,R.string.valid_name);
        }
        return false;
    }

    /**
     * Sets the error text on the edit field itself, not on its layout, from a string resource.
     */
    private void showFieldError(TextInputEditText editText,@StringRes int string){
        editText.setError(getString(string));
    }

}
