/*
 * Shows one poll option's name and picture, lets the user pick a rating from 2 to 10 in steps of 2
 * with plus and minus buttons, and sends that rating as a vote for one of the poll's options.
 * Setup runs inside onCreateView. initData reads the show, the poll and the next poll from the
 * arguments and checks the local database for a record of this poll, and initViews starts the
 * closing countdown and loads the picture. Sending posts a UserVotingManyEvent that this same
 * fragment receives over the EventBus while resumed; it sends each vote to the server and saves
 * the votes locally once all are created. A stored record or a ResultPollingEvent replaces this
 * fragment with ResultQuestionOneFragment.
 */
package ua.calmenia.ui.content.questions.question1;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.models.questions.Poll;
import ua.calmenia.api.models.questions.Poll_options;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.api.models.user.NumberPoint;
import ua.calmenia.api.models.vote.Votes;
import ua.calmenia.db.DBHelper;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.events.ResultPollingEvent;
import ua.calmenia.events.ResultPollingFromDBEvent;
import ua.calmenia.events.UserVotingManyEvent;
import ua.calmenia.events.UserVotingSaveDbEvent;
import ua.calmenia.ui.allpoll.AllPollFragment;
import ua.calmenia.ui.content.questions.TypePoll;
import ua.calmenia.ui.login.LoginActivity;
import ua.calmenia.ui.views.ProgressGenerator;
import ua.calmenia.ui.views.glide.GlideUrlWithToken;
import ua.calmenia.utils.Connectivity;
import ua.calmenia.utils.Toasty;
import ua.calmenia.utils.Utils;

public class QuestionOneFragment extends Fragment {

    /**
     * Argument keys. ResultQuestionOneFragment reads the same three strings, and this fragment
     * hands the same show and polls on to it.
     */
    private static final String BUNDLE_SHOW = "extra:show";
    private static final String BUNDLE_POLL = "extra:poll";
    private static final String BUNDLE_POLL_NEXT = "extra:poll_next";

    /**
     * Injected fields are filled by App.getComponent().inject in onCreateView, so none of them may
     * be used before that call.
     */
    @Inject
    Api api;
    @Inject
    DBHelper dbHelper;
    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * Bound by ButterKnife.bind in onCreateView, before initData and initViews read them.
     */
    @BindView(R.id.send_rating_btn)
    Button mSendRating;
    @BindView(R.id.time_left)
    TextView mTextToEnd;
    @BindView(R.id.rating_progress)
    DonutProgress mRatingProgress;
    @BindView(R.id.avatar_iv)
    ImageView mAvatar;
    @BindView(R.id.name)
    TextView mName;

    /**
     * Read from the arguments in initData. mPoll must be non-null, because its id, options and end
     * date are read without checks.
     */
    private Show mShow;
    private Poll mPoll;
    private Poll mPollNext;
    /**
     * Countdown started in initViews and cancelled in onDestroyView.
     */
    private Subscription mTimerSubscription;

