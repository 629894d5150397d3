/*
 * Shows a yes/no poll about one participant and sends the chosen option to the server. newInstance
 * stores the show, poll and two flags in the arguments; onActivityCreated reads them in initData,
 * then queues initViews to fill the buttons and load the first option's image. A click passes
 * login, phone and license checks, then posts a one-vote list on EventBus, which this fragment's
 * own sentUserVoting sends, saves locally when every reply is created, and logs to analytics.
 * Result events swap this screen for ResultQuestionThreeFragment.
 */
package ua.calmenia.ui.content.questions.question3.votingwhostay;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.models.questions.Poll;
import ua.calmenia.api.models.questions.Poll_options;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.api.models.vote.Votes;
import ua.calmenia.db.DBHelper;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.db.model.UserDB;
import ua.calmenia.events.ResultPollingEvent;
import ua.calmenia.events.ResultPollingFromDBEvent;
import ua.calmenia.events.UserVotingManyEvent;
import ua.calmenia.events.UserVotingSaveDbEvent;
import ua.calmenia.ui.confirm_phone_number.ConfirmationPhoneActivity;
import ua.calmenia.ui.content.FixNestedRxFragment;
import ua.calmenia.ui.content.license_agreement.LicenseAgreementDialog;
import ua.calmenia.ui.content.questions.TypePoll;
import ua.calmenia.ui.login.LoginActivity;
import ua.calmenia.ui.views.AspectRatioImageView;
import ua.calmenia.ui.views.GradientCircleImageView;
import ua.calmenia.ui.views.glide.GlideUrlWithToken;
import ua.calmenia.utils.Connectivity;
import ua.calmenia.utils.ProgramUtils;
import ua.calmenia.utils.Toasty;
import ua.calmenia.utils.Utils;
import ua.calmenia.utils.UtilsKotlinKt;

public class QuestionThreeFragment extends FixNestedRxFragment implements View.OnClickListener {

    /**
     * Argument keys written by newInstance and read back in initData; both sides must use these
     * same constants.
     */
    private static final String BUNDLE_POLL = "extra:poll";
    private static final String BUNDLE_SHOW = "extra:show";
    private static final String BUNDLE_VOTE = "extra:vote";
    private static final String BUNDLE_POLL_UPDATE = "extra:poll_update";

    /**
     * Compared with Poll.getImageType in initViews: WIDE_SCREEN picks the rectangular image,
     * CIRCLE or a null type picks the round one, and any other value leaves both image views
     * unloaded.
     */
    public static final String IMAGE_TYPE_RECTANGLE = "WIDE_SCREEN";
    public static final String IMAGE_TYPE_ROUND = "CIRCLE";


    /**
     * Reply that marks one vote as accepted; the zip combiner in sentUserVoting checks each reply
     * against it and yields NOT_CREATE otherwise.
     */
    public static final String CREATED = "Created";
    public static final String NOT_CREATE = "Not Create";


    @Inject
    Api api;
    @Inject
    DBHelper dbHelper;
    @Inject
    ProgramUtils mProgramUtils;
    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;
    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    @BindView(R.id.text_name)
    TextView mNameVoting;
    @BindView(R.id.question_vote)
    TextView mQuestionVote;

    @BindView(R.id.button_no)
    Button mNoParticipantStay;

    @BindView(R.id.button_yes)
    Button mYesParticipantStay;

    @BindView(R.id.image)
    GradientCircleImageView mImageVotingRound;
    @BindView(R.id.image_rectangle)
    AspectRatioImageView mImageVotingRectangle;

    @BindView(R.id.layout_image)
    RelativeLayout imageBorder;

    /**
     * Set from the arguments in initData; mProgram is looked up from the show's program through
     * ProgramUtils and supplies the terms key that onClick checks.
     */
    private Show mShow;
    private Poll mPoll;
    private FullProgram mProgram;
    /**
     * Loaded from the database in initData, replaced when the license dialog reports agreement,
     * and set to null if the load fails; it is passed as is to Utils.isUserAgreeLicense.
     */
    private UserDB user = null;
    /**
     * update stops onShowResultFromDb from opening results; isUserVote stops the points toast
     * after a click.
     */
    private boolean update;
    private boolean isUserVote = false;
    private View view;

