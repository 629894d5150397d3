/*
 * Shows the poll options a user voted for, with each option's picture, name and animated vote
 * percentage. The show and poll come from the arguments, and the poll's members_to_out picks a
 * one-option or two-option layout. initData looks up the stored vote in the local database, and
 * once that lookup completes, reload matches the stored option ids against the poll's options and
 * fills the views. While resumed, the fragment fetches the poll from the server every 15 seconds
 * and posts UpdatePollFragmentEvent, which its own updateFragment receives to re-render. The
 * change-vote button posts ChangeMindEvent.
 */
package ua.calmenia.ui.content.questions.question2;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import ua.calmenia.api.models.show.Show;
import ua.calmenia.db.DBHelper;
import ua.calmenia.events.ChangeMindEvent;
import ua.calmenia.events.UpdatePollFragmentEvent;
import ua.calmenia.ui.content.FixNestedRxFragment;
import ua.calmenia.ui.views.PercentTextView;
import ua.calmenia.ui.views.glide.GlideUrlWithToken;
import ua.calmenia.utils.Connectivity;

public class ResultQuestionTwoFragment extends FixNestedRxFragment {

    private static final String BUNDLE_SHOW = "extra:show";
    private static final String BUNDLE_POLL = "extra:poll";
    /**
     * Holds the poll's members_to_out, which decides both the inflated layout and which branch of
     * reload renders; values other than 1 and 2 get the two-option layout but no branch in reload.
     */
    private static final String BUNDLE_COINT = "extra:coint";

    /**
     * Delay in seconds added after each 15-second interval tick, so the first server fetch happens
     * 17 seconds after onResume and later ones every 15 seconds.
     */
    public static final int TWO_SECONDS_DELAY = 2;
    public static final int ONE_MEMBER_VOTE = 1;
    public static final int TWO_MEMBERS_VOTE = 2;
    private static final long UPDATE_INTERVAL = 15L;

    @BindView(R.id.mobile1_iv_1)
    ImageView mImage;
    @BindView(R.id.percent_tv_1)
    PercentTextView mPercent;
    @BindView(R.id.name_tv_1)
    TextView mText;
    @BindView(R.id.change_votting_btn)
    View mChangedVotingView;
    @Inject
    Api api;
    @Inject
    DBHelper dbHelper;

    private Show mShow;
    private Poll mPoll;

    private final ArrayList<Poll_options> lusers = new ArrayList<>();
    /**
     * Stored vote for this poll read from the local database; stays null when none is stored, and
     * keeps an earlier value because initData overwrites it only when a row is found.
     */
    private ua.calmenia.db.model.Poll mPollDB;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();


    public static ResultQuestionTwoFragment newInstance(Show show, Poll poll) {
        ResultQuestionTwoFragment fragment = new ResultQuestionTwoFragment();
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_SHOW, show);
        args.putParcelable(BUNDLE_POLL, poll);
        // The count is saved separately from the poll so onCreateView can pick a layout from it.
        args.putInt(BUNDLE_COINT, poll.getMembers_to_out());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        // A count of 1 inflates the single-option layout b; every other count inflates layout a,
        // which has the second name, image and percent views that reload looks up by id.
        if (getArguments().getInt(BUNDLE_COINT) == ONE_MEMBER_VOTE) {
            rootView = inflater.inflate(R.layout.fragment_result_question_two_b, container, false);
        } else {
            rootView = inflater.inflate(R.layout.fragment_result_question_two_a, container, false);
        }
        // Views are bound and dependencies injected before getData and initData, since initData
        // uses dbHelper and the bound button.
        ButterKnife.bind(this, rootView);
        App.getComponent().inject(this);

