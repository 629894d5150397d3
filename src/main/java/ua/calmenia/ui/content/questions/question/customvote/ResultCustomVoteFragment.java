/*
 * Shows the results of a custom-text poll as a one-column list and keeps them current. On view
 * creation it reads the show and poll from the arguments, loads the user's stored vote from the
 * local database, then builds the adapter and fetches the poll from the server. While resumed it
 * refetches the poll on a timer and listens on the EventBus; a refetch redraws the list only when
 * some option's vote percent has changed. Taps on the list's buttons come back through
 * onChangeMindListener and are posted as events.
 */
package ua.calmenia.ui.content.questions.question.customvote;

import android.os.Bundle;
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
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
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
import ua.calmenia.db.DBHelper;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.events.ChangeMindEvent;
import ua.calmenia.events.ResultPollingEvent;
import ua.calmenia.events.ResultPollingFromDBEvent;
import ua.calmenia.events.SetCurrentTabCommentsEvent;
import ua.calmenia.events.UpdatePollFragmentEvent;
import ua.calmenia.ui.content.FixNestedRxFragment;
import ua.calmenia.ui.content.questions.TypePoll;
import ua.calmenia.ui.views.NpaGridLayoutManager;

public class ResultCustomVoteFragment extends FixNestedRxFragment implements onChangeMindListener {
    private static final String BUNDLE_SHOW = "extra:show";
    private static final String BUNDLE_POLL = "extra:poll";
    /**
     * newInstance puts no value under this key, so initData falls back to false for instances it
     * creates.
     */
    private static final String BUNDLE_POLL_UPDATE = "extra:poll_update";
    /**
     * Seconds between timed refetches; each tick is held back a further TWO_SECONDS_DELAY, so the
     * first refetch comes about 17 seconds after resume and then one every 15.
     */
    private static final int UPDATE_INTERVAL = 15;
    public static final int TWO_SECONDS_DELAY = 2;

    private Show mShow;
    private Poll mPoll;
    private boolean update;
    private ResultCustomVoteAdapter mAdapter;
    /**
     * Options shown by the adapter, shared by getJudges and getPoll, where an empty list means a
     * new adapter must be built.
     */
    private final ArrayList<Poll_options> mData = new ArrayList<>();

    @Inject
    Api api;
    @Inject
    DBHelper dbHelper;
    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;

    @BindView(R.id.result_custom_vote_rv)
    RecyclerView mJudgesRecyclerView;

    /**
     * Holds the timed-refetch subscription so onDestroyView can end it.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private Poll newPoll;
    /**
     * The stored vote's option ids with the first and last characters removed, handed to each new
     * adapter; null until a stored poll is read.
     */
    private StringBuffer userVotingResult;
    FullProgram program;

