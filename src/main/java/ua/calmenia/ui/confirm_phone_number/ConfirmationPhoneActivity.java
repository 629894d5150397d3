/*
 * First step of phone verification: the user enters a nine-character number, which is prefixed
 * with the phone_numb string and sent to the server with the stored token. When the server accepts
 * it, the full number is saved as pending, the send time is stored in seconds, and
 * ConfirmationCodeActivity opens on top. If a pending number already exists when the activity
 * starts, that screen opens at once. The activity is registered on EventBus from onCreate to
 * onDestroy and finishes when the code screen posts FinishConfirmationPhoneEvent.
 */
package ua.calmenia.ui.confirm_phone_number;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.models.confirmation.SendingPhone;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.events.FinishConfirmationPhoneEvent;
import ua.calmenia.ui.userprofile.TermsActivity;
import ua.calmenia.utils.Utils;

public class ConfirmationPhoneActivity extends RxAppCompatActivity {

    /**
     * Sent to TermsActivity as the "extra:termKey" extra from the details button.
     */
    private static final String TERMS_KEY = "why_need_sms";

    /**
     * Turns milliseconds into the whole seconds that ConfirmationCodeActivity compares against its
     * 300-second resend wait.
     */
    public static final int MILISECONDS_DIVIDER = 1000;

    /**
     * The number of characters the user types, not counting the phone_numb prefix added before
     * sending.
     */
    private static final int PHONE_LENGHT = 9;


    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;
    @Inject
    Api api;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.input_phone_number)
    EditText mInputPhone;
    @BindView(R.id.verif_asking_button)
    Button mVerifAskingButton;
    @BindView(R.id.verif_code_button)
    Button mVerificationButton;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirmation_phone_activity);
        ButterKnife.bind(this);

        App.getComponent().inject(this);
        // Registering happens before the possible jump to the code screen, so this activity still
        // gets the finish event while it sits underneath.
        EventBus.getDefault().register(this);
        getBar();
        initViews();

        // A number already saved as pending skips straight to code entry. This activity is not
        // finished, so Back from the code screen returns here.
        if (sharedPreferencesHelper.getPhoneNotVerif() != null) {
            showCodeVerificationScreen();
        }
    }

    private void getBar() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
    }

    private void initViews() {
        // bindToLifecycle ends each subscription with the activity, so clicks and text changes
        // stop being handled once it is destroyed.
        RxView.clicks(mVerifAskingButton)
                .compose(bindToLifecycle())
                .subscribe(aVoid -> {
                    showDetails();
                });

        RxView.clicks(mVerificationButton)
                .compose(bindToLifecycle())
                .subscribe(aVoid -> {
                    sentPhone();
                });

        RxTextView.textChanges(mInputPhone)
                .compose(bindToLifecycle())
                .subscribe(charSequence -> {
                    // Sending is enabled once the text is exactly nine characters. Later shorter
                    // or longer text does not disable the button, which is why sentPhone checks
                    // the length again.
                    if(this.mInputPhone.length() == PHONE_LENGHT){
                        hideSoftKeyboard();
                        mVerificationButton.setEnabled(true);
                    }
                });
    }

    public void hideSoftKeyboard() {
        View view = getCurrentFocus();
        // With no focused view there is no window token, so nothing is hidden.
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void showDetails() {
        Intent intent = new Intent(this, TermsActivity.class);
        intent.putExtra("extra:termKey", TERMS_KEY);
        startActivity(intent);
    }

    private void sentPhone() {
        if (mInputPhone.length() == PHONE_LENGHT) {
            sentPhoneUUIDtoServer();
        }
    }

    private void showCodeVerificationScreen() {
        Intent intent = new Intent(this, ConfirmationCodeActivity.class);
        startActivity(intent);
    }

    private void sentPhoneUUIDtoServer() {
        mProgressBar.setVisibility(View.VISIBLE);
        // The pending number is saved only after the server accepts the request, so a failed
        // request does not make the next onCreate jump to the code screen.
        final String pendingPhone = getString(R.string.phone_numb) + mInputPhone.getText().toString();
        SendingPhone sendingPhone = new SendingPhone(sharedPreferencesHelper.getToken(), pendingPhone);
        api.sentPhoneUUID(sendingPhone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(artistResponse -> {
                            // On a rejection the progress bar is hidden here; on acceptance,
                            // successSending hides it.
                            if (artistResponse.body().getError()) {
                                mProgressBar.setVisibility(View.GONE);
                                Utils.checkingServerVerifNumberResponce(this, artistResponse.body().getMessage());
                            } else {
                                sharedPreferencesHelper.writePhoneNotVerif(pendingPhone);
                                successSending();
                            }
                        }, throwable -> {
                            // Any failure hides the progress bar and shows a message.
                            mProgressBar.setVisibility(View.GONE);
                            Toast.makeText(this, getString(R.string.verif_error_general), Toast.LENGTH_LONG).show();
                        }
                );
    }

    private void successSending() {
        mProgressBar.setVisibility(View.GONE);
        // This timestamp starts the resend wait, so a resend from the code screen within 300
        // seconds only shows a wait message.
        Long mTimeSec = System.currentTimeMillis() / MILISECONDS_DIVIDER;
        sharedPreferencesHelper.writeTimeCode(mTimeSec);
        showCodeVerificationScreen();
    }

    /**
     * Runs on the main thread because it calls finish(). ConfirmationCodeActivity posts the event
     * on a correct code or on exit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishActivity(FinishConfirmationPhoneEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus stops holding this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
