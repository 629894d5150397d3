/*
 * Shows the options of one poll as a three-column grid with full-width first and last rows, and
 * handles voting for it. On view creation it reads the show, poll and two flags from its
 * arguments, and posts ResultPollingFromDBEvent when the local database holds a stored vote for
 * this poll. It then builds the adapter. Over EventBus, a ResultPollingEvent or a stored-vote
 * event swaps in ResultQuestionTwoFragment. A UserVotingManyEvent sends each vote to the server
 * and saves the votes locally once every reply is CREATED.
 */
package ua.calmenia.ui.content.questions.question2;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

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
import ua.calmenia.api.models.show.Show;
import ua.calmenia.api.models.vote.Votes;
import ua.calmenia.db.DBHelper;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.events.ResultPollingEvent;
import ua.calmenia.events.ResultPollingFromDBEvent;
import ua.calmenia.events.UserVotingManyEvent;
import ua.calmenia.events.UserVotingSaveDbEvent;
import ua.calmenia.ui.allpoll.AllPollFragment;
import ua.calmenia.ui.content.FixNestedRxFragment;
import ua.calmenia.ui.content.questions.TypePoll;
import ua.calmenia.ui.views.NpaGridLayoutManager;

/**
 * Список для голосования за Учасников
 */
public class QuestionTwoListFragment extends FixNestedRxFragment {

    private static final String BUNDLE_SHOW = "extra:show";
    private static final String BUNDLE_POLL = "extra:poll";
    private static final String BUNDLE_POLL_UPDATE = "extra:poll_update";
    private static final String BUNDLE_VOTE = "extra:vote";
    public static final String CREATED = "Created";
    public static final String NOT_CREATE = "Not Create";

    /**
     * Column count of the grid, and also the span given to the full-width first and last rows.
     */
    public static final int ITEMS_SIZE_IN_ROW = 3;

    /**
     * Options shown in the grid; the span lookup treats positions 0 and mData.size() + 1 as the
     * extra full-width rows around these options.
     */
    private final ArrayList<Poll_options> mData = new ArrayList<>();
    private QuestionTwoAdapter mAdapter;
    @BindView(R.id.junges_rv)
    RecyclerView mJudgesRecyclerView;
    @Inject
    Api api;
    @Inject
    DBHelper dbHelper;
    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;

    private Show mShow;
    private Poll mPoll;
    /**
     * When true, a vote already stored for this poll does not redirect to the results screen, so
     * the list stays open for voting again.
     */
    private boolean update;
    private boolean isUserVote = false;

    /**
     * Arguments go into the Bundle so they are restored if the system recreates the fragment; the
     * two Boolean parameters are unboxed by putBoolean, so null for either throws
     * NullPointerException.
     */
    public static QuestionTwoListFragment newInstance(Show show, Poll poll, Boolean update, Boolean userVoite) {
        QuestionTwoListFragment fragment = new QuestionTwoListFragment();
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_SHOW, show);
        args.putParcelable(BUNDLE_POLL, poll);
        args.putBoolean(BUNDLE_POLL_UPDATE, update);
        args.putBoolean(BUNDLE_VOTE, userVoite);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound and dependencies injected before initData runs, because initData queries
        // dbHelper and getJudges sets the adapter on mJudgesRecyclerView.
        View rootView = inflater.inflate(R.layout.fragment_question_two, container, false);
        ButterKnife.bind(this, rootView);
        App.getComponent().inject(this);

