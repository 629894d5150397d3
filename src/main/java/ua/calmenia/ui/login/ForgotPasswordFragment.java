/*
 * Password-reset screen with an email field, a rules-agreement checkbox, a send button, a rules
 * link and a skip button. Send clicks are debounced, and then the email must be non-blank and the
 * checkbox ticked. Only then is the reset request sent off the main thread while a loader overlay
 * is shown. The result is posted on EventBus as a ResetPasswordEvent, and failures appear as
 * toasts.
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
import com.trello.rxlifecycle.FragmentEvent;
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
import ua.calmenia.api.models.user.ResetPassword;
import ua.calmenia.events.ResetPasswordEvent;
import ua.calmenia.events.RulesOfUseEvent;

public class ForgotPasswordFragment extends RxFragment {

    /**
     * In milliseconds: a burst of taps closer together than this yields a single send after the
     * last one.
     */
    private static final long DEBOUNCE_INTERVAL = 300;

    @Inject
    Api api;

    @BindView(R.id.input_email_l)
    TextInputLayout mEmailTextInputLayout;
    @BindView(R.id.input_email)
    EditText mEmailEditText;
    @BindView(R.id.fragment_loader)
    FrameLayout mFrameLoaderLayout;
    @BindView(R.id.agree_checkbox_forgot_pass)
    CheckBox mAgreeRulesCheckBox;

    public ForgotPasswordFragment() {
    }

    public static ForgotPasswordFragment newInstance() {
        Bundle args = new Bundle();
        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        ButterKnife.bind(this, view);
        // The Api must be injected before initViews, since a send click uses it.
        App.getComponent().inject(this);

        initViews(view);
        return view;
    }

    private void initViews(View view) {

        // RxJava's debounce emits on its computation scheduler, so observeOn moves work back to
        // the main thread before views are touched; the filter also sets or clears the field error
        // as a side effect.
        RxView.clicks(view.findViewById(R.id.mail_login_btn))
                .debounce(DEBOUNCE_INTERVAL, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(avoid -> isEmailValid())
                .subscribe(aVoid -> {
                    if (mAgreeRulesCheckBox.isChecked())
                        resetPassword();
                    else
                        Toast.makeText(getActivity(), getString(R.string.not_agree_rules), Toast.LENGTH_LONG).show();
                });

        // Showing the rules is left to whichever EventBus subscriber handles RulesOfUseEvent.
        RxView.clicks(view.findViewById(R.id.agree_text_view))
                .subscribe(aVoid -> EventBus.getDefault().post(new RulesOfUseEvent()));

        // The binding ends the subscription at the lifecycle event matching the current one, so
        // later clicks are ignored.
        RxView.clicks(view.findViewById(R.id.skip_btn))
                .compose(RxLifecycle.bindFragment(lifecycle()))
                .subscribe(aVoid -> getActivity().finish());
    }

    private void resetPassword() {
        // The loader is hidden again in the success branch and in every error branch.
        mFrameLoaderLayout.setVisibility(View.VISIBLE);

        // The email is trimmed as in isEmailValid; the subscription is dropped at DESTROY_VIEW, so
        // neither branch runs after the views are gone.
        api.resetPassword(new ResetPassword(mEmailEditText.getText().toString().trim()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY_VIEW))
                .subscribe(response -> {
                    mFrameLoaderLayout.setVisibility(View.GONE);
                    EventBus.getDefault().post(new ResetPasswordEvent(response));

                }, throwable -> {
                    // For example, code 503 shows the not-response text, code 404 shows the
                    // exception message, and a non-HTTP failure also shows its message.
                    if (throwable instanceof HttpException) {
                        // Only server errors (5xx) get the no-response message.
                        if (((HttpException) throwable).code() >= 500) {
                            Toast.makeText(getActivity(), getString(R.string.not_response), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        mFrameLoaderLayout.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_LONG).show();
                        mFrameLoaderLayout.setVisibility(View.GONE);
                    }

                });
    }

    /**
     * Only blankness is checked: "  " fails and sets the error, while any non-blank text passes
     * and clears it.
     */
    private boolean isEmailValid() {
        String s = mEmailEditText.getText().toString();
        if ("".equals(s.trim())) {
            mEmailTextInputLayout.setError(getString(R.string.incorect_email));
            return false;
        } else {
            mEmailTextInputLayout.setError(null);
            return true;
        }
    }


}
