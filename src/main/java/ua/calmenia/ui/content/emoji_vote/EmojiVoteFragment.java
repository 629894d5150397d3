/*
 * Shows the emoji vote for one show: it fetches the show's polls, picks the newest by start date,
 * and swaps a child fragment in the voting frame between an enabled view for that poll and a
 * disabled view with a numeric type. Fetches start from onActivityCreated, onResume, a repeating
 * timer, a matching sticky push event and a reconnect event, while a disconnect event shows the
 * disabled view at once. mCurrentPoll and LAST_DISABLE_FRAGMENT_TYPE remember what is on screen,
 * so repeated fetches with the same clip or the same disabled type leave the child fragment alone.
 * Each request is tracked in compositeSubscription until it ends, and onDestroyView cancels
 * whatever is still running.
 */
package ua.calmenia.ui.content.emoji_vote;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.models.questions.Poll;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.events.ConnectIntenetConnectionEvent;
import ua.calmenia.events.DisconnectIntenetConnectionEvent;
import ua.calmenia.events.NewPushVotingEvent;
import ua.calmenia.ui.views.BaseRxFragment;
import ua.calmenia.utils.Connectivity;
import ua.calmenia.utils.ProgramUtils;

public class EmojiVoteFragment extends BaseRxFragment {

    /**
     * Query value sent with the show id on every api.getEmojiVote call.
     */
    private static final String EMOJI_VOTE_PARAM = "emoji";

    @Inject
    Api api;

    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    private FullProgram mProgram;
    private Show mShow;
    /**
     * Poll last passed to initPollView. Null means there is nothing to compare against, so the
     * next poll always redraws. It is reset in onResume, onNewPush and on errors to force that
     * redraw.
     */
    private Poll mCurrentPoll = null;
    /**
     * Disabled type now shown, or -1 after the enabled path ran. A repeat of the same type skips
     * the fragment transaction.
     */
    private int LAST_DISABLE_FRAGMENT_TYPE = -1;

    /**
     * Seconds used by Observable.interval both as the first delay and as the period between ticks.
     */
    private static final int UPDATE_INTERVAL = 3;

    @Inject
    ProgramUtils mProgramUtils;

    private static final String SHOW_BUNDLE = "bundle:show";

    private static final String BUNDLE_PROGRAM = "extra:program";
    private static final String BUNDLE_SHOW = "extra:show";

