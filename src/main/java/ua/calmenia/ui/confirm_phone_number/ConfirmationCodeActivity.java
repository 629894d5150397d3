/*
 * Second step of phone verification: the user types a six-character code into six fields, which
 * the activity joins and sends to the server along with the stored token. A TextWatcher on each
 * field moves focus forward and enables the check button once all six hold one character. Key
 * listeners move focus back when delete is pressed. A resend link sends the pending number kept in
 * SharedPreferencesHelper again, but only when at least 300 seconds have passed since the send
 * time stored there. On a correct code, or on exit, the activity posts
 * FinishConfirmationPhoneEvent so ConfirmationPhoneActivity closes, and then finishes itself.
 */
package ua.calmenia.ui.confirm_phone_number;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.models.confirmation.SendingCode;
import ua.calmenia.api.models.confirmation.SendingPhone;
import ua.calmenia.api.models.user.profille.UserProfileResponse;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.events.FinishConfirmationPhoneEvent;
import ua.calmenia.ui.userprofile.TermsActivity;
import ua.calmenia.utils.Utils;

public class ConfirmationCodeActivity extends AppCompatActivity {

    /**
     * Sent to TermsActivity as the "extra:termKey" extra when the details button is pressed.
     */
    private static final String TERMS_KEY = "why_need_sms";
    private UserProfileResponse.User mUserProfile;

    /**
     * The resend wait in seconds, compared against the gap between now and the stored send time,
     * both in whole seconds.
     */
    public static final int FIVE_MINUTES = 300;
    /**
     * Divides System.currentTimeMillis() into whole seconds, the same unit that writeTimeCode
     * stores.
     */
    public static final int MILISECONDS_DIVIDER = 1000;