    /**
     * Both Boolean parameters must be non-null, since putBoolean takes primitives and unboxing
     * null throws.
     */
    public static QuestionThreeFragment newInstance(Show show, Poll poll, Boolean update, Boolean isUserVote) {
        QuestionThreeFragment fragment = new QuestionThreeFragment();
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_SHOW, show);
        args.putParcelable(BUNDLE_POLL, poll);
        args.putBoolean(BUNDLE_POLL_UPDATE, update);
        args.putBoolean(BUNDLE_VOTE, isUserVote);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_question_three, container, false);
        ButterKnife.bind(this, view);
        App.getComponent().inject(this);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must come first because initViews reads mPoll, which initData fills from the
        // arguments.
        initData();
        // view.post queues initViews on the main thread, so it runs after onActivityCreated has
        // returned.
        view.post(this::initViews);
    }


    @Override
    public void onClick(View view) {
        // Checks run in order: a missing token opens login, a required but unstored phone opens
        // phone confirmation, unaccepted program terms open the license dialog, and only after all
        // three is a vote built.
        if (sharedPreferencesHelper.getToken() != null) {

            if (mPoll.getRequirePhone() && sharedPreferencesHelper.getPhone() == null) {
                Intent intent = new Intent(getActivity(), ConfirmationPhoneActivity.class);
                startActivity(intent);
            } else if (mProgram.getProgramTermsKey() != null && !Utils.isUserAgreeLicense(user, mProgram.getId())) {
                // Showing the dialog ends this click without voting; agreeWithLicense only swaps
                // in the returned user, which the next click's license check reads.
                LicenseAgreementDialog licenseAgreementDialog = LicenseAgreementDialog.Companion.show(getActivity(), mProgram);
                licenseAgreementDialog.setLicenseArgreementListener(new LicenseAgreementDialog.LicenseArgreementListener() {
                    @Override
                    public void agreeWithLicense(UserDB userDB) {
                        user = userDB;
                    }

                    @Override
                    public void disagreeWithLicense() {

                    }

                    @Override
                    public void showDetailInfoAboutLicense() {
                        UtilsKotlinKt.getTerms(getActivity(), mProgram.getProgramTermsKey());
                    }
                });
                licenseAgreementDialog.setButtonTextColor(R.color.hotline_orange_button);
                licenseAgreementDialog.setCompanyName("Example Corp");
            } else {
                // Answers map to options by position, index 0 for yes and index 1 for no, matching
                // the button texts set in initViews; a poll with fewer than two options throws
                // IndexOutOfBoundsException here.
                switch (view.getId()) {
                    case R.id.button_no:
                        ArrayList<Votes> votesNoArrayList = new ArrayList<>();
                        votesNoArrayList.add(userVotes(mPoll.getPoll_options().get(1).getId()));
                        // The vote is not sent here; the posted UserVotingManyEvent is picked up
                        // by this fragment's sentUserVoting, which makes the request.
                        EventBus.getDefault().post(new UserVotingManyEvent(votesNoArrayList, TypePoll.TYPE3));
                        // The toast shows only when the option's points are nonzero and isUserVote
                        // is false; for example 5 points fills get_points_question with 5.
                        if ((mPoll.getPoll_options().get(1).getPoints() != 0) && !isUserVote) {
                            new Toasty(mShow.getProgram()).makeText(getContext(), String.format(getString(R.string.get_points_question), mPoll.getPoll_options().get(1).getPoints()), Toast.LENGTH_LONG).show();
                        }
                        break;

                    case R.id.button_yes:
                        ArrayList<Votes> votesYesArrayList = new ArrayList<>();
                        votesYesArrayList.add(userVotes(mPoll.getPoll_options().get(0).getId()));
                        EventBus.getDefault().post(new UserVotingManyEvent(votesYesArrayList, TypePoll.TYPE3));
                        if ((mPoll.getPoll_options().get(0).getPoints() != 0) && !isUserVote) {
                            new Toasty(mShow.getProgram()).makeText(getContext(), (String.format(getString(R.string.get_points_question), mPoll.getPoll_options().get(0).getPoints())), Toast.LENGTH_LONG).show();
                        }
                        break;
                }
                // Both buttons are disabled so a single screen posts a single vote; a failed send
                // enables them again.
                onVote();
            }
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    private void onVote() {
        mNoParticipantStay.setEnabled(false);
        mYesParticipantStay.setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribers are live only from here until onPause, so an event posted before
        // registration, as initData may do, is not delivered to this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        // Pairs with the register in onResume; EventBus throws if the same subscriber is
        // registered twice, so each resume needs this matching unregister.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    private void initData() {
        mShow = getArguments().getParcelable(BUNDLE_SHOW);
        mPoll = getArguments().getParcelable(BUNDLE_POLL);
        mProgram = mProgramUtils.findFullProgram(mShow.getProgram());
        // The load only sets the field, so onClick reads null if it failed or has not emitted by
        // then.
        dbHelper.getUserFromDB()
                .subscribe(
                        userDB -> user = userDB,
                        throwable -> user = null
                );
        // Missing flags default to false, which lets results open from the database event and
        // allows the points toast.
        update = getArguments().getBoolean(BUNDLE_POLL_UPDATE, false);
        isUserVote = getArguments().getBoolean(BUNDLE_VOTE, false);

        mQuestionVote.setText(mPoll.getTitle());

        // A non-null stored record for this poll id posts ResultPollingFromDBEvent, which
        // onShowResultFromDb turns into the results screen unless update is set; errors are only
        // sent to Crashlytics and the log.
        dbHelper.selectByKey(mPoll.getId())
                .filter(result -> result != null)
                .subscribe(result -> {
                    EventBus.getDefault().post(new ResultPollingFromDBEvent(TypePoll.TYPE3));
                }, error -> {
                    Crashlytics.logException(error);
                    Timber.d("error %s", error.getMessage());
                });
    }

    private void initViews() {
        // Without options nothing is wired, so the buttons get no listener and keep their layout
        // text.
        if (mPoll != null && mPoll.getPoll_options() != null) {
            mNoParticipantStay.setOnClickListener(this);
            mYesParticipantStay.setOnClickListener(this);

            mNoParticipantStay.setText(mPoll.getPoll_options().get(1).getValue_text());
            mYesParticipantStay.setText(mPoll.getPoll_options().get(0).getValue_text());

            Poll_options poll_options = mPoll.getPoll_options().get(0);
            mNameVoting.setText(poll_options.getName());

            if (mPoll.getImageType() != null) {
                if (mPoll.getImageType().equals(IMAGE_TYPE_RECTANGLE)) {
                    mImageVotingRectangle.setVisibility(View.VISIBLE);
                    imageBorder.setVisibility(View.VISIBLE);
                    mImageVotingRound.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        // A fast connection loads mobile1 and anything else loads mobile2; the
                        // second argument is "poll_options_" plus the option id, for example
                        // poll_options_42 for id 42.
                        if (Connectivity.isConnectedFast(getActivity().getApplicationContext())) {
                            Glide.with(getActivity().getApplicationContext())
                                    .load(new GlideUrlWithToken(poll_options.getMobile1(), "poll_options_" + poll_options.getId()))
                                    .placeholder(R.drawable.ic_tele_rectangle_placehold)
                                    .dontAnimate()
                                    .into(mImageVotingRectangle);
                        } else {
                            Glide.with(getActivity().getApplicationContext())
                                    .load(new GlideUrlWithToken(poll_options.getMobile2(), "poll_options_" + poll_options.getId()))
                                    .placeholder(R.drawable.ic_tele_rectangle_placehold)
                                    .dontAnimate()
                                    .into(mImageVotingRectangle);
                        }
                    }
                } else if (mPoll.getImageType().equals(IMAGE_TYPE_ROUND)) {
                    drawRoundImage();
                }
            } else {
                drawRoundImage();
            }
        }
    }

    private void drawRoundImage() {
        Poll_options poll_options = mPoll.getPoll_options().get(0);
        // The gradient is turned on before loading; the same mobile1 or mobile2 choice by
        // connection speed applies as for the rectangle image.
        mImageVotingRound.setGradientDraw(true);

        if (Connectivity.isConnectedFast(getActivity().getApplicationContext())) {
            Glide.with(getActivity().getApplicationContext())
                    .load(new GlideUrlWithToken(poll_options.getMobile1(), "poll_options_" + poll_options.getId()))
                    .placeholder(R.drawable.ic_tele_image_placeholder)
                    .dontAnimate()
                    .into(mImageVotingRound);
        } else {
            Glide.with(getActivity().getApplicationContext())
                    .load(new GlideUrlWithToken(poll_options.getMobile2(), "poll_options_" + poll_options.getId()))
                    .placeholder(R.drawable.ic_tele_image_placeholder)
                    .dontAnimate()
                    .into(mImageVotingRound);
        }
    }

    /**
     * Builds one vote: the stored token goes in as the uuid, together with this poll's id, its
     * type name and the chosen option id.
     */
    private Votes userVotes(int options_id) {
        Votes votes = new Votes();
        votes.setUuid(sharedPreferencesHelper.getToken());
        votes.setPollId(mPoll.getId());
        votes.setOptionId(options_id);
        votes.setTypeName(mPoll.getType_name());
        return votes;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowResult(ResultPollingEvent poll) {
        if (poll.getType().equals(TypePoll.TYPE3)) {
            onShowVotingResultsClick();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowResultFromDb(ResultPollingFromDBEvent poll) {
        if (poll.getType().equals(TypePoll.TYPE3)) {
            // With update set, a stored record does not open results, so the question stays on
            // screen.
            if (!update) {
                onShowVotingResults();
            }
        }
    }

    /**
     * Handlers run on the main thread, but each api.userVoting call is subscribed on the io
     * scheduler, so requests run in the background and zip waits for all of them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sentUserVoting(UserVotingManyEvent votes) {
        if (votes.getType().equals(TypePoll.TYPE3)) {
            Timber.d(votes.getVotes().toString());

            ArrayList<Observable<String>> observableList = new ArrayList<>();
            for (Votes vote : votes.getVotes()) {
                observableList.add(api.userVoting(vote).subscribeOn(Schedulers.io()));
            }
            // Every vote must come back as created, otherwise the whole batch counts as failed
            Observable.zip(observableList, (Object... args) -> {
                // Example: replies Created and Created yield Created, while Created and any other
                // reply yield Not Create.
                for (Object result : args) {
                    if (!CREATED.equals(result)) {
                        return NOT_CREATE;
                    }
                }
                return (String) args[0];
            })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {

                        // Logs POST_SCORE to Firebase Analytics and Answers with the poll id as
                        // SCORE and "poll" as LEVEL; it runs only when the zip completes without
                        // error.
                        @Override
                        public void onCompleted() {
                            Bundle params = new Bundle();
                            params.putInt("SCORE", mPoll.getId());
                            params.putString("LEVEL", "poll");
                            mFirebaseAnalytics.logEvent("POST_SCORE", params);

                            Answers.getInstance().logCustom(new CustomEvent("POST_SCORE")
                                    .putCustomAttribute("SCORE",mPoll.getId())
                                    .putCustomAttribute("LEVEL","poll"));

                            Timber.d("Sent voting results success");
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network failures and a NOT_CREATE reply passed on from onNext both
                            // end here; the isAdded check below keeps getString and the buttons
                            // from being used once the fragment is detached.
                            Timber.d(e.getMessage());
                            // The buttons come back, so the vote can be sent again.
                            if (isAdded()) {
                                mNoParticipantStay.setEnabled(true);
                                mYesParticipantStay.setEnabled(true);
                                Toast.makeText(getActivity(), getString(R.string.not_response), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onNext(String result) {
                            // Only a fully created batch is saved locally, through saveInDb.
                            if (result.equals(CREATED)) {
                                Timber.d("Sent voting results  created");
                                // saveInDb is called directly rather than posted, and stores the
                                // same vote list that was sent.
                                saveInDb(new UserVotingSaveDbEvent(votes.getVotes(), TypePoll.TYPE3));
                            } else {
                                onError(new Error());
                            }
                        }
                    });
        }
    }

    /**
     * Also subscribed to UserVotingSaveDbEvent, so TYPE3 saves posted elsewhere go through the
     * same DBHelper call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveInDb(UserVotingSaveDbEvent votes) {
        if (votes.getType().equals(TypePoll.TYPE3)) {
            dbHelper.saveInDB(votes.getVotes(), TypePoll.TYPE3);
        }
    }


    /**
     * Does nothing when the fragment is not visible; otherwise the results fragment, built with an
     * empty bundle, replaces root_frame, and the back stack entry lets back return to this
     * question.
     */
    private void onShowVotingResults() {
        if (isVisible()) {
            Bundle b = new Bundle();
            FragmentTransaction list = getFragmentManager().beginTransaction();
            list.replace(R.id.root_frame, ResultQuestionThreeFragment.newInstance(b, mShow, mPoll));
            list.addToBackStack(null);
            list.commit();
        }
    }

    private void onShowVotingResultsClick() {
        onShowVotingResults();
    }
}