    /**
     * The three objects go in as Parcelables in the arguments Bundle. pollNext is never read here
     * except to pass it on to the result screen.
     */
    public static QuestionOneFragment newInstance(Show show, Poll poll, Poll pollNext) {
        QuestionOneFragment fragment = new QuestionOneFragment();
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_SHOW, show);
        args.putParcelable(BUNDLE_POLL, poll);
        args.putParcelable(BUNDLE_POLL_NEXT, pollNext);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_one, container, false);
        // Order matters: views are bound and dependencies injected before initData and initViews,
        // which use both.
        ButterKnife.bind(this, view);
        App.getComponent().inject(this);

        initData();
        initViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribers get events only between onResume and onPause, so vote and result events
        // posted while paused are not handled by this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so that its callback does not run for a view that has been
        // destroyed.
        if (mTimerSubscription != null) mTimerSubscription.unsubscribe();
        super.onDestroyView();
    }

    @OnClick(R.id.send_rating_btn)
    public void onSendRating() {
        // A null token means no signed-in user. The login screen opens instead, and no vote is
        // built.
        if (sharedPreferencesHelper.getToken() != null) {
            // Stays disabled until the next plus or minus click or a failed send, so one tap sends
            // one vote.
            mSendRating.setEnabled(false);
            ArrayList<Votes> value = new ArrayList<>();
            // progress 10..2 maps to option index 0..4
            value.add(userVotes(mPoll.getPoll_options().get(Math.abs(mRatingProgress.getProgress() / 2 - 5)).getId()));
            // The vote is not sent here. sentUserVoting picks up this event, which needs the
            // fragment to be registered on the EventBus, as it is between onResume and onPause.
            EventBus.getDefault().post(new UserVotingManyEvent(value, TypePoll.TYPE1));
            // Kept for getContext inside the callback, where this refers to the Action1.
            final QuestionOneFragment fragment = this;
            // Runs beside the send and does not wait for its result. A toast shows the points
            // reported for this poll type, and only when they are non-zero.
            Utils.showToastGetPoint(sharedPreferencesHelper.getNumberPoints(), "poll_first_type")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<NumberPoint>() {
                        @Override
                        public void call(NumberPoint numberPoint) {
                            if (numberPoint.getPoints() != 0)
                                new Toasty(mShow.getProgram()).makeText(fragment.getContext(), String.format(getString(R.string.get_points_question), numberPoint.getPoints()), Toast.LENGTH_LONG).show();
                        }
                    });
        } else startActivity(new Intent(getActivity(), LoginActivity.class));
        // Looks up and logs the chosen option id whether or not a vote was sent.
        Timber.d(String.valueOf(mPoll.getPoll_options().get(Math.abs(mRatingProgress.getProgress() / 2 - 5)).getId()));
    }

    @OnClick(R.id.plus)
    public void addRating() {
        // Steps up by 2 with a cap of 10: from 10 the sum 12 is pulled back to 10. Any change
        // re-enables the send button.
        int progress = mRatingProgress.getProgress() + 2;
        if (progress == 12) progress = 10;
        mSendRating.setEnabled(true);
        mRatingProgress.setProgress(progress);
        mRatingProgress.setText("" + mRatingProgress.getProgress());
    }

    @OnClick(R.id.minus)
    public void minusRating() {
        // Steps down by 2 with a floor of 2: from 2 the result 0 becomes 2, so the value stays
        // inside the 2..10 range that the option mapping expects.
        int progress = mRatingProgress.getProgress() - 2;
        if (progress <= 0) progress = 2;
        mSendRating.setEnabled(true);
        mRatingProgress.setProgress(progress);
        mRatingProgress.setText("" + progress);
    }

    private void initViews() {
        // Seconds since the epoch, the unit in which the code compares it with the poll end date.
        final long timeStart = System.currentTimeMillis() / 1000;
        final QuestionOneFragment fragment = this;
        // Waits until 10 s before end_date. With end 100 s away, it waits 90 s and then counts
        // down 10 s. With 4 s left, it starts at once with a 4 s countdown.
        mTimerSubscription = Observable.timer(Math.max(0L, mPoll.getEnd_date() - timeStart - 10L), TimeUnit.SECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        ProgressGenerator progressGenerator = new ProgressGenerator(TypePoll.TYPE1);
                        // Counts down the seconds actually left when 10 or fewer remain at start,
                        // otherwise a full 10. A poll already past its end gives 0.
                        long duration = (mPoll.getEnd_date() - timeStart) <= 10L
                                ? Math.max(0L, mPoll.getEnd_date() - timeStart)
                                : 10L;
                        // Passes the send button, the time text and the duration in whole seconds
                        // to ProgressGenerator.
                        progressGenerator.start(mSendRating, mTextToEnd, (int) duration);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Errors are reported to Crashlytics and logged, not shown to the user.
                        Crashlytics.logException(e);
                        Timber.d("error %s", e.getMessage());
                    }
                });
        // Only the first option is shown, however many there are. A null option list leaves the
        // name and picture unset.
        if (mPoll.getPoll_options() != null) {
            Poll_options poll_options = mPoll.getPoll_options().get(0);
            mName.setText(poll_options.getName());
            // A fast connection loads mobile1 and any other connection loads mobile2. Both
            // requests carry a string built from the option id.
            if (Connectivity.isConnectedFast(mAvatar.getContext())) {
                Glide.with(mAvatar.getContext()).load(new GlideUrlWithToken(poll_options.getMobile1(), "poll_options_" + poll_options.getId())).into(mAvatar);
            } else {
                Glide.with(mAvatar.getContext()).load(new GlideUrlWithToken(poll_options.getMobile2(), "poll_options_" + poll_options.getId())).into(mAvatar);
            }
        }
    }

    private void initData() {
        mShow = getArguments().getParcelable(BUNDLE_SHOW);
        mPoll = getArguments().getParcelable(BUNDLE_POLL);
        mPollNext = getArguments().getParcelable(BUNDLE_POLL_NEXT);
        // A non-null record stored under this poll id makes the fragment post
        // ResultPollingFromDBEvent to move to the results. A missing record is filtered out, and
        // the vote screen stays.
        dbHelper.selectByKey(mPoll.getId())
                .filter(new Func1<ua.calmenia.db.model.Poll, Boolean>() {
                    @Override
                    public Boolean call(ua.calmenia.db.model.Poll poll) {
                        return poll != null;
                    }
                })
                .subscribe(new Action1<ua.calmenia.db.model.Poll>() {
                    @Override
                    public void call(ua.calmenia.db.model.Poll poll) {
                        EventBus.getDefault().post(new ResultPollingFromDBEvent(TypePoll.TYPE1));
                    }
                });
    }

    /**
     * Builds one vote from the stored token, the poll id and type name, and the chosen option id.
     */
    private Votes userVotes(int idOption) {
        Votes userVoting = new Votes();
        userVoting.setUuid(sharedPreferencesHelper.getToken());
        userVoting.setPollId(mPoll.getId());
        userVoting.setOptionId(idOption);
        userVoting.setTypeName(mPoll.getType_name());
        return userVoting;
    }

    @OnClick(R.id.text_all_votinges)
    public void onShowAllPolls() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.root_frame, AllPollFragment.newInstance(mShow));
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowResultFromDB(ResultPollingFromDBEvent event) {
        // Only events tagged TYPE1 are acted on; both result events lead to the same screen
        // change.
        if (event.getType().equals(TypePoll.TYPE1))
            onShowVotingResults();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowResult(ResultPollingEvent event) {
        if (event.getType().equals(TypePoll.TYPE1))
            onShowVotingResultsClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sentUserVoting(UserVotingManyEvent event) {
        if (event.getType().equals(TypePoll.TYPE1)) {
            Timber.d(event.getVotes().toString());
            // One server call per vote, each subscribed on the io scheduler, so the calls run in
            // parallel.
            ArrayList<Observable<String>> observables = new ArrayList<>();
            for (Votes votes : event.getVotes()) {
                observables.add(api.userVoting(votes).subscribeOn(Schedulers.io()));
            }
            // zip waits for one reply from every call. The batch counts as created only if every
            // reply equals "Created"; one differing reply out of two gives "Not Create".
            Observable.zip(observables, new FuncN<String>() {
                @Override
                public String call(Object... args) {
                    boolean created = true;
                    for (Object arg : args) {
                        if (!"Created".equals((String) arg))
                            created = false;
                    }
                    return created ? (String) args[0] : "Not Create";
                }
            })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            Timber.d("Sent voting results success");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.d(e.getMessage());
                            // The button comes back, so the vote can be sent again.
                            if (isAdded()) {
                                mSendRating.setEnabled(true);
                                Toast.makeText(getActivity(), getString(R.string.not_response), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onNext(String s) {
                            // Only a fully created batch is stored locally. saveInDb is called
                            // directly here, not through the bus.
                            if (s.equals("Created")) {
                                Timber.d("Sent voting results  created");
                                saveInDb(new UserVotingSaveDbEvent(event.getVotes(), TypePoll.TYPE1));
                            } else {
                                // Routes a rejected batch to the same error path as a transport
                                // error.
                                onError(new Error());
                            }
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveInDb(UserVotingSaveDbEvent event) {
        // Stores the votes under TYPE1. It is reached both as a bus subscriber and directly from
        // sentUserVoting.
        if (event.getType().equals(TypePoll.TYPE1))
            dbHelper.saveInDB(event.getVotes(), TypePoll.TYPE1);
    }

    private void onShowVotingResults() {
        // The swap happens only while the fragment is visible, so a result event received while it
        // is hidden changes nothing.
        if (QuestionOneFragment.this.isVisible()) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // Hands over the same show and both polls.
            transaction.replace(R.id.root_frame, ResultQuestionOneFragment.newInstance(mShow, mPoll, mPollNext));
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    private void onShowVotingResultsClick() {
        // Reached from ResultPollingEvent and opens the same result screen that a stored record
        // does.
        onShowVotingResults();
    }
}
