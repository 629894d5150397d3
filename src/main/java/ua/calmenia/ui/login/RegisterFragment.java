/*
 * Shows a registration form for login name, email and password, checks all three when the submit
 * button is pressed, and sends them through the injected Api, posting RegisterLoginEvent on the
 * default EventBus when the server reports success. onCreateView binds the views and injects api
 * before initViews wires the streams. Submit clicks are debounced, then validated, then gated by
 * the rules checkbox before registerClick shows the loader and starts the request on the io
 * scheduler. A response flagged as an error becomes a toast built from its first non-null field
 * message.
 */
package ua.calmenia.ui.login;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.models.user.RegisterUser;
import ua.calmenia.events.RegisterLoginEvent;
import ua.calmenia.events.RulesOfUseEvent;

public class RegisterFragment extends RxFragment {
    /**
     * Minimum password length counted after trimming, the same value the login screen checks.
     */
    public static final int MIN_PASSWORN_LENGHT = 6;
    private static final long DEBOUNCE_INTERVAL = 300L;
    private final String EMAIL_REGEX = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+";


    @BindView(R.id.input_email) EditText mEmailEditText;
    @BindView(R.id.input_email_l) TextInputLayout mEmailTextInputLayout;
    @BindView(R.id.input_login_l) TextInputLayout mLoginTextInputLayout;
    @BindView(R.id.input_password_l) TextInputLayout mPasswordTextInputLayout;
    @BindView(R.id.input_login) EditText mLoginEditText;
    @BindView(R.id.input_password) EditText mPasswordEditText;
    @BindView(R.id.agree_chechbox_register) CheckBox mAgreeRulesCheckBox;
    @BindView(R.id.fragment_loader) FrameLayout mFrameLoaderLayout;

    /**
     * Set by App.getComponent().inject(this) in onCreateView, before initViews runs.
     */
    @Inject
    Api api;

    public static RegisterFragment newInstance() {
        Bundle args = new Bundle();
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_register, container, false);
        ButterKnife.bind(this, rootView);
        App.getComponent().inject(this);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View view){
        // After debounce, observeOn returns to the main thread, since debounce emits on a
        // computation thread; the filter then runs all three validators with &, so each field
        // shows its own error.
        RxView.clicks(view.findViewById(R.id.mail_login_btn))
                .debounce(DEBOUNCE_INTERVAL, TimeUnit.MILLISECONDS)
                .compose(RxLifecycle.bindFragment(lifecycle()))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(aVoid -> isEmailValid() & isPasswordValid() & isLoginValid())
                .subscribe(aVoid -> {
                    // Reached only when all three fields are valid; an unchecked rules box blocks
                    // the request with a toast.
                    if (mAgreeRulesCheckBox.isChecked()) {
                        registerClick();
                    }else{
                        Toast.makeText(getActivity(), getString(R.string.not_agree_rules), Toast.LENGTH_LONG).show();
                    }
                }, e -> {
                    if (e instanceof HttpException) {
                        int coode = ((HttpException) e).code();
                        if(coode >= 500){
                            Toast.makeText(getActivity(), getString(R.string.not_response), Toast.LENGTH_LONG).show();
                        }
                    }
                });
        // Each tap on the rules text posts RulesOfUseEvent on the default bus.
        RxView.clicks(view.findViewById(R.id.agree_text_view))
                .subscribe(aVoid -> EventBus.getDefault().post(new RulesOfUseEvent()));
        // Skipping finishes the whole host activity.
        RxView.clicks(view.findViewById(R.id.skip_btn))
                .compose(RxLifecycle.bindFragment(lifecycle()))
                .subscribe(aVoid -> getActivity().finish());
    }

    private void registerClick(){
        // The loader is shown before the request and hidden in both the success and error
        // callbacks.
        mFrameLoaderLayout.setVisibility(View.VISIBLE);
        // The login and email are sent trimmed, as validation saw them; the password is sent as typed.
        RegisterUser registerUser = new RegisterUser(mLoginEditText.getText().toString().trim(), mEmailEditText.getText().toString().trim(), mPasswordEditText.getText().toString());
        // Threading matches the login request: the network call runs on io, results come back on
        // the main thread, and the subscription is tied to the fragment lifecycle.
        api.registerUserFull(registerUser)
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycle.bindFragment(lifecycle()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    // Any response that arrives hides the loader first, whether or not it reports
                    // an error.
                    mFrameLoaderLayout.setVisibility(View.GONE);
                    // getError() false sends the whole response on in RegisterLoginEvent; true
                    // means the server rejected the data.
                    if(!t.getError()){
                        EventBus.getDefault().post(new RegisterLoginEvent(t));
                    } else {
                        // Only one message is shown, checked in the order username, email,
                        // password; if both username and email are set, only the username text
                        // appears, and with none set the email_register string is shown.
                        if(t.getMessage().getUsername() != null){
                            Toast.makeText(getActivity(), t.getMessage().getUsername(), Toast.LENGTH_LONG).show();
                        } else if(t.getMessage().getEmail() != null){
                            Toast.makeText(getActivity(), t.getMessage().getEmail(), Toast.LENGTH_LONG).show();
                        } else if(t.getMessage().getPassword() != null){
                            Toast.makeText(getActivity(), t.getMessage().getPassword(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.email_register), Toast.LENGTH_LONG).show();
                        }
                    }
                },throwable -> {
                    // Codes of 500 and above show not_response, lower HTTP codes show no toast,
                    // and non-HTTP failures show the exception message.
                    if(throwable instanceof HttpException){
                        int coode = ((HttpException) throwable).code();
                        if(coode >= 500){
                            Toast.makeText(getActivity(), getString(R.string.not_response), Toast.LENGTH_LONG).show();
                        }
                    } else{
                        Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    mFrameLoaderLayout.setVisibility(View.GONE);
                });
    }

    /**
     * Trims before matching EMAIL_REGEX so spaces at either end do not fail it; sets or clears the
     * email field error.
     */
    private boolean isEmailValid() {
        boolean isEmailValid = mEmailEditText.getText().toString().trim().matches(EMAIL_REGEX);
        if (!isEmailValid){
            mEmailTextInputLayout.setError(getString(R.string.incorect_email));
        }else{
            mEmailTextInputLayout.setError(null);
        }

        return isEmailValid;
    }

    /**
     * Same rule as the login screen: "12345" fails and "123456" passes, and spaces at either end
     * are not counted.
     */
    private boolean isPasswordValid() {
        String pass  = mPasswordEditText.getText().toString().trim();
        boolean isPasswordValid = pass.equals("") || pass.length() < MIN_PASSWORN_LENGHT ? false : true;
        if (!isPasswordValid)
            mPasswordTextInputLayout.setError(getString(R.string.incorect_lenght_password));
        else
            mPasswordTextInputLayout.setError(null);
        return isPasswordValid;
    }

    /**
     * Fails only on a login name that is empty after trimming; sets or clears its field error.
     */
    private boolean isLoginValid(){
        boolean isLoginValid = mLoginEditText.getText().toString().trim().equals("") ? false : true;
        if (!isLoginValid)
            mLoginTextInputLayout.setError(getString(R.string.incorect_login));
        else
            mLoginTextInputLayout.setError(null);
        return isLoginValid;
    }
}
