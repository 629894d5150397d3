/*
 * Shows one poll as a pager of cards, lets the user check options, and sends the choices either as
 * a prefilled SMS or as one vote request per option. When the view is created, initData reads the
 * program, show and poll from the arguments and initViews builds the pager. getUserVotes then
 * loads the user's server votes into the local database, and getDataFromDB reads them back to mark
 * checked cards, update counters and apply the view state for the poll's status. mPoll,
 * mCardAdapter and user are shared by these steps. A ResultPollingEvent of TYPE4 received while
 * resumed runs the load-and-refresh cycle again.
 */
package ua.calmenia.ui.content.questions.ARTIST_VOTE2_CHANGED;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.model_wrapper.ModelWrapper;
import ua.calmenia.api.models.participant.Participants;
import ua.calmenia.api.models.questions.Poll;
import ua.calmenia.api.models.questions.Poll_options;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.api.models.user.profille.GetUserVotes;
import ua.calmenia.api.models.vote.Votes;
import ua.calmenia.db.DBHelper;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.db.model.UserDB;
import ua.calmenia.events.ResultPollingEvent;
import ua.calmenia.ui.confirm_phone_number.ConfirmationPhoneActivity;
import ua.calmenia.ui.content.FixNestedRxFragment;
import ua.calmenia.ui.content.license_agreement.LicenseAgreementDialog;
import ua.calmenia.ui.content.participants.detailinformation.DetailParticipantActivity;
import ua.calmenia.ui.content.questions.TypePoll;
import ua.calmenia.ui.content.questions.question4.QuestionFourFragment;
import ua.calmenia.ui.login.LoginActivity;
import ua.calmenia.ui.views.RatingWrapper;
import ua.calmenia.utils.Toasty;
import ua.calmenia.utils.Utils;
import ua.calmenia.utils.UtilsKotlinKt;

/**
 * Implements OnVottingListener so the card adapter can pass taps on a card's vote control and its
 * detail link back to this fragment.
 */
public class QuestionFour2Fragment extends FixNestedRxFragment implements OnVottingListener {
    private static final String BUNDLE_PROGRAM = "extra:program";
    private static final String BUNDLE_SHOW = "extra:show";
    private static final String BUNDLE_POLL = "extra:poll";
    private static final String BUNDLE_BANNER = "extra:banner";
    private static final String BUNDLE_PARTICIPANT = "extra:participant";
    /**
     * The pager height is the display width divided by this value. For example, a 1080 px wide
     * screen gives (int) 650.6 = 650 px.
     */
    public static final double SCREEN_PROPORTIONS = 1.66;
    /**
     * Each vote response in sendPoll is compared with this value. NOT_CREATE is what the zip
     * returns when any response differs from it.
     */
    public static final String CREATED = "Created";
    public static final String NOT_CREATE = "Not Create";
    /**
     * Filled asynchronously from the database in initData and replaced when the user agrees to the
     * license. It stays null if the read fails, and it is passed to Utils.isUserAgreeLicense.
     */
    UserDB user = null;
    /**
     * Status values read by changedPollStatusViews. Status 0 is handled there as "not started".
     */
    public static final int POLL_STATUS_START = 1;
    public static final int POLL_STATUS_END = 2;

