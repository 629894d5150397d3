/*
 * Shows the results screen for a poll and keeps its copy of the poll refreshed from the server
 * while the screen is resumed. onCreateView binds the views, injects dependencies and runs
 * initData. initData fills the header with the first option's name, loads any stored record for
 * the poll from the local database, and works out the milliseconds until the next poll starts.
 * Each onResume starts a refresh timer that ends at pause. The timer's subscriptions are also
 * cleared together with the view.
 */
package ua.calmenia.ui.content.questions.question1;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.RxLifecycle;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.models.questions.Poll;
import ua.calmenia.api.models.questions.Poll_options;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.db.DBHelper;
import ua.calmenia.ui.allpoll.AllPollFragment;
import ua.calmenia.ui.content.FixNestedRxFragment;

public class ResultQuestionOneFragment extends FixNestedRxFragment {

    /**
     * The same argument keys as QuestionOneFragment, which builds this fragment with the show and
     * both polls.
     */
    private static final String BUNDLE_SHOW = "extra:show";
    private static final String BUNDLE_POLL = "extra:poll";
    private static final String BUNDLE_POLL_NEXT = "extra:poll_next";
    /**
     * Seconds between server refreshes of the poll.
     */
    private static final int UPDATE_INTERVAL = 15;

    @Inject
    DBHelper dbHelper;
    @Inject
    Api api;

    @BindView(R.id.title_chart_two)
    TextView mTitleChartTwo;
    @BindView(R.id.title_chart_four)
    TextView mTitleChartFour;
    @BindView(R.id.title_chart_six)
    TextView mTitleChartSix;
    @BindView(R.id.title_chart_eight)
    TextView mTitleChartEight;
    @BindView(R.id.title_chart_ten)
    TextView mTitleChartTen;
    @BindView(R.id.text_promontory_result_who_stay)
    TextView mTextWhoStay;
    @BindView(R.id.text_agree_result_who_stay)
    TextView mTextAgreeWithYou;
    @BindView(R.id.text_all_votinges)
    TextView mAllVoting;
    @BindView(R.id.card)
    LinearLayout mCard;

    private Show mShow;
    private Poll mPoll;
    private Poll mPollNext;
    /**
     * Local record for this poll, or null when none is stored.
     */
    private ua.calmenia.db.model.Poll mPollDB = null;
    private StringBuffer userVotingResult = null;
    /**
     * Milliseconds until the next poll starts, or 0 when there is no next poll. Set in initData.
     */
    private long timeLeft;
    /**
     * Holds the refresh subscriptions and is cleared in onDestroyView.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private Unbinder unbinder;

    public static ResultQuestionOneFragment newInstance(Show show, Poll poll, Poll pollNext) {
        ResultQuestionOneFragment fragment = new ResultQuestionOneFragment();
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
        View view = inflater.inflate(R.layout.fragment_result_question_one, container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        App.getComponent().inject(this);
        initData();
        return view;
    }

    @OnClick(R.id.text_all_votinges)
    public void onShowAllPolls() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.root_frame, AllPollFragment.newInstance(mShow));
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void initData() {
        mShow = getArguments().getParcelable(BUNDLE_SHOW);
        mPoll = getArguments().getParcelable(BUNDLE_POLL);
        mPollNext = getArguments().getParcelable(BUNDLE_POLL_NEXT);

        // Assumes the poll has at least one option; the header names the first one.
        mTextWhoStay.setText(getString(R.string.show) + " " + mPoll.getPoll_options().get(0).getName());

        dbHelper.selectByKey(mPoll.getId())
                .subscribe(new Action1<ua.calmenia.db.model.Poll>() {
                    @Override
                    public void call(ua.calmenia.db.model.Poll poll) {
                        mPollDB = poll;
                        // Without a record the buffer only holds "no". In either case the buffer
                        // is only logged.
                        StringBuffer buffer = mPollDB == null
                                ? new StringBuffer("no")
                                : new StringBuffer(mPollDB.getIdsPollOptions());
                        if (mPollDB != null) {
                            // strip the first and last characters
                            buffer.deleteCharAt(0);
                            // Index length-2 is used because the first deletion already shortened
                            // the buffer by one. A 5-character value has 4 characters left after
                            // deleting index 0, and index 3 is then its old last character.
                            buffer.deleteCharAt(mPollDB.getIdsPollOptions().length() - 2);
                        }
                        Timber.d(String.valueOf(buffer));
                    }
                });

        if (mPollNext != null) {
            // Next poll start in seconds minus now in seconds, scaled to milliseconds. A start 60
            // s ahead gives 60000, and a start already passed gives a negative value.
            long startDate = (mPollNext.getStart_date() - System.currentTimeMillis() / 1000) * 1000;
            timeLeft = startDate;
        } else {
            timeLeft = 0;
        }
    }

    private void periodicUpdatePoll() {
        final FixNestedRxFragment fragment = this;
        // interval first fires 15 s after subscribing and every 15 s after that. delay shifts each
        // tick by 2 s, so fetches come at about 17, 32 and 47 s.
        compositeSubscription.add(Observable.interval(UPDATE_INTERVAL, TimeUnit.SECONDS)
                        .delay(2, TimeUnit.SECONDS)
                        .compose(RxLifecycle.bindUntilEvent(fragment.lifecycle(), FragmentEvent.PAUSE))
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                getPoll(mPoll.getId());
                            }
                        })
        );
    }

    private void getPoll(int id) {
        final ResultQuestionOneFragment fragment = this;
        api.getPoll(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<Poll>>() {
                    @Override
                    public void call(Response<Poll> pollResponse) {
                        // A response without a body keeps the old poll.
                        if (pollResponse.body() != null) mPoll = pollResponse.body();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only HTTP errors with code 500 or above show a toast. Lower HTTP codes
                        // are ignored, and non-HTTP failures are only logged.
                        if (throwable instanceof HttpException) {
                            if (((HttpException) throwable).code() >= 500)
                                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.not_response), Toast.LENGTH_LONG).show();
                        } else Timber.d(throwable.getMessage());
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        periodicUpdatePoll();
    }

    @Override
    public void onDestroyView() {
        // Stops refreshes before the views are unbound.
        compositeSubscription.clear();
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }
}
