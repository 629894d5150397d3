/*
 * Shows a poll's options as a one-column list for choosing judges, sends the chosen votes to the
 * server, saves them locally and replaces itself with a results screen. onCreateView injects
 * dependencies, then initData reads the show, poll and flags from the arguments, loads the stored
 * user, checks the local database for an earlier vote and fills the adapter through getJudges.
 * While resumed, the fragment listens on the EventBus and refreshes the poll from the server on a
 * timer; each refresh writes the poll back into the arguments and reruns initData.
 * UserVotingManyEvent either opens the license dialog or sends all votes at once. The votes are
 * stored only when every reply is the created answer.
 */
package ua.calmenia.ui.content.questions.question.customvote;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.RxLifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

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
import ua.calmenia.ui.content.FixNestedRxFragment;
import ua.calmenia.ui.content.license_agreement.LicenseAgreementDialog;
import ua.calmenia.ui.content.questions.TypePoll;
import ua.calmenia.ui.views.NpaGridLayoutManager;
import ua.calmenia.utils.ProgramUtils;
import ua.calmenia.utils.Utils;
import ua.calmenia.utils.UtilsKotlinKt;

/**
 * Voting by judges
 */

public class QuestionCustomVoteFragment extends FixNestedRxFragment {

    /**
     * Argument keys: newInstance writes them and initData reads them back, so both sides must use
     * the same constants.
     */
    private static final String BUNDLE_SHOW = "extra:show";
    private static final String BUNDLE_POLL = "extra:poll";
    private static final String BUNDLE_POLL_UPDATE = "extra:poll_update";
    private static final String BUNDLE_VOTE = "extra:vote";
    /**
     * Seconds between poll refreshes; periodicUpdatePoll adds TWO_SECONDS_DELAY to every tick.
     */
    private static final int UPDATE_INTERVAL = 15; //seconds

    @Inject
    Api api;
    @Inject
    DBHelper dbHelper;
    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;
    @Inject
    ProgramUtils mProgramUtils;

    @BindView(R.id.custom_vote_rv)
    RecyclerView mJudgesRecyclerView;