    /**
     * The joined code must have exactly this length before it is sent.
     */
    private static final int CODE_LENGHT = 6;

    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;
    @Inject
    Api api;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.verif_asking_button)
    Button mVerifAskingButton;
    @BindView(R.id.verif_code_button)
    Button mVerifCodeButton;
    @BindView(R.id.verif_sent_sms_again)
    TextView mVerifAgain;
    @BindView(R.id.exit_et)
    TextView mExitTW;
    @BindView(R.id.input_cone_one)
    EditText mCodeOne;
    @BindView(R.id.input_code_two)
    EditText mCodeTwo;
    @BindView(R.id.input_code_three)
    EditText mCodeThree;
    @BindView(R.id.input_cone_four)
    EditText mCodeFour;
    @BindView(R.id.input_cone_five)
    EditText mCodeFive;
    @BindView(R.id.input_cone_six)
    EditText mCodeSix;

    /**
     * Views are bound before getBar and initViews because both use bound fields. Injection runs
     * before any click can reach sharedPreferencesHelper or api.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirmation_code_activity);
        ButterKnife.bind(this);
        App.getComponent().inject(this);

        getBar();
        initViews();
    }

    private void getBar() {
        setSupportActionBar(mToolbar);
        // The toolbar arrow acts as Back, which closes this screen without posting the finish
        // event, so the phone screen underneath stays open.
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
    }

    /**
     * Fields two to six each get a delete listener that points at the field before them. Field one
     * has none, so pressing delete there keeps the focus where it is.
     */
    private void initViews() {
        RxView.clicks(mVerifAskingButton).subscribe(aVoid -> {
            showDetails();
        });

        RxView.clicks(mVerifCodeButton).subscribe(aVoid -> {
            sendCodeCheck();
        });

        RxView.clicks(mExitTW).subscribe(aVoid -> {
            exitFromVerif();
        });

        // A resend uses the pending number saved by ConfirmationPhoneActivity, not anything typed
        // on this screen.
        mVerifAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sentPhoneUUIDtoServer(sharedPreferencesHelper.getPhoneNotVerif());
            }
        });

        inputCodeListener(mCodeOne);
        setDeletePressButtonFokus(mCodeTwo, mCodeOne);

        inputCodeListener(mCodeTwo);
        setDeletePressButtonFokus(mCodeThree, mCodeTwo);

        inputCodeListener(mCodeThree);
        setDeletePressButtonFokus(mCodeFour, mCodeThree);

        inputCodeListener(mCodeFour);
        setDeletePressButtonFokus(mCodeFive, mCodeFour);

        inputCodeListener(mCodeFive);
        setDeletePressButtonFokus(mCodeSix, mCodeFive);

        inputCodeListener(mCodeSix);

    }


    // Moves focus back to the previous field when delete is pressed
    private void setDeletePressButtonFokus(EditText editTextPressent, EditText editTextPossitioned) {
        editTextPressent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The key action is not checked, so both the key-down and the key-up of delete
                // move the focus. Returning false leaves the key to normal handling.
                if(keyCode == KeyEvent.KEYCODE_DEL) {
                    editTextPossitioned.requestFocus();
                }
                return false;
            }
        });
    }

    private void inputCodeListener(EditText editTextWathing) {
        editTextWathing.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This is the only place the button is enabled, and only when all six fields hold
                // exactly one character; nothing in this listener disables it again.
                if (mCodeOne.length() == 1 &&
                        mCodeTwo.length() == 1 &&
                        mCodeThree.length() == 1 &&
                        mCodeFour.length() == 1 &&
                        mCodeFive.length() == 1 &&
                        mCodeSix.length() == 1) {
                    hideSoftKeyboard(ConfirmationCodeActivity.this);
                    mVerifCodeButton.setEnabled(true);
                }

                // The checks run in field order and each later true check overrides the earlier
                // focus request. Focus therefore ends after the highest-numbered field among one
                // to five that holds one character. Example: with fields one and three filled and
                // two empty, focus goes to two, then to four, and stays on four.
                if (mCodeOne.length() == 1) {
                    mCodeTwo.requestFocus();
                }
                if (mCodeTwo.length() == 1) {
                    mCodeThree.requestFocus();
                }
                if (mCodeThree.length() == 1) {
                    mCodeFour.requestFocus();
                }
                if (mCodeFour.length() == 1) {
                    mCodeFive.requestFocus();
                }
                if (mCodeFive.length() == 1) {
                    mCodeSix.requestFocus();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Hides the keyboard using the window token of whichever view has focus in the given activity.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Opens TermsActivity with TERMS_KEY as its extra.
     */
    private void showDetails() {
        Intent intent = new Intent(this, TermsActivity.class);
        intent.putExtra("extra:termKey", TERMS_KEY);
        startActivity(intent);
    }

    private void sentPhoneUUIDtoServer(String phoneNumb){
        // Example: with a stored time of 1000 and now 1200, the delta is 200, below 300, so only
        // the wait toast shows. At 1300 the delta is 300 and the request is sent. Because of
        // Math.abs, a stored time in the future also counts by its distance.
        Long mTimeSec = System.currentTimeMillis() / MILISECONDS_DIVIDER;
        Long deltaTimeSec = Math.abs(mTimeSec - sharedPreferencesHelper.getTimeCode());
        if (deltaTimeSec < FIVE_MINUTES) {
            Toast.makeText(this, getString(R.string.verif_vait), Toast.LENGTH_SHORT).show();
        } else {
            // The time is stored only once the SMS is sent, so a failed request can be tried again.
            SendingPhone sendingPhone = new SendingPhone(sharedPreferencesHelper.getToken(), phoneNumb);
            api.sentPhoneUUID(sendingPhone)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(artistResponse -> {
                                // A true error flag in the body passes the server's message to
                                // Utils.checkingServerVerifNumberResponce; only a false flag
                                // counts as sent.
                                if (artistResponse.body().getError()) {
                                    Utils.checkingServerVerifNumberResponce(this, artistResponse.body().getMessage());
                                } else {
                                    // Stores the time taken before the request started, not the
                                    // time of the reply.
                                    sharedPreferencesHelper.writeTimeCode(mTimeSec);
                                    successSending();
                                }
                            }, throwable -> {
                                // Any failure shows a message, as on the phone screen.
                                Toast.makeText(this, getString(R.string.verif_error_general), Toast.LENGTH_LONG).show();
                            }
                    );
        }
    }

    private void successSending(){
        Toast.makeText(this, getString(R.string.verif_again), Toast.LENGTH_LONG).show();
    }

    private void sendCodeCheck() {
        // Joins the six fields in order, and the length check below rejects any gap. For example,
        // one empty field gives five characters and the error toast.
        String codeCheck = mCodeOne.getText().toString() + mCodeTwo.getText().toString() + mCodeThree.getText().toString()
                + mCodeFour.getText().toString() + mCodeFive.getText().toString() + mCodeSix.getText().toString();
        if (codeCheck.length() == CODE_LENGHT) {
            SendingCode sendingCode = new SendingCode(sharedPreferencesHelper.getToken(), codeCheck);
            // The request runs on the io scheduler and the reply is handled on the main thread,
            // where toasts and finish() are called.
            api.checkCodeUUID(sendingCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(artistResponse -> {
                                if (artistResponse.body().getError()) {
                                    Utils.checkingServerVerifNumberResponce(this, artistResponse.body().getMessage());
                                } else {
                                    successCheckingCode();
                                }
                            }, throwable -> {
                                // Only an HTTP status of 500 or above shows a message; any other
                                // failure ends without one.
                                if (throwable instanceof HttpException && ((HttpException) throwable).code() >= 500) {
                                    Toast.makeText(this, getString(R.string.not_response), Toast.LENGTH_LONG).show();
                                }
                            }
                    );
        } else {
            Toast.makeText(this, getString(R.string.phone_verif_error_code), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Makes the pending number the verified phone. The event is posted before finish() so
     * ConfirmationPhoneActivity closes too and the user goes back past both screens.
     */
    private void successCheckingCode() {
        sharedPreferencesHelper.writePhone(sharedPreferencesHelper.getPhoneNotVerif());
        Toast.makeText(this, getString(R.string.phone_verif_success_check), Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new FinishConfirmationPhoneEvent());
        finish();
    }

    /**
     * Leaves without verifying, but still closes ConfirmationPhoneActivity through the same event.
     */
    private void exitFromVerif() {
        EventBus.getDefault().post(new FinishConfirmationPhoneEvent());
        finish();
    }

}