    @Inject
    Api api;
    @Inject
    DBHelper dbHelper;
    @Inject
    SharedPreferencesHelper mSharedPreferencesHelper;
    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.ratingWrapperView)
    RatingWrapper mRatingWrapper;

    @BindView(R.id.ponts_left)
    TextView mPointsLeft;

    @BindView(R.id.send_rating_btn)
    Button mSendRating;

    @BindView(R.id.text_question_instruction)
    TextView mTextInstruction;

    @BindView(R.id.consent_with_votting_checkbox)
    CheckBox mConsentWithVottingCheckBox;

    @BindView(R.id.consent_with_votting_text_view)
    TextView mConsentWithVottingTextview;

    @BindView(R.id.consent_with_votting_linear_layout)
    View mConsentWithVottingView;

    private Poll mPoll;
    private final ArrayList<Poll_options> mData = new ArrayList<>();
    private QuestionFourAdapter mCardAdapter;
    private FullProgram mProgram;
    private Show mShow;
    /**
     * Assigned in onAttach from the host activity. The status view methods call onShow or onHide
     * on it.
     */
    private QuestionFourFragment.OnBadgeListener onBadgeListener;

    private boolean isBannerTab;

    /**
     * Puts every value initData reads into the arguments, so they survive the fragment being
     * recreated.
     */
    public static QuestionFour2Fragment newInstance(FullProgram program,
                                                    Show show,
                                                    Poll poll,
                                                    boolean isBannerTab) {
        QuestionFour2Fragment fragment = new QuestionFour2Fragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_PROGRAM, program);
        bundle.putParcelable(BUNDLE_SHOW, show);
        bundle.putParcelable(BUNDLE_POLL, poll);
        bundle.putBoolean(BUNDLE_BANNER, isBannerTab);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores only the show. initData then reads the program and poll as null and the banner flag
     * as false.
     */
    public static QuestionFour2Fragment newInstance(Show show) {
        QuestionFour2Fragment fragment = new QuestionFour2Fragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_SHOW, show);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_question_2_four, container, false);
        // The order matters here. Views must be bound before initViews touches them, and injection
        // must come before initData uses dbHelper. initData must set mPoll before initViews reads
        // it, and getUserVotes starts the network load last.
        ButterKnife.bind(this, v);
        App.getComponent().inject(this);

        initData();
        initViews();
        getUserVotes();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means database-saved events refresh the
        // screen only while the fragment is resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails fast with a ClassCastException if the host activity does not implement the
            // listener.
            onBadgeListener = (QuestionFourFragment.OnBadgeListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnBadgeListener2");
        }
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    private void initViews() {
        // The consent row is shown only for polls that carry voting rules. The rules text is
        // rendered from HTML.
        if (mPoll.isVotingRules()) {
            mConsentWithVottingView.setVisibility(View.VISIBLE);
            mConsentWithVottingTextview.setText(Html.fromHtml(getString(R.string.accepting_rules_votting)));
        } else {
            mConsentWithVottingView.setVisibility(View.GONE);
        }

        OverScrollDecoratorHelper.setUpOverScroll(mViewPager);
        mCardAdapter = new QuestionFourAdapter(mPoll, mViewPager);
        mCardAdapter.setVottingListener(this);

        // The transformer holds both the pager and the adapter, and it is attached as the page
        // transformer after the layout size is set.
        ShadowTransformer mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter);
        mViewPager.setAdapter(mCardAdapter);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // This variable holds the display width. The pager gets that width and a height of width /
        // SCREEN_PROPORTIONS.
        int height = displaymetrics.widthPixels;
        double proportionHeight = height / SCREEN_PROPORTIONS;

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.width = height;
        lp.height = (int) proportionHeight;

        mViewPager.setLayoutParams(lp);
        mViewPager.setPageTransformer(false, mCardShadowTransformer);

        // The base button text. onVote may later add a count of unsent selections to it.
        mSendRating.setText(mPoll.getTextButton());
    }

    private void changedPollStatusViews() {
        // A status of 0 means not started, POLL_STATUS_END means ended and POLL_STATUS_START means
        // running. Any other value leaves the views as they are.
        if (mPoll.getStatus() == 0) {
            initNotStartVoting();
        } else if (mPoll.getStatus() == POLL_STATUS_END) {
            initEndVoting();
        } else if (mPoll.getStatus() == POLL_STATUS_START) {
            initStartVoting();
        }
    }

    /**
     * Not started: the button is visible but disabled. The rating and points are set INVISIBLE, so
     * they still keep their layout space.
     */
    private void initNotStartVoting() {
        onBadgeListener.onHide();

        mSendRating.setBackgroundResource(R.drawable.question_4_send_backgrount);
        mTextInstruction.setText(mPoll.getText().getText_status_0());
        mSendRating.setVisibility(View.VISIBLE);
        ((View) mSendRating.getParent()).setVisibility(View.VISIBLE);
        mSendRating.setEnabled(false);
        mRatingWrapper.setVisibility(View.INVISIBLE);
        mPointsLeft.setVisibility(View.INVISIBLE);
    }

    /**
     * Running is the only state that enables the button and shows the badge.
     */
    private void initStartVoting() {
        onBadgeListener.onShow();

        mTextInstruction.setText(mPoll.getText().getText_status_1());
        mSendRating.setVisibility(View.VISIBLE);
        ((View) mSendRating.getParent()).setVisibility(View.VISIBLE);
        mSendRating.setEnabled(true);
        mRatingWrapper.setVisibility(View.VISIBLE);
        mPointsLeft.setVisibility(View.VISIBLE);
    }

    /**
     * Ended: the button and its parent are removed from the layout, the points line shows the
     * thanks text, and the consent checkbox is hidden.
     */
    private void initEndVoting() {
        onBadgeListener.onHide();

        mTextInstruction.setText(mPoll.getText().getText_status_2());
        mSendRating.setVisibility(View.GONE);
        ((View) mSendRating.getParent()).setVisibility(View.GONE);
        mSendRating.setEnabled(false);
        mRatingWrapper.setVisibility(View.VISIBLE);
        mPointsLeft.setText(mPoll.getText().getText_thanks());
        mConsentWithVottingCheckBox.setVisibility(View.GONE);
    }

    private void initData() {
        // A missing key reads as null, or false for the banner flag.
        mProgram = getArguments().getParcelable(BUNDLE_PROGRAM);
        mShow = getArguments().getParcelable(BUNDLE_SHOW);
        mPoll = getArguments().getParcelable(BUNDLE_POLL);
        isBannerTab = getArguments().getBoolean(BUNDLE_BANNER);

        // The user is read without switching schedulers, and a failed read leaves user as null.
        dbHelper.getUserFromDB().subscribe(userDB -> user = userDB, throwable -> {
            user = null;
        });

        // Copies the poll options only when both the poll and its option list are present.
        if (mPoll != null) {
            if (mPoll.getPoll_options() != null) {
                mData.addAll(mPoll.getPoll_options());
            }
        }
    }

    /**
     * Checks run in order: the consent box must be ticked, and the adapter's checked list must be
     * non-null. The checked count must not exceed getMembers_to_out, and at least one checked
     * option must still be unsent. Only then is the confirmation dialog shown. For example, with a
     * limit of 3 and 4 checked options, a toast is shown and nothing is sent.
     */
    @OnClick(R.id.send_rating_btn)
    public void showDialog() {
        if (!mConsentWithVottingCheckBox.isChecked()) {
            Toast.makeText(getContext(), getString(R.string.agree_with_voting_rules), Toast.LENGTH_LONG).show();
            return;
        }
        if (mCardAdapter.getCheckedPoll_options() != null) {
            if (mCardAdapter.checkedPollOptionsSize() <= mPoll.getMembers_to_out()) {

                if (mCardAdapter.checkedPollOptionswWithoutSendSize() <= 0) {
                    Toast.makeText(getActivity(), getString(R.string.not_selected_user), Toast.LENGTH_LONG).show();
                    return;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.dialog_title));
                builder.setMessage(mPoll.getText().getText_warning());
                builder.setPositiveButton(getString(R.string.all_yes), (dialog, which) -> {
                    // Confirming does not send directly. sendResult may still redirect to login or
                    // show the license dialog first.
                    sendResult();
                });
                builder.setNegativeButton(getString(R.string.no), (dialog, which) -> {
                    dialog.dismiss();
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                // Shown when more options are checked than the poll's limit allows.
                Toast.makeText(getActivity(), "Ви  вибрали більше учасників ніж  у вас голосів", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.not_selected_user), Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.consent_with_votting_text_view)
    public void showTerms() {
        // Opens the terms identified by this fixed key.
        UtilsKotlinKt.getTerms(getContext(), "x_factor_voting_rules");
    }

    private void sendSms() {
        // Only the first unsent checked option is sent. Its SMS number becomes the message body
        // for the poll's SMS phone. Any exception is printed and shown as a toast, including get(0)
        // on an empty list.
        ArrayList<Poll_options> pollOptions = mCardAdapter.getCheckedPoll_optionsWithoutSend();

        // When the poll has no SMS phone, nothing happens and no message is shown.
        if (mPoll.getSms_phone() != null) {
            try {
                // The analytics event is logged before the intent starts, so it is recorded even
                // if no SMS app can be opened.
                sendAnalitickEventSMS(pollOptions.get(0));

                // ACTION_SENDTO with an smsto URI opens an SMS app with the number and body filled
                // in. The user still has to send the message there.
                Uri uri = Uri.parse("smsto:" + mPoll.getSms_phone());
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.putExtra("sms_body", pollOptions.get(0).getSmsNumber());
                startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "Не вдалося відкрити SMS", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds one vote request per unsent checked option, each subscribed on the io scheduler, and
     * waits for all of them through zip.
     */
    private void sendPoll() {
        List<Observable<String>> listObservable = new ArrayList<>();

        for (Votes votes : genereteUserVotes(mCardAdapter.getCheckedPoll_optionsWithoutSend())) {
            listObservable.add(api.userVoting(votes).subscribeOn(Schedulers.io()));
        }

        // Succeeds only if every vote request reports "Created"
        Observable.zip(listObservable, objects -> {
            for (Object s : objects) {
                if (!CREATED.equals((String) s)) {
                    return NOT_CREATE;
                }
            }
            // At this point every element equals CREATED, so the first element is returned.
            return (String) objects[0];
        })
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        Timber.d("Sent voting results success");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d(e.getMessage());
                        Toast.makeText(getActivity(), getString(R.string.not_response), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(String s) {
                        if (s.equals(CREATED)) {
                            Timber.d("Sent voting results  created");
                            sendAnalitickEvent(mPoll);
                            Toast.makeText(getContext(), getString(R.string.send_points), Toast.LENGTH_SHORT).show();
                            // The points toast appears only when the poll's first option carries a
                            // non-zero point value.
                            if (mPoll.getPoll_options().get(0).getPoints() != 0) {
                                Toasty points = new Toasty(mShow.getProgram());
                                points.makeText(getContext(), String.format(getString(R.string.get_points_question), mPoll.getPoll_options().get(0).getPoints()), Toast.LENGTH_SHORT)
                                        .show();
                            }

                            // Records every checked option, including ones sent earlier, not only
                            // the ones just sent.
                            dbHelper.updateInDB(
                                    mPoll,
                                    genereteUserVotes(mCardAdapter.getCheckedPoll_options()),
                                    TypePoll.TYPE4
                            );
                        } else {
                            // A non-Created result goes to onError, which logs it and shows a toast.
                            onError(new Error());
                        }

                    }
                });
    }

    /**
     * Builds one Votes per given option, using the saved token as the uuid. It returns an empty
     * list when mPoll is null.
     */
    private ArrayList<Votes> genereteUserVotes(ArrayList<Poll_options> checkedPoll_optionsWithoutSend) {
        String uuid = mSharedPreferencesHelper.getToken();
        ArrayList<Votes> votes = new ArrayList<>();

        if (mPoll != null) {
            for (Poll_options pollOptions : checkedPoll_optionsWithoutSend) {
                Votes vote = new Votes();
                vote.setUuid(uuid);
                vote.setPollId(mPoll.getId());
                vote.setOptionId(pollOptions.getId());
                vote.setTypeName(mPoll.getType_name());
                vote.setStatus(pollOptions.getStatus());
                votes.add(vote);
            }
        }
        return votes;
    }

    /**
     * Without a token the login screen opens. Otherwise a pending license agreement comes first,
     * and then the poll is sent by SMS or through the API.
     */
    private void sendResult() {
        if (mSharedPreferencesHelper.getToken() != null) {
            // The license dialog appears only when the program has a terms key and the user has
            // not yet agreed for the show's program.
            if (mProgram.getProgramTermsKey() != null && !Utils.isUserAgreeLicense(user, mShow.getProgram())) {
                LicenseAgreementDialog dialog = LicenseAgreementDialog.Companion.show(getActivity(), mProgram);
                dialog.setLicenseArgreementListener(new LicenseAgreementDialog.LicenseArgreementListener() {
                    @Override
                    public void agreeWithLicense(UserDB userdb) {
                        // Agreeing only stores the updated user. The vote goes out on the next
                        // press of the send button.
                        user = userdb;
                    }

                    @Override
                    public void disagreeWithLicense() {

                    }

                    @Override
                    public void showDetailInfoAboutLicense() {
                        UtilsKotlinKt.getTerms(getContext(), mProgram.getProgramTermsKey());
                    }
                });
                dialog.setButtonTextColor(R.color.hotline_orange_button);
                dialog.setCompanyName("Philips");
            } else {
                if (mPoll.getSms_vote()) {
                    sendSms();
                } else {
                    sendPoll();
                }
            }
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * Logs the same POST_SCORE event, with the poll id as SCORE, to both Firebase Analytics and
     * Answers.
     */
    private void sendAnalitickEvent(Poll poll) {
        Bundle bundle = new Bundle();
        bundle.putInt("SCORE", poll.getId());
        bundle.putString("LEVEL", "vote");
        mFirebaseAnalytics.logEvent("POST_SCORE", bundle);

        Answers.getInstance().logCustom(new CustomEvent("POST_SCORE")
                .putCustomAttribute("SCORE", mPoll.getId())
                .putCustomAttribute("LEVEL", "vote"));
    }

    /**
     * The SMS variant of the event uses the option's id as SCORE and adds the option's name as
     * CHARACTER.
     */
    private void sendAnalitickEventSMS(Poll_options pollOptions) {
        Bundle bundle = new Bundle();
        bundle.putInt("SCORE", pollOptions.getId());
        bundle.putString("LEVEL", "vote");
        bundle.putString("CHARACTER", pollOptions.getName());
        mFirebaseAnalytics.logEvent("POST_SCORE", bundle);

        Answers.getInstance().logCustom(new CustomEvent("POST_SCORE")
                .putCustomAttribute("SCORE", pollOptions.getId())
                .putCustomAttribute("LEVEL", "vote")
                .putCustomAttribute("CHARACTER", pollOptions.getName()));
    }

    private void getDataFromDB() {
        // defaultIfEmpty makes sure an empty list is still emitted, so the counters and status
        // views update even when nothing is stored.
        dbHelper.selectPollOptionsByKey(mPoll)
                .defaultIfEmpty(new ArrayList<>())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list -> {
                            // Resets the button text, which drops any count suffix that onVote
                            // added.
                            mSendRating.setText(mPoll.getTextButton());

                            if (list.size() == 0) {
                                mPointsLeft.setVisibility(View.GONE);
                            } else {
                                mPointsLeft.setVisibility(View.VISIBLE);
                                // Passes the number of stored votes and the number remaining. For
                                // example, a limit of 3 with 1 stored vote gives 1 and 2.
                                mPointsLeft.setText(getString(R.string.left_votes, list.size(), mPoll.getMembers_to_out() - list.size()));
                            }
                            mCardAdapter.checkPollOptions(list);

                            ArrayList<Poll_options> pollOptions = mCardAdapter.getCheckedPoll_options();

                            mRatingWrapper.addUsers(pollOptions);
                            // The status-dependent view state is applied only here, after stored
                            // votes are loaded.
                            changedPollStatusViews();
                        }, throwable -> {
                            Timber.d(throwable.getMessage());
                        }
                );
    }


    /**
     * Requires a token, and a confirmed phone if the poll demands one, before toggling the tapped
     * card. The button then shows the unsent count, for example "Vote (2)" with two new
     * selections. SMS polls keep the plain text.
     */
    @Override
    public void onVote(Poll_options pollOptions, int position) {
        if (mSharedPreferencesHelper.getToken() != null) {
            if (mPoll.getRequirePhone() && mSharedPreferencesHelper.getPhone() == null) {
                getActivity().startActivity(new Intent(getActivity(), ConfirmationPhoneActivity.class));
            } else {
                mCardAdapter.checkPosution(position);

                if (mCardAdapter.checkedPollOptionswWithoutSendSize() == 0) {
                    mSendRating.setText(getString(R.string.votting_question_four));
                } else if (!mPoll.getSms_vote()) {
                    mSendRating.setText(mPoll.getTextButton() + String.format(" (%d)", mCardAdapter.checkedPollOptionswWithoutSendSize()));
                }
            }
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @Override
    public void onDetailInfoAbout(Poll_options pollOptions) {
        // Converts the option to a participant model and opens the detail screen with it under the
        // participant extra key.
        Participants participants = ModelWrapper.Poll_optionsToparticipants(pollOptions);
        Intent intent = new Intent(getActivity(), DetailParticipantActivity.class);
        intent.putExtra(BUNDLE_PARTICIPANT, participants);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSavedInDB(ResultPollingEvent event) {
        // Only TYPE4 events trigger a reload. Events for other poll types are ignored.
        if (event.getType() == TypePoll.TYPE4) {
            getUserVotes();
        }
    }

    /**
     * Fetches the user's votes for this poll on the io scheduler. The map step writes each
     * returned vote group to the database before any UI work runs. After a 200 ms delay,
     * getDataFromDB runs on both success and failure, so the locally stored state is shown either
     * way.
     */
    private void getUserVotes() {
        api.getUserVotes(mSharedPreferencesHelper.getToken(), String.valueOf(mPoll.getId()))
                .subscribeOn(Schedulers.io())
                .map(getUserVotes -> {
                    if (getUserVotes != null) {
                        for (GetUserVotes getVotes : getUserVotes) {
                            ArrayList<Votes> votes = new ArrayList<>();

                            // Each server vote group becomes a list of Votes carrying poll id,
                            // option id and status, with no uuid or type name.
                            for (int i = 0; i < getVotes.getPollOptions().size(); i++) {
                                Votes vote = new Votes();
                                vote.setPollId(getVotes.getPoll());
                                vote.setOptionId(getVotes.getPollOptions().get(i).getOption());
                                vote.setStatus(getVotes.getPollOptions().get(i).getStatus());
                                votes.add(vote);
                            }
                            dbHelper.updateInDB(mPoll, votes);
                        }
                    }
                    return getUserVotes;
                })
                .delay(200, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (list != null) {
                        Timber.d("Success get votes");
                    } else {
                        Timber.d("Failed get votes");
                    }
                    Timber.d("Success get votes");
                    getDataFromDB();
                }, throwable -> {
                    if (throwable instanceof HttpException) {
                        // Only server errors (code 500 and above) show a toast. Other HTTP errors
                        // are silent, and non-HTTP errors are only logged.
                        if (((HttpException) throwable).code() >= 500) {
                            Toast.makeText(getActivity(), getString(R.string.not_response), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Timber.d(throwable.getMessage());
                    }
                    getDataFromDB();
                });

    }
}
