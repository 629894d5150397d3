/*
 * Shows an email-and-password sign-in screen, checks both fields when the login button is pressed,
 * and sends the credentials through the injected Api, announcing success on the default EventBus.
 * onCreateView binds the views and injects api before initViews wires the click and text-change
 * streams, because those streams use both. Login clicks are debounced, then validated, then gated
 * by the rules checkbox before loginClick shows the loader and starts the request off the main
 * thread. The register and forgot-password links add their fragment over R.id.content with a
 * back-stack entry, and the skip button finishes the host activity.
 */
package ua.calmenia.ui.login;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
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
import ua.calmenia.api.models.user.LoginPassword;
import ua.calmenia.events.LoginEvent;
import ua.calmenia.events.RulesOfUseEvent;

public class LoginLoginEmailFragment extends RxFragment {
    /**
     * Minimum password length, counted after trimming: a password that is 5 characters once
     * trimmed fails, and one that is 6 passes.
     */
    public static final int PASSWORD_MIN_LENGHT = 6;
    /**
     * Milliseconds the login button's click stream must stay quiet before its last click is passed
     * on, so a quick double tap gives one check and at most one request.
     */
    private static final long DEBOUNCE_INTERVAL = 300L;

    /**
     * Filled by ButterKnife.bind in onCreateView and null before that call.
     */
    @BindView(R.id.input_email) EditText mEmailEditText;
    @BindView(R.id.input_password) EditText mPasswordEditText;
    @BindView(R.id.input_email_l)
    TextInputLayout mEmailTextInputLayout;
    @BindView(R.id.input_password_l) TextInputLayout mPasswordTextInputLayout;
    @BindView(R.id.agre_rules_checkbox_login_email_pass) CheckBox mAgreeRulesCheckBox;
    @BindView(R.id.register) TextView mRegister;
    /**
     * Overlay made visible while a login request is running.
     */
    @BindView(R.id.fragment_loader) FrameLayout mFrameLoaderLayout;


    /**
     * Set by App.getComponent().inject(this) in onCreateView, which must run before any login
     * click reaches loginClick.
     */
    @Inject
    Api api;

