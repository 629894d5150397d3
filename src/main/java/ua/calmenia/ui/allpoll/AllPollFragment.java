/*
 * Loads the polls of one show through api and lists them in a RecyclerView via PollAdapter.
 * onCreateView binds views, injects api, reads the show from the arguments set by newInstance and
 * starts the request before configuring the list. The request runs on an IO thread. It drops polls
 * that have not started yet or whose type name is ARTIST_LIKED, and delivers the rest as one list
 * on the main thread. The subscription is cancelled in onDestroyView.
 */
package ua.calmenia.ui.allpoll;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.models.questions.Poll;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.ui.views.NpaLinearLayoutManager;

public class AllPollFragment extends Fragment {

    private static final String EXTRA_SHOW = "extra:show";
    public static final int MILISECONDS_DIVIDER = 1000;
    public static final String VOTE_ARTIST_VIKED = "ARTIST_LIKED";
    @Inject
    Api api;
    @BindView(R.id.polls_rv)
    RecyclerView mPollsRecyclerView;
    private PollAdapter mAdapter;
    /**
     * The same list instance is handed to PollAdapter, so additions here are what the adapter
     * displays.
     */
    private final ArrayList<Poll> mData = new ArrayList<>();
    private Show mShow;
    private Subscription mSubscription;

    public AllPollFragment() {
        // Required empty public constructor
    }

    public static AllPollFragment newInstance(Show show) {
        AllPollFragment fragment = new AllPollFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_SHOW, show);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_polls, container, false);
        ButterKnife.bind(this, view);
        // Injection must precede initData, because getPoll uses api immediately.
        App.getComponent().inject(this);
        initData();
        initViews();
        return view;
    }

    private void initViews() {
        LinearLayoutManager llm = new NpaLinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mPollsRecyclerView.setLayoutManager(llm);
        mPollsRecyclerView.setHasFixedSize(true);
        // Reattaches an adapter kept from an earlier view of this fragment. On the first view it
        // is null, and the adapter is set when data arrives.
        if (mAdapter != null)
            mPollsRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        // Arguments are expected from newInstance; a fragment created another way has none and
        // fails here.
        mShow = getArguments().getParcelable(EXTRA_SHOW);
        getPoll(mShow.getId());
    }

    private void getPoll(long id) {
        // An unsuccessful response becomes an HttpException error. A successful one emits each
        // poll of the body separately, so the filters act per poll.
        mSubscription = api.getPollsList(id).subscribeOn(Schedulers.io())
                .flatMap(listResponse -> listResponse.isSuccessful() ? Observable.from(listResponse.body())
                        : Observable.<Poll>error(new HttpException(listResponse)))
                .filter(poll -> {
                    // Converts milliseconds to seconds, e.g. 1,500,000 ms becomes 1,500, to
                    // compare with start_date; polls starting now or later are dropped.
                    long currentTimeSec = System.currentTimeMillis() / MILISECONDS_DIVIDER;
                    return poll.getStart_date() < currentTimeSec;
                })
                .filter(poll -> !poll.getType_name().equals(VOTE_ARTIST_VIKED))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // The first result creates the adapter over mData; later results are appended
                    // and announced with notifyDataSetChanged. An empty first result still creates
                    // an adapter that shows only the header.
                    if (mData.size() == 0) {
                        mData.addAll(event);
                        mAdapter = new PollAdapter(mData);
                        mPollsRecyclerView.setAdapter(mAdapter);
                    } else {
                        mData.addAll(event);
                        mAdapter.notifyDataSetChanged();
                    }
                }, e -> {
                    if (e instanceof HttpException) {
                        // Only status 500 and above shows a toast; other HTTP errors pass
                        // silently, and non-HTTP errors are only logged.
                        if (((HttpException) e).code() >= 500) {
                            Toast.makeText(getActivity(), getString(R.string.not_response), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Timber.d(e.getMessage());
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Stops a late result from touching views that no longer exist.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        super.onDestroyView();
    }

}