        initData();
        initViews();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events are received only while resumed; anything posted to the bus before onResume or
        // after onPause does not reach this fragment's handlers.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    private void initViews() {
        GridLayoutManager layoutManager = new NpaGridLayoutManager(getActivity(), ITEMS_SIZE_IN_ROW);
        // Make the 1st item occupy 3 span (entire row width)

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 5 options the grid has positions 0 to 6: positions 0 and 6 take all 3
                // columns, and positions 1 to 5 fill a row of three cells and then a row of two.
                if (position == 0) return ITEMS_SIZE_IN_ROW;
                if (position == mData.size() + 1) return ITEMS_SIZE_IN_ROW;//[FAB_ITEM, JUDGES.., FAB]
                return 1;
            }
        });
        mJudgesRecyclerView.setLayoutManager(layoutManager);
        mJudgesRecyclerView.setHasFixedSize(true);
    }

    private void onShowVotingResults() {
        // The swap happens only while the fragment is visible; an event arriving while it is
        // hidden is dropped without a retry.
        if (isVisible()) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.root_frame, ResultQuestionTwoFragment.newInstance(mShow, mPoll));
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    private void onShowVotingResultsClick() {
        onShowVotingResults();
    }

    private void initData() {
        mShow = getArguments().getParcelable(BUNDLE_SHOW);
        mPoll = getArguments().getParcelable(BUNDLE_POLL);
        update = getArguments().getBoolean(BUNDLE_POLL_UPDATE, false);
        isUserVote = getArguments().getBoolean(BUNDLE_VOTE, false);

        // Null rows are filtered out, so the stored-vote event is posted only when the database
        // holds an entry for this poll id; mPoll must be non-null here.
        dbHelper.selectByKey(mPoll.getId())
                .filter(poll -> poll != null)
                .subscribe(poll -> EventBus.getDefault().post(new ResultPollingFromDBEvent(TypePoll.TYPE2)), e -> {
                            if (e != null) {
                                Crashlytics.logException(e);
                                Timber.d("error %s", e.getMessage());
                            }
                        });

        getJudges();
    }

    private void onShowAllPollsActivity() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.root_frame, AllPollFragment.newInstance(mShow));
        ft.addToBackStack(null);
        ft.commit();
    }

    private void getJudges() {
        mData.clear();
        // A poll with null options is shown with an empty option list rather than failing.
        if (mPoll.getPoll_options() == null) {
            mData.addAll(new ArrayList<>());
        } else {
            mData.addAll(mPoll.getPoll_options());
        }
        mAdapter = new QuestionTwoAdapter(mData, mPoll, sharedPreferencesHelper, getActivity(), isUserVote, mShow);
        // The adapter's listener opens AllPollFragment for the same show in place of this
        // fragment.
        mAdapter.setListener(this::onShowAllPollsActivity);
        mJudgesRecyclerView.setAdapter(mAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedJudges(ResultPollingEvent event) {
        // Only TYPE2 events are handled; events carrying any other TypePoll are ignored.
        if (event.getType().equals(TypePoll.TYPE2)) {
            Timber.d("Select list judges : %s ", mAdapter.mSelected);
            onShowVotingResultsClick();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedJudgesFromDb(ResultPollingFromDBEvent event) {
        if (event.getType().equals(TypePoll.TYPE2) && !update) {
            Timber.d("Select list judges : %s ", mAdapter.mSelected);
            onShowVotingResults();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sentUserVoting(UserVotingManyEvent event) {
        if (event.getType().equals(TypePoll.TYPE2)) {
            Timber.d(event.getVotes().toString());
            // One request per vote, each subscribed on the io scheduler, so the requests can run
            // in parallel.
            List<Observable<String>> array = new ArrayList<>();
            for (Votes votes : event.getVotes()) {
                array.add(api.userVoting(votes).subscribeOn(Schedulers.io()));
            }

            // zip waits for one reply from every request; replies [Created, Created] combine to
            // Created, while [Created, Other] combine to Not Create, and an error from any request
            // goes straight to onError with nothing saved.
            Observable.zip(array, objects -> {
                        for (Object obj : objects) {
                            if (!CREATED.equals((String) obj)) {
                                return NOT_CREATE;
                            }
                        }
                        return (String) objects[0];
                    }
            )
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
                public void onNext(String result) {
                    if (result.equals(CREATED)) {
                        Timber.d("Sent voting results  created");
                        saveInDb(new UserVotingSaveDbEvent(event.getVotes(), TypePoll.TYPE2));
                    } else {
                        // Any combined result other than CREATED is routed to onError, which only
                        // logs it; nothing is saved.
                        onError(new Error());
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveInDb(UserVotingSaveDbEvent event) {
        // Stores the votes under TYPE2 whether they come from a posted event or from the direct
        // call in sentUserVoting.
        if (event.getType().equals(TypePoll.TYPE2)) {
            dbHelper.saveInDB(event.getVotes(), TypePoll.TYPE2);
        }
    }
}