    /**
     * Creates the fragment with an empty argument bundle; the fragment reads no arguments from it.
     */
    public static LoginLoginEmailFragment newInstance() {
        Bundle args = new Bundle();
        LoginLoginEmailFragment fragment = new LoginLoginEmailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_email_password, container, false);
        // Binding has to come first because initData and initViews dereference the bound views.
        ButterKnife.bind(this, view);
        // Injection happens before initViews so api is already set when the first login click can
        // arrive.
        App.getComponent().inject(this);
        initData();
        initViews(view);
        return view;
    }

    private void initData(){
        // The string resource is parsed as HTML so markup inside it is rendered instead of shown
        // as literal text.
        mRegister.setText(Html.fromHtml(getString(R.string.register_underline)));
    }

    private void initViews(View view){
        // Each tap opens RegisterFragment over the current content.
        RxView.clicks(mRegister)
                .subscribe(aVoid -> registerClick());
        // bindFragment ends each of these subscriptions with the fragment's lifecycle, so they do
        // not keep calling into views after the fragment is torn down.
        RxView.clicks(view.findViewById(R.id.forgot_pasword))
                .compose(RxLifecycle.bindFragment(lifecycle()))
                .subscribe(aVoid -> forgotPaswordClick());
        // Skipping finishes the whole host activity, not just this fragment.
        RxView.clicks(view.findViewById(R.id.skip_btn))
                .compose(RxLifecycle.bindFragment(lifecycle()))
                .subscribe(aVoid -> getActivity().finish());
        // Typing in either field clears the error left by the last failed check; textChanges also
        // emits the current text on subscribe, so the error is cleared once at startup too.
        RxTextView.textChanges(mEmailEditText)
                .compose(RxLifecycle.bindFragment(lifecycle()))
                .subscribe(charSequence -> mEmailTextInputLayout.setError(null));
        RxTextView.textChanges(mPasswordEditText)
                .compose(RxLifecycle.bindFragment(lifecycle()))
                .subscribe(charSequence -> mPasswordTextInputLayout.setError(null));
        // debounce emits on a computation thread, so observeOn moves back to the main thread
        // before the validators set errors on views.
        RxView.clicks(view.findViewById(R.id.mail_login_btn))
                .compose(RxLifecycle.bindFragment(lifecycle()))
                .debounce(DEBOUNCE_INTERVAL, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(aVoid -> isEmailValid() & isPasswordValid())
                .subscribe(aVoid -> {
                    // Reached only when the filter passed; its & is not short-circuit, so both
                    // validators run and both fields show their error at once. An unchecked rules
                    // box stops the request with a toast.
                    if (mAgreeRulesCheckBox.isChecked()) {
                        loginClick();
                    }else{
                        Toast.makeText(getActivity(), getString(R.string.not_agree_rules), Toast.LENGTH_LONG).show();
                    }
                });
        // Each tap only posts RulesOfUseEvent on the default bus; this fragment does nothing else
        // with it.
        RxView.clicks(view.findViewById(R.id.agree_text_view))
                .compose(RxLifecycle.bindFragment(lifecycle()))
                .subscribe(aVoid -> EventBus.getDefault().post(new RulesOfUseEvent()));
    }


    /**
     * Fails only when the text is empty after trimming, with no format check, so "a" passes; sets
     * or clears the email field error as a side effect.
     */
    private boolean isEmailValid() {
        boolean isEmailValid = mEmailEditText.getText().toString().trim().equals("") ? false : true;
        if (!isEmailValid) {
            mEmailTextInputLayout.setError(getString(R.string.incorect_email));
        } else {
            mEmailTextInputLayout.setError(null);
        }
        return isEmailValid;
    }

    /**
     * Trims first, then needs at least PASSWORD_MIN_LENGHT characters: "  abcde " trims to 5 and
     * fails, while "abcdef" passes. Sets or clears the password field error.
     */
    private boolean isPasswordValid() {
        String pass  = mPasswordEditText.getText().toString().trim();
        boolean isPasswordValid = pass.equals("") || pass.length() < PASSWORD_MIN_LENGHT ? false : true;
        if (!isPasswordValid)
            mPasswordTextInputLayout.setError(getString(R.string.incorect_lenght_password));
        else
            mPasswordTextInputLayout.setError(null);
        return isPasswordValid;
    }


    //click for login button
    private void loginClick(){
        // The email is sent trimmed, as the check above saw it; the password is sent as typed.
        LoginPassword loginPassword = new LoginPassword(mEmailEditText.getText().toString().trim(),
                mPasswordEditText.getText().toString());
        // The loader is hidden again on success and on any error.
        mFrameLoaderLayout.setVisibility(View.VISIBLE);
        // subscribeOn(io) runs the network call off the main thread, bindFragment unsubscribes
        // when the fragment's lifecycle ends, and observeOn brings results back to the main thread
        // for the toasts and visibility changes.
        api.standartLogin(loginPassword)
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycle.bindFragment(lifecycle()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(authUserResponseResponse -> {
                    // An error answer has no body and is reported like a server error.
                    if (authUserResponseResponse.body() != null)
                        EventBus.getDefault().post(new LoginEvent(authUserResponseResponse.body()));
                    else
                        Toast.makeText(getActivity(), getString(R.string.not_response), Toast.LENGTH_LONG).show();
                    mFrameLoaderLayout.setVisibility(View.GONE);
                },throwable -> {
                    // HTTP codes of 500 and above are reported with a generic message, other codes
                    // with the exception message.
                    if(throwable instanceof HttpException){
                        // For example, a 503 shows the not_response string, while a 401 shows the
                        // exception's own message.
                        int coode = ((HttpException) throwable).code();
                        if(coode >= 500){
                            Toast.makeText(getActivity(), getString(R.string.not_response), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        mFrameLoaderLayout.setVisibility(View.GONE);
                    } else if(throwable != null){
                        // Any other failure, such as an I/O error, shows its message.
                        Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_LONG).show();
                        mFrameLoaderLayout.setVisibility(View.GONE);
                    }

                });
    }

    /**
     * The fragment is added on top of R.id.content rather than replacing it, so this one stays
     * underneath and Back returns to it through the back-stack entry.
     */
    private void registerClick(){
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content, RegisterFragment.newInstance());
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Uses the same transaction steps as registerClick, here for ForgotPasswordFragment.
     */
    private void forgotPaswordClick(){
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content, ForgotPasswordFragment.newInstance());
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