    public static ResultCustomVoteFragment newInstance(Show mShow, Poll poll) {
        ResultCustomVoteFragment fragment = new ResultCustomVoteFragment();
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_SHOW, mShow);
        args.putParcelable(BUNDLE_POLL, poll);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result_custom_questoin, container, false);
        ButterKnife.bind(this, view);
        // Injection must come before initData, which queries dbHelper straight away; binding comes
        // first because the vote load ends by setting the adapter on the bound RecyclerView.
        App.getComponent().inject(this);
        initData();
        initViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts a new timer that the PAUSE binding ends, so timers do not pile up
        // across resume and pause cycles.
        periodicUpdatePoll();
        // Registered only between resume and pause, so the @Subscribe handlers fire only while the
        // fragment is resumed; this call and the unregister in onPause must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Drops the timer subscription along with the view; the database and network calls end
        // through their own lifecycle bindings.
        compositeSubscription.clear();
        super.onDestroyView();
    }

    private void initViews() {
        // A span count of 1 gives a single column; getSpanSize returns 1 for position 0, for
        // position mData.size() + 1 and for every other row, so each item takes the full width.
        GridLayoutManager layoutManager = new NpaGridLayoutManager(getActivity(), 1);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int size;
                if (position == 0) {
                    size = 1;
                }
                else if (position == mData.size() + 1) {
                    size = 1;
                }
                else {
                    size = 1;
                }
                return size;
            }
        });
        mJudgesRecyclerView.setLayoutManager(layoutManager);

    }


    private void initData() {
        mShow = getArguments().getParcelable(BUNDLE_SHOW);
        mPoll = getArguments().getParcelable(BUNDLE_POLL);
        update = getArguments().getBoolean(BUNDLE_POLL_UPDATE, false);
        getUserVoteFromDB();
    }

    private void getUserVoteFromDB() {
        // The null filter leaves userVotingResult untouched when nothing is stored, while the
        // completion callback still runs either way; after an error it does not, so no fetch or
        // adapter follows.
        dbHelper.selectByKey(mPoll.getId())
                .compose(bindToLifecycle())
                .filter(poll1 -> poll1 != null)
                .subscribe(poll1 -> {
                    // Drop the first and the last character of the stored option ids
                    userVotingResult = new StringBuffer(poll1.getIdsPollOptions());
                    userVotingResult.deleteCharAt(0);
                    // After the first deletion the string is one character shorter, so the
                    // original last index, length - 1, is now length - 2: for example "[3,5]"
                    // becomes "3,5]" and then "3,5".
                    userVotingResult.deleteCharAt(poll1.getIdsPollOptions().length() - 2);
                }, throwable -> Timber.d(throwable.getMessage()), () -> {
                    getPoll(mPoll.getId());
                    // Emptying mData lets getJudges build a new adapter with the reloaded vote.
                    mData.clear();
                    getJudges();
                });
    }

    private void getJudges() {
        // An empty mData means no adapter holds the stored vote yet; the stored-vote load empties
        // it, so each load builds a new adapter with the vote it read.
        if (mData.size() == 0) {
            // A poll with no options still gets an adapter, over an empty list.
            if (mPoll.getPoll_options() == null) {
                mData.addAll(new ArrayList<Poll_options>());
            } else {
                mData.addAll(mPoll.getPoll_options());
            }
            mAdapter = new ResultCustomVoteAdapter(mData, mPoll, mShow, userVotingResult);
            mAdapter.setButtonChangeMindListener(this);
            mJudgesRecyclerView.setAdapter(mAdapter);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedJudges(ResultPollingEvent event) {
        // Only logs the adapter's current selection, and only for custom-text polls.
        if (event.getType().equals(TypePoll.TYPE_CUSTOM_TEXT)) {
            Timber.d("Select list judges : %s ", mAdapter.mSelected);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedJudgesFromDb(ResultPollingFromDBEvent event) {
        // Same log as onSelectedJudges, skipped when the arguments set the update flag.
        if (event.getType().equals(TypePoll.TYPE_CUSTOM_TEXT) && !update) {
            Timber.d("Select list judges : %s ", mAdapter.mSelected);
        }
    }

    @SuppressWarnings("unchecked")
    private void periodicUpdatePoll() {
        // Emits every 15 seconds with each tick shifted by 2 more; the stream ends at PAUSE. An
        // error is sent to Crashlytics and ends the timer until the next resume.
        compositeSubscription.add(Observable.interval(UPDATE_INTERVAL, TimeUnit.SECONDS)
                .delay(TWO_SECONDS_DELAY, TimeUnit.SECONDS)
                .compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.PAUSE))
                .subscribe(aLong -> {
                    getPoll(mPoll.getId());
                    Timber.d("Update results");
                }, throwable -> {
                    Crashlytics.logException(throwable);
                    Timber.d("error periodicUpdatePoll");
                })
        );
    }

    private void getPoll(int poll) {
        // Fetches on the io scheduler and handles the result on the main thread because it touches
        // the RecyclerView; the subscription ends when the fragment detaches.
        api.getPoll(poll)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    newPoll = response.body();
                    boolean updateChart = false;
                    // Options are matched by position. A missing or shorter previous option list
                    // counts as a change.
                    for (int i = 0; i < newPoll.getPoll_options().size(); i++) {
                        if (mPoll.getPoll_options() == null || i >= mPoll.getPoll_options().size()
                                || newPoll.getPoll_options().get(i).getVotePercent() != mPoll.getPoll_options().get(i).getVotePercent()) {
                            updateChart = true;
                        }
                    }
                    // A changed chart either builds the first adapter with newPoll, when mData is
                    // empty, or refills mData in place and notifies the current adapter.
                    if (updateChart) {
                        if (mData.size() == 0) {
                            mData.addAll(newPoll.getPoll_options());
                            mAdapter = new ResultCustomVoteAdapter(mData, newPoll, mShow, userVotingResult);
                            mAdapter.setButtonChangeMindListener(this);
                            mJudgesRecyclerView.setAdapter(mAdapter);
                        } else {
                            mData.clear();
                            mData.addAll(newPoll.getPoll_options());
                            mAdapter.notifyDataSetChanged();
                        }
                        Timber.d("Update chart");
                    }
                    // mPoll always moves to the latest response, so the next fetch compares
                    // against it and onChangeMindButtonTap posts it.
                    mPoll = newPoll;
                }, throwable -> {
                    // Only server errors, status 500 and up, show a toast: a 503 does, a 404 is
                    // dropped without a log, and non-HTTP failures are only logged.
                    if(throwable instanceof HttpException){
                        if(((HttpException) throwable).code()>=500){
                            Toast.makeText(getActivity(),getString(R.string.not_response),Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Timber.d(throwable.getMessage());
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFragment(UpdatePollFragmentEvent event) {
        // Events for other polls only reach the log. initData rereads the arguments and reloads
        // the stored vote, which itself ends with a fetch; the getPoll call here fetches once more
        // right away.
        if (event.getPoll().getId() == mPoll.getId()) {
            initData();
            getPoll(event.getPoll().getId());
        }
        Timber.d("Update event");
    }

    /**
     * Keeps the program whose id matches the show's program id; with several matches the last one
     * wins, and with none, or no stored list, it returns whatever program already held, null at
     * first.
     */
    public FullProgram findType() {
        ArrayList<FullProgram> fullPrograms = sharedPreferencesHelper.getProgram();
        if(fullPrograms != null){
            for (FullProgram fullProgram : fullPrograms) {
                if (mShow.getProgram() == fullProgram.getId()) {
                    program = fullProgram;
                }
            }
        }
        return program;
    }

    @Override
    public void onChangeMindButtonTap() {
        // Posts the poll as last replaced by getPoll, not necessarily the one from the arguments.
        EventBus.getDefault().post(new ChangeMindEvent(mPoll));
    }

    @Override
    public void onCommentButtonTap() {
        // Posts a SetCurrentTabCommentsEvent for whichever subscriber handles it.
        EventBus.getDefault().post(new SetCurrentTabCommentsEvent(""));
    }
}