    private Poll mPoll;
    private Show mShow;
    private FullProgram mProgram;
    private QuestionCustomVoteAdapter mAdapter;
    /**
     * The same list instance goes to the adapter once and is then cleared and refilled in place by
     * getJudges.
     */
    private final ArrayList<Poll_options> mData = new ArrayList<>();
    /**
     * Set asynchronously by initData, reset to null when the lookup fails, and replaced when the
     * license dialog reports agreement; sentUserVoting checks it against the program's license.
     */
    private UserDB user = null;
    /**
     * When true, a vote already found in the database does not open the results screen.
     */
    private boolean update;
    private boolean isUserVote = false;
    /**
     * Holds the refresh timer so onDestroyView can cancel it.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    /**
     * Every server reply is compared with CREATED in sentUserVoting; NOT_CREATE is the combined
     * answer when any reply differs.
     */
    public static final String CREATED = "Created";
    public static final String NOT_CREATE = "Not Create";
    public static final int TWO_SECONDS_DELAY = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_custom_vote, container, false);
        // Views are bound and dependencies injected before initData, which needs mProgramUtils,
        // dbHelper and mJudgesRecyclerView.
        ButterKnife.bind(this, view);
        App.getComponent().inject(this);

        initData();
        initViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer is tied to the PAUSE event, so each resume starts a new one. Registering here
        // means bus events are handled only between resume and pause.
        periodicUpdatePoll();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        // Unregistering on every pause keeps registration balanced, since EventBus rejects a
        // second register of the same subscriber on the next resume.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // clear cancels the timer but leaves the composite usable, so later adds still work if the
        // view is created again.
        compositeSubscription.clear();
        super.onDestroyView();
    }

    /**
     * Setting RecyclerView
     */
    private void initViews() {
        // A span count of 1 puts one item per row.
        final GridLayoutManager layoutManager = new NpaGridLayoutManager(getActivity(), 1);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every branch returns 1, so each item takes the whole row. With three options,
                // position 0 and position 4 (votesPosition 3 equals the size) are singled out but
                // still get 1.
                if (position == 0) {
                    return 1;
                }
                final int votesPosition = position - 1;
                if (votesPosition == mData.size()) {
                    return 1;
                }
                return 1;
            }
        });
        mJudgesRecyclerView.setLayoutManager(layoutManager);
    }

    private void onShowVotingResults() {
        // The transaction is skipped while the fragment is not visible, for example when the
        // database event arrives before it is shown.
        if (isVisible()) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // Added to the back stack, so Back returns from the results to this list.
            transaction.replace(R.id.root_frame, ResultCustomVoteFragment.newInstance(mShow, mPoll));
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    private void onShowVotingResultsClick() {
        onShowVotingResults();
    }

    /**
     * isUpdate and isVote are unboxed by putBoolean, so passing null throws a
     * NullPointerException.
     */
    public static QuestionCustomVoteFragment newInstance(Show show, Poll poll, Boolean isUpdate, Boolean isVote) {
        QuestionCustomVoteFragment f = new QuestionCustomVoteFragment();
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_SHOW, show);
        args.putParcelable(BUNDLE_POLL, poll);
        args.putBoolean(BUNDLE_POLL_UPDATE, isUpdate);
        args.putBoolean(BUNDLE_VOTE, isVote);
        f.setArguments(args);
        return f;
    }

    /**
     * Get data from arguments
     */
    private void initData() {
        mShow = getArguments().getParcelable(BUNDLE_SHOW);
        mPoll = getArguments().getParcelable(BUNDLE_POLL);
        // mProgram is later used by sentUserVoting for the license key and program id.
        mProgram = mProgramUtils.findFullProgram(mShow.getProgram());

        // No scheduler is set here, so user is assigned whenever the helper emits; an error leaves
        // it null.
        dbHelper.getUserFromDB()
                .subscribe(userSaved -> user = userSaved,
                        throwable -> user = null);

        update = getArguments().getBoolean(BUNDLE_POLL_UPDATE, false);
        isUserVote = getArguments().getBoolean(BUNDLE_VOTE, false);

        // A stored vote for this poll posts ResultPollingFromDBEvent, which onSelectedJudgesFromDb
        // turns into the results screen unless update is set.
        dbHelper.selectByKey(mPoll.getId())
                .filter(votes -> votes != null)
                .subscribe(
                        votes -> EventBus.getDefault().post(new ResultPollingFromDBEvent(TypePoll.TYPE_CUSTOM_TEXT)),
                        e -> {
                            if (e != null) {
                                Crashlytics.logException(e);
                                Timber.d("error %s", e.getMessage());
                            }
                        });
        getJudges();
    }

    /**
     * Set data to recyclerView for display judges
     */
    private void getJudges() {
        mData.clear();

        // A poll without options yields an empty list rather than a null one.
        if (mPoll.getPoll_options() == null) {
            mData.addAll(new ArrayList<Poll_options>());
        } else {
            mData.addAll(mPoll.getPoll_options());
        }

        // The adapter is built only on the first call. Later refreshes keep the show, poll, title
        // and isUserVote it was built with, and only the contents of mData change.
        if (mAdapter == null) {
            mAdapter = new QuestionCustomVoteAdapter(
                    mShow,
                    mData,
                    mPoll,
                    sharedPreferencesHelper,
                    mPoll.getTitle(),
                    isUserVote);
            mJudgesRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedJudges(ResultPollingEvent event) {
        // The bus is shared across poll types, so only custom-text events are handled here.
        if (event.getType().equals(TypePoll.TYPE_CUSTOM_TEXT)) {

            Timber.d("Select list judges : %s ", mAdapter.mSelected);
            onShowVotingResultsClick();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedJudgesFromDb(ResultPollingFromDBEvent event) {
        if (event.getType().equals(TypePoll.TYPE_CUSTOM_TEXT) && !update) {
            Timber.d("Select list judges : %s ", mAdapter.mSelected);
            onShowVotingResults();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sentUserVoting(UserVotingManyEvent event) {
        // If the program has terms that this user has not accepted, the dialog is shown and no
        // votes are sent. agreeWithLicense only stores the returned user, so the check passes on
        // the next UserVotingManyEvent.
        if (mProgram.getProgramTermsKey() != null && !Utils.isUserAgreeLicense(user, mProgram.getId())) {
            LicenseAgreementDialog dialog = LicenseAgreementDialog.Companion.show(getActivity(), mProgram);
            dialog.setLicenseArgreementListener(new LicenseAgreementDialog.LicenseArgreementListener() {
                @Override
                public void agreeWithLicense(UserDB userDB) {
                    QuestionCustomVoteFragment.this.user = userDB;
                }

                @Override
                public void showDetailInfoAboutLicense() {
                    UtilsKotlinKt.getTerms(getActivity(), mProgram.getProgramTermsKey());
                }

                @Override
                public void disagreeWithLicense() {
                }
            });
            dialog.setButtonTextColor(R.color.hotline_orange_button);
            dialog.setCompanyName("Philips");
        } else {
            if (event.getType().equals(TypePoll.TYPE_CUSTOM_TEXT)) {
                Timber.d(event.getVotes().toString());
                List<Observable<String>> obsList = new ArrayList<>();
                // One request is made per vote, and each subscribes on the io scheduler, so the
                // requests run concurrently.
                for (Votes vote : event.getVotes()) {
                    obsList.add(
                            api.userVoting(vote)
                                    .subscribeOn(Schedulers.io())
                    );
                }

                // zip waits for one reply from each request. ["Created","Created"] gives
                // "Created", while ["Created","Error"] gives NOT_CREATE at the first mismatch.
                Observable
                        .zip(obsList, obs -> {
                            for (Object ob : obs) {
                                String answer = (String) ob;
                                if (!CREATED.equals(answer)) {
                                    return NOT_CREATE;
                                }
                            }
                            // This is reached only when every reply equals CREATED, so the first
                            // reply is CREATED.
                            return (String) obs[0];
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
                            }

                            @Override
                            public void onNext(String s) {
                                if (s.equals(CREATED)) {
                                    Timber.d("Sent voting results  created");
                                    // saveInDb is called directly rather than posted on the bus,
                                    // so saving happens only after every request succeeds.
                                    saveInDb(new UserVotingSaveDbEvent(event.getVotes(), TypePoll.TYPE_CUSTOM_TEXT));
                                } else {
                                    // Any other combined answer goes to the same logging path as a
                                    // failure.
                                    this.onError(new Error());
                                }
                            }
                        });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveInDb(UserVotingSaveDbEvent event) {
        if (event.getType().equals(TypePoll.TYPE_CUSTOM_TEXT)) {
            dbHelper.saveInDB(event.getVotes(), TypePoll.TYPE_CUSTOM_TEXT);
        }
    }

    private void periodicUpdatePoll() {
        // interval fires first after 15 seconds and then every 15 seconds; delay shifts each tick
        // by 2, so refreshes happen at about 17, 32, 47 seconds.
        compositeSubscription.add(Observable
                .interval(UPDATE_INTERVAL, TimeUnit.SECONDS)
                .delay(TWO_SECONDS_DELAY, TimeUnit.SECONDS)
                .compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.PAUSE))
                .subscribe(o -> {
                            getPoll(mPoll.getId());
                            Timber.d("Update results");
                        },
                        throwable -> {
                            Crashlytics.logException(throwable);
                            Timber.d("error periodicUpdatePoll");
                        }));
    }

    private void getPoll(int pollId) {
        // The request runs on the io scheduler and delivers on the main thread, bound to the
        // fragment lifecycle.
        api.getPoll(pollId)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pollResponse -> {
                    // A non-2xx reply has no body; the held poll is then kept.
                    if (pollResponse.body() == null) return;
                    mPoll = pollResponse.body();
                    // initData reads the poll from the arguments, so the fetched one is put there.
                    getArguments().putParcelable(BUNDLE_POLL, mPoll);
                    // Rerunning initData reloads the user, rechecks the database (which can open
                    // the results screen again) and refills the list from the new poll.
                    initData();

                    Timber.d("Update chart");
                }, throwable -> {
                    // Only HTTP errors with status 500 or above show a toast; other HTTP codes are
                    // dropped silently, and non-HTTP errors are logged.
                    if (throwable instanceof HttpException) {
                        int statusCode = ((HttpException) throwable).code();
                        if (statusCode >= 500) {
                            Toast.makeText(getActivity(), getString(R.string.not_response), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Timber.d(throwable.getMessage());
                    }
                });
    }
}