    /**
     * Holds the polling timer and in-flight poll requests so onDestroyView can cancel them
     * together.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    public static EmojiVoteFragment newInstance(FullProgram program, Show show, int lastPollId) {
        EmojiVoteFragment fragment = new EmojiVoteFragment();
        // A retained instance keeps mShow, mCurrentPoll and the last disabled type across
        // configuration changes.
        fragment.setRetainInstance(true);
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_PROGRAM, program);
        bundle.putParcelable(BUNDLE_SHOW, show);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showAds(FullProgram program) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_emoji_vote, container, false);
        ButterKnife.bind(this, v);
        // api and mProgramUtils are set here, and onActivityCreated calls getPoll afterwards, so
        // this must stay before that first fetch.
        App.getComponent().inject(this);
        return v;
    }

    private void initViews() {
        getPoll(mShow.getId());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering this early means a sticky NewPushVotingEvent posted earlier can be delivered
        // during this call, before onCreateView has injected anything.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    private void initData() {
        // Arguments come from newInstance; getPoll dereferences mShow, so this must run before
        // initViews.
        mShow = getArguments().getParcelable(BUNDLE_SHOW);
        mProgram = getArguments().getParcelable(BUNDLE_PROGRAM);
    }

    public void update() {
        if (mShow != null) {
            getPoll(mShow.getId());
        }
    }

    private void getPoll(long programModelId) {
        // A one-element array lets the doAfterTerminate lambda reach the subscription, which only
        // exists once subscribe returns.
        final Subscription[] pollSubscription = new Subscription[1];
        pollSubscription[0] = api.getEmojiVote(programModelId, EMOJI_VOTE_PARAM)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .flatMap(new Func1<Response<List<Poll>>, Observable<Poll>>() {
                    @Override
                    public Observable<Poll> call(Response<List<Poll>> listResponse) {
                        // A non-2xx response becomes an HttpException and goes to the error
                        // handler; a success response is flattened into single polls.
                        if (!listResponse.isSuccessful()) {
                            return Observable.error(new HttpException(listResponse));
                        }
                        return Observable.from(listResponse.body());
                    }
                })
                .toSortedList((poll, poll2) -> Integer.compare(poll2.getStart_date(), poll.getStart_date()))
                .defaultIfEmpty(null)
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> compositeSubscription.remove(pollSubscription[0]))
                .subscribe(polls -> {
                    Poll pool = null;

                    // A null or empty result both leave pool null, which shows disabled type 2.
                    if (polls != null && polls.size() >= 1) {
                        pool = polls.get(0);
                    }
                    if (pool == null) {
                        initPollView(pool, 2);
                    } else {
                        initPollView(pool, null);
                    }

                }, e -> {
                    // Type 3 when the device reports a connection and the fetch still failed, type
                    // 0 when offline, the same type the disconnect event uses.
                    if (Connectivity.isConnected(getContext())) {
                        initPollView(null, 3);
                    } else {
                        initPollView(null, 0);
                    }
                    // Also reset here because initPollView returns early without touching
                    // mCurrentPoll when the fragment is not added.
                    mCurrentPoll = null;
                    if (e instanceof HttpException) {
                        HttpException httpException = (HttpException) e;
                        // Only status 500 and above shows a toast; other HTTP errors are silent,
                        // and non-HTTP errors are only logged.
                        if (httpException.code() >= 500) {
                            Toast.makeText(getActivity(), getString(R.string.not_response), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Timber.d(e.getMessage() + ", \n" + e.getCause());
                    }
                });
        compositeSubscription.add(pollSubscription[0]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNewPush(NewPushVotingEvent event) {
        // Injected again because this sticky handler can run from register() in onAttach, before
        // onCreateView has injected api.
        App.getComponent().inject(this);
        // Resets to the argument show. The event's show replaces it only when the ids match, so a
        // push for another show only clears mCurrentPoll.
        mShow = getArguments().getParcelable(BUNDLE_SHOW);
        mCurrentPoll = null;
        if (mShow.getId() == event.getShow().getId()) {
            mShow = event.getShow();
            getPoll(mShow.getId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The interval's first tick comes UPDATE_INTERVAL seconds later, so the explicit getPoll
        // below fetches right away.
        periodicUpdatePoll();
        Timber.d("onResume");
        mCurrentPoll = null;
        getPoll(mShow.getId());
    }

    @Override
    public void onDestroyView() {
        // Cancels the timer and pending requests so no result tries to replace child fragments
        // after the view is gone.
        compositeSubscription.clear();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initViews();
        // Restore State Here
        if (savedInstanceState != null) {
            // Runs after initViews, so the first fetch uses the argument show and later fetches
            // use the saved one.
            mShow = savedInstanceState.getParcelable(SHOW_BUNDLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(SHOW_BUNDLE, mShow);
        super.onSaveInstanceState(outState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void disconnectInternetConnection(DisconnectIntenetConnectionEvent event) {
        Timber.d("disconnectInternetConnection();");
        // Shows disabled type 0 at once without sending a request.
        initPollView(null, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connectInternetConnection(ConnectIntenetConnectionEvent event) {
        Timber.d("connectInternetConnection();");
        update();
    }

    private void periodicUpdatePoll() {
        // With a 3-second interval, fetches run at about 3 s, 6 s, 9 s after resume until the
        // subscription is cleared.
        compositeSubscription.add(Observable.interval(UPDATE_INTERVAL, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(aLong -> {
                    Timber.d("getPoll(mShow.getId());");
                    getPoll(mShow.getId());
                }, e -> {
                    // Any timer error is reported to Crashlytics and clears mCurrentPoll so the
                    // next successful fetch redraws.
                    Crashlytics.logException(e);
                    mCurrentPoll = null;
                    Timber.d("error %s", e.getMessage());
                }));
    }

    /**
     * A non-null type shows EmojiDisabledFragment with that type. A null type takes the enabled
     * path and needs a non-null newPoll, whose clip fields choose between the enabled view and
     * disabled type 1.
     */
    private void initPollView(Poll newPoll, Integer type) {
        // Fetch results arrive asynchronously and may land after the fragment is gone, when the
        // child fragment manager must not be used.
        if (!isAdded()) {
            return;
        }
        if (isDetached()) {
            return;
        }
        // The new poll is stored when nothing is stored or it is null. When both polls have clip
        // image and name and both match, the call returns. If any clip field is null, mCurrentPoll
        // stays as it was and the view is redrawn.
        if (mCurrentPoll == null || newPoll == null) {
            mCurrentPoll = newPoll;
        } else if (newPoll.getClipImage() != null && newPoll.getClipName() != null
                && mCurrentPoll.getClipImage() != null && mCurrentPoll.getClipName() != null) {
            if (!newPoll.getClipImage().equals(mCurrentPoll.getClipImage()) || !newPoll.getClipName().equals(mCurrentPoll.getClipName())) {
                mCurrentPoll = newPoll;
            } else {
                // Этот клип уже отображен
                return;
            }
        }

        if (type != null) {
            // For example, two fetches in a row that both yield type 2 commit only one
            // transaction.
            if (LAST_DISABLE_FRAGMENT_TYPE != type) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.root_emoji_voting_frame, EmojiDisabledFragment.newInstance(type));
                // Does not throw if the state was already saved when a late result arrives.
                fragmentTransaction.commitAllowingStateLoss();
                LAST_DISABLE_FRAGMENT_TYPE = type;
            }
        } else {
            // Cleared so any later disabled type is committed again.
            LAST_DISABLE_FRAGMENT_TYPE = -1;
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // A poll missing the artist, name or image shows disabled type 1 instead of the voting
            // view.
            if (newPoll.getClipArtist() == null || newPoll.getClipName() == null || newPoll.getClipImage() == null) {
                fragmentTransaction.replace(R.id.root_emoji_voting_frame, EmojiDisabledFragment.newInstance(1));
            } else {
                fragmentTransaction.replace(R.id.root_emoji_voting_frame, EmojiEnabledFragment.newInstance(newPoll));
            }
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void sendAnalytics() {
        // Logs nothing unless the show's program is found by mProgramUtils; the same name and type
        // then go to both Answers and Firebase.
        if (mShow != null) {
            FullProgram program = mProgramUtils.findFullProgram(mShow.getProgram());
            if (program != null) {
                Bundle bundleFirebase = new Bundle();
                // The item name is the program name followed by a fixed suffix, so events from
                // different programs stay separate.
                String item_name = program.getName() + "-Голосування - Emoji";
                String content_type = "Голосування";
                bundleFirebase.putString(FirebaseAnalytics.Param.ITEM_NAME, item_name);
                bundleFirebase.putString(FirebaseAnalytics.Param.CONTENT_TYPE, content_type);

                Answers.getInstance().logContentView(
                        new ContentViewEvent()
                                .putContentName(item_name)
                                .putContentType(content_type));

                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleFirebase);
            }
        }
    }

}