        getData();
        initData(rootView, mPoll);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // Polling restarts on every resume; the subscription started here ends at the next pause
        // through its lifecycle binding.
        periodicUpdatePoll();
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Cancels any polling subscription still held when the view goes away.
        compositeSubscription.clear();
        super.onDestroyView();
    }

    private void getData() {
        mShow = getArguments().getParcelable(BUNDLE_SHOW);
        mPoll = getArguments().getParcelable(BUNDLE_POLL);
    }

    private void initData(View root, Poll poll) {
        lusers.clear();
        lusers.addAll(poll.getPoll_options().subList(0, poll.getPoll_options().size()));

        // The lookup is bound until detach and null rows are skipped. reload runs only when the
        // lookup completes, so a database error is reported to Crashlytics and skips reload.
        dbHelper.selectByKey(poll.getId())
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .filter(poll1 -> poll1 != null)
                .subscribe(poll1 -> {
                    mPollDB = poll1;
                }, e -> Crashlytics.logException(e), () -> reload(root, poll));

        // INVISIBLE keeps the button's space in the layout, so the rest of the screen does not
        // shift when answering cannot be changed.
        if (mPoll.isUserCanChangeAnswer()) {
            mChangedVotingView.setVisibility(View.VISIBLE);
        } else {
            mChangedVotingView.setVisibility(View.INVISIBLE);
        }
    }

    private void reload(View root, Poll poll) {
        StringBuffer pollIds;
        // Without a stored vote the text "no" is used, which matches no option id, so no slot is
        // filled.
        if (mPollDB == null) {
            pollIds = new StringBuffer("no");
        } else {
            // strip the enclosing brackets of the stored id list
            pollIds = new StringBuffer(mPollDB.getIdsPollOptions());
            // Deleting index 0 shortens the buffer by one, so the original length minus 2 is the
            // new last index: "[12, 34]" becomes "12, 34".
            pollIds.deleteCharAt(0);
            pollIds.deleteCharAt(mPollDB.getIdsPollOptions().length() - 2);
        }

        // With one member the whole stripped text must equal an option id, for example "12"
        // matching option 12, and that option fills the bound views.
        if (getArguments().getInt(BUNDLE_COINT) == ONE_MEMBER_VOTE) {
            for (int i = 0; i <= poll.getPoll_options().size() - 1; i++) {
                if ((poll.getPoll_options().get(i).getId() + "").equals(pollIds.toString())) {
                    if (mText != null && mImage != null && mPercent != null) {
                        // A fast connection loads the option's mobile1 image and any other
                        // connection loads mobile2; each request is tagged with "poll_options_"
                        // plus the option id.
                        if (Connectivity.isConnectedFast(getActivity().getApplicationContext())) {
                            Glide.with(getActivity()
                                    .getApplicationContext())
                                    .load(new GlideUrlWithToken(poll.getPoll_options().get(i).getMobile1(), "poll_options_" + poll.getPoll_options().get(i).getId()))
                                    .into(mImage);
                        } else {
                            Glide.with(getActivity()
                                    .getApplicationContext())
                                    .load(new GlideUrlWithToken(poll.getPoll_options().get(i).getMobile2(), "poll_options_" + poll.getPoll_options().get(i).getId()))
                                    .into(mImage);
                        }
                        mText.setText(Html.fromHtml(poll.getPoll_options().get(i).getName()));
                        mPercent.setmGoalValue(poll.getPoll_options().get(i).getVotePercent());
                        mPercent.start();
                    }
                }
            }
        } else if (getArguments().getInt(BUNDLE_COINT) == TWO_MEMBERS_VOTE) {
            // split on commas keeps the space after each comma, so "12, 34" gives "12" and " 34";
            // the second loop therefore compares against a space plus the option id.
            String[] lstString = pollIds.toString().split(",");
            // Exactly two ids fill both slots; any other count, such as a single id or "no", falls
            // to the last branch, which fills only the first slot.
            if (lstString.length == 2) {
                Timber.d(lstString[0]);
                Timber.d(lstString[1]);
                for (int i = 0; i <= poll.getPoll_options().size() - 1; i++) {
                    if ((poll.getPoll_options().get(i).getId() + "").equals(lstString[0])) {
                        if (mText != null && mImage != null && mPercent != null) {
                            mText.setText(Html.fromHtml(poll.getPoll_options().get(i).getName()));
                            if (Connectivity.isConnectedFast(getActivity().getApplicationContext())) {
                                Glide.with(getActivity()
                                        .getApplicationContext())
                                        .load(new GlideUrlWithToken(poll.getPoll_options().get(i).getMobile1(), "poll_options_" + poll.getPoll_options().get(i).getId()))
                                        .into(mImage);
                            } else {
                                Glide.with(getActivity()
                                        .getApplicationContext())
                                        .load(new GlideUrlWithToken(poll.getPoll_options().get(i).getMobile2(), "poll_options_" + poll.getPoll_options().get(i).getId()))
                                        .into(mImage);
                            }
                            mPercent.setmGoalValue(poll.getPoll_options().get(i).getVotePercent());
                            mPercent.start();
                        }
                    }
                }
                for (int i = 0; i <= poll.getPoll_options().size() - 1; i++) {
                    if ((" " + poll.getPoll_options().get(i).getId()).equals(lstString[1])) {
                        ((TextView) root.findViewById(R.id.name_tv_2)).setText(Html.fromHtml(poll.getPoll_options().get(i).getName()));
                        if (Connectivity.isConnectedFast(getActivity().getApplicationContext())) {
                            Glide.with(getActivity()
                                    .getApplicationContext())
                                    .load(new GlideUrlWithToken(poll.getPoll_options().get(i).getMobile1(), "poll_options_" + poll.getPoll_options().get(i).getId()))
                                    .into((ImageView) root.findViewById(R.id.mobile1_iv_2));
                        } else {
                            Glide.with(getActivity()
                                    .getApplicationContext())
                                    .load(new GlideUrlWithToken(poll.getPoll_options().get(i).getMobile2(), "poll_options_" + poll.getPoll_options().get(i).getId()))
                                    .into((ImageView) root.findViewById(R.id.mobile1_iv_2));
                        }
                        // The second slot's views are not bound fields and are looked up from root
                        // on each render, so root must be the fragment's view with the two-option
                        // layout.
                        PercentTextView mPercent2 = (PercentTextView) root.findViewById(R.id.percent_tv_2);
                        mPercent2.setmGoalValue(poll.getPoll_options().get(i).getVotePercent());
                        mPercent2.start();
                    }
                }
            } else {
                for (int i = 0; i <= poll.getPoll_options().size() - 1; i++) {
                    if ((poll.getPoll_options().get(i).getId() + "").equals(lstString[0])) {
                        mText.setText(Html.fromHtml(poll.getPoll_options().get(i).getName()));
                        if (Connectivity.isConnectedFast(getActivity().getApplicationContext())) {
                            Glide.with(getActivity()
                                    .getApplicationContext())
                                    .load(new GlideUrlWithToken(poll.getPoll_options().get(i).getMobile1(), "poll_options_" + poll.getPoll_options().get(i).getId()))
                                    .into(mImage);
                        } else {
                            Glide.with(getActivity()
                                    .getApplicationContext())
                                    .load(new GlideUrlWithToken(poll.getPoll_options().get(i).getMobile2(), "poll_options_" + poll.getPoll_options().get(i).getId()))
                                    .into(mImage);
                        }
                        mPercent.setmGoalValue(poll.getPoll_options().get(i).getVotePercent());
                        mPercent.start();
                    }
                }
            }
        }
    }

    @OnClick(R.id.change_votting_btn)
    public void onChangedVotting() {
        EventBus.getDefault().post(new ChangeMindEvent(mPoll));
    }

    private void periodicUpdatePoll() {
        compositeSubscription.add(Observable.interval(UPDATE_INTERVAL, TimeUnit.SECONDS)
                .delay(TWO_SECONDS_DELAY, TimeUnit.SECONDS)
                .compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.PAUSE))
                .subscribe((tick -> getPoll(mPoll.getId())),
                        (throwable -> {
                            Crashlytics.logException(throwable);
                            Timber.d("error %s", throwable.getMessage());
                        })));
    }

    private void getPoll(int poll_id) {
        // The fetch is bound to the fragment lifecycle, runs on the io scheduler and delivers on
        // the main thread, where the bus post and any toast happen.
        api.getPoll(poll_id)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        pollResponse -> {
                            // A non-2xx reply has no body; the held poll is then kept.
                            if (pollResponse.body() == null) return;
                            mPoll = pollResponse.body();
                            // The post reaches updateFragment in this fragment, which re-renders,
                            // and any other subscriber of UpdatePollFragmentEvent.
                            EventBus.getDefault().post(new UpdatePollFragmentEvent(mPoll));
                        },
                        e -> {
                            if (e instanceof HttpException) {
                                // Only server errors with status 500 or above show a toast; other
                                // HTTP errors are silent and non-HTTP errors are only logged.
                                if(((HttpException)e).code() >= 500 ) {
                                    Toast.makeText(getActivity(), getString(R.string.not_response), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Timber.d(e.getMessage());
                            }
                        }
                );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFragment(UpdatePollFragmentEvent event) {
        // Polls with another id are ignored; a match replaces mPoll and reruns initData, which
        // repeats the database lookup and reload and resets the change-vote button.
        if (event.getPoll().getId() == mPoll.getId()) {
            Timber.d("updateFragment");
            mPoll = event.getPoll();
            initData(getView(), mPoll);
        }
    }
}
