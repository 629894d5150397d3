/*
 * Shows the result screen for a poll where the user picked one or two artists. It shows each
 * chosen option's name, picture and vote percentage, and a success or failure title. The poll and
 * show come from the fragment arguments, and the user's stored choice comes from the local
 * database. initData starts the database query, and the query's completion action calls initView
 * for the like indicator and then fills the option slots. While resumed, the fragment asks the
 * server for the poll every 30 seconds, posts the result on the event bus and, on receiving that
 * event back, rebuilds the screen from it.
 */
package ua.calmenia.ui.content.questions.ARTIST_CHOOSE;

import android.os.Bundle;
import android.text.Html;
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
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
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
import ua.calmenia.events.SetCurrentTabCommentsEvent;
import ua.calmenia.events.UpdatePollFragmentEvent;
import ua.calmenia.ui.views.GradientCircleImageView;
import ua.calmenia.ui.views.LikeImageView;
import ua.calmenia.ui.views.PercentTextView;
import ua.calmenia.ui.views.glide.GlideUrlWithToken;
import ua.calmenia.utils.Connectivity;

/**
 * State is kept in two fields read by initData and initView: mPoll, which each server refresh
 * replaces, and mPollDB, the stored choice, which is set only when the database returns a record.
 */
public class ResultRigthAnswersFragment extends RxFragment {

    @Inject
    Api api;
    @Inject
    DBHelper dbHelper;

    @BindView(R.id.mobile1_iv_1)
    GradientCircleImageView mImage;
    @BindView(R.id.percent_tv_1)
    PercentTextView mPercent;
    @BindView(R.id.name_tv_1)
    TextView mText;
    @BindView(R.id.change_votting_btn)
    View mChangedVotingView;
    @BindView(R.id.discuss_button)
    Button mButtonDiscuss;
    @BindView(R.id.like_or_dislike)
    LikeImageView mLikeImageView;
    @BindView(R.id.title_fail_or_success)
    TextView mTitleFailorSuccess;


    /**
     * Seconds between server refreshes; after each resume the first refresh also waits this long,
     * because interval emits only after one full period.
     */
    private static final long UPDATE_INTERVAL = 30; //in seconds

    private static final String BUNDLE_SHOW = "extra:show";
    private static final String BUNDLE_POLL = "extra:poll";
    /**
     * Parsed in place of the stored id list when no record exists; it never equals a numeric
     * option id, so no option slot is filled in that case.
     */
    private static final String NO_VALUES = "no";

    private Show mShow;
    private Poll mPoll;
    /**
     * The stored option-id string is read as one leading character, comma-separated ids, then one
     * trailing character, because both parsers below strip the first and last characters.
     */
    private ua.calmenia.db.model.Poll mPollDB;

    private final ArrayList<Poll_options> lusers = new ArrayList<>();
    /**
     * Holds the refresh timer so onDestroyView can stop it even if the PAUSE binding has not
     * already ended it.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();


    /**
     * A fragment made any other way has no arguments for getData to read.
     */
    public static ResultRigthAnswersFragment newInstance(Show show, Poll poll) {
        ResultRigthAnswersFragment fragment = new ResultRigthAnswersFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(BUNDLE_SHOW, show);
        arguments.putParcelable(BUNDLE_POLL, poll);
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result_question_two_right_answer, container, false);
        // Views must be bound and fields injected before initData, which writes to the bound views
        // and queries dbHelper.
        ButterKnife.bind(this, view);
        App.getComponent().inject(this);

        // getData has to set mPoll before initData and initView read it.
        getData();
        initData(view, mPoll);

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so updateFragment receives no events while the fragment
        // is paused.
        EventBus.getDefault().register(this);

        // Each resume starts a new timer, because the previous one ended at PAUSE.
        periodicUpdatePoll();
    }


    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        // Stops any remaining refresh timer so it cannot call getPoll after the view is gone.
        compositeSubscription.clear();
        super.onDestroyView();
    }

    private void getData() {
        mShow = getArguments().getParcelable(BUNDLE_SHOW);
        mPoll = getArguments().getParcelable(BUNDLE_POLL);
    }

    /**
     * Rebuilds the screen from pollSpy; viewToBind supplies the second-slot views, which have no
     * bound fields. Called once from onCreateView and again for each matching update event.
     */
    private void initData(View viewToBind, Poll pollSpy) {

        mImage.setGradientDraw(true);
        // Cleared first so repeated calls do not pile up options.
        lusers.clear();
        lusers.addAll(pollSpy.getPoll_options().subList(0, pollSpy.getPoll_options().size()));

        // Runs only when the database query completes; if the query fails, only the error is
        // logged and no slot is filled.
        Action0 onComplete = () -> {
            // Turns the stored string into ids: a stored "[12, 34]" loses its first and last
            // characters to give "12, 34", which splits into "12" and " 34" with the space kept.
            StringBuffer dbIdsPollOption = new StringBuffer(mPollDB == null ? NO_VALUES
                    : mPollDB.getIdsPollOptions().trim());
            if (mPollDB != null) {
                dbIdsPollOption.deleteCharAt(0);
                dbIdsPollOption.deleteCharAt(dbIdsPollOption.length() - 1);
            }
            // initView may return early, but that does not stop the slot filling below.
            initView();
            String[] arrayIdsOptionsPoll = dbIdsPollOption.toString().split(",");

            // Exactly two ids fill both slots; any other count fills only the first slot, from the
            // first id.
            if (arrayIdsOptionsPoll.length == 2) {
                Timber.d(arrayIdsOptionsPoll[0]);
                Timber.d(arrayIdsOptionsPoll[1]);
                for (int i = 0; i <= pollSpy.getPoll_options().size() - 1; i++) {

                    // The first id has no leading space after the split, so it is compared with
                    // the bare option id.
                    if (("" + pollSpy.getPoll_options().get(i)
                            .getId()).equals(arrayIdsOptionsPoll[0])) {
                        if (mText != null && mImage != null && mPercent != null) {
                            mText.setText(Html
                                    .fromHtml(pollSpy.getPoll_options().get(i).getName()));
                            // A fast connection loads the option's getMobile1 picture, any other
                            // connection its getMobile2 picture.
                            if (Connectivity.isConnectedFast(getActivity()))
                                Glide
                                        .with(getContext())
                                        .load(new GlideUrlWithToken(pollSpy.getPoll_options().get(i).getMobile1(),
                                                "poll_options_" + pollSpy.getPoll_options().get(i).getId()))
                                        .into(mImage);
                            else {
                                Glide
                                        .with(getContext())
                                        .load(new GlideUrlWithToken(pollSpy.getPoll_options().get(i).getMobile2(),
                                                "poll_options_" + pollSpy.getPoll_options().get(i).getId()))
                                        .into(mImage);
                            }
                            mPercent.setmGoalValue(pollSpy.getPoll_options().get(i).getVotePercent());
                            mPercent.start();

                            // The title reflects only the first pick at this point.
                            if (pollSpy.getPoll_options().get(i).getRightAnswer()) {
                                mTitleFailorSuccess.setText(getString(R.string.success_artist_choose));
                            } else mTitleFailorSuccess.setText(getString(R.string.fail_artist_choose));
                        }
                    }
                }

                // In the two-id case this loop runs after the first, so a wrong second pick turns
                // the title to failure.
                for (int i = 0; i <= pollSpy.getPoll_options().size() - 1; i++) {

                    // The split leaves a space before the second id, so the option id gets one
                    // leading space before comparing, e.g. " 34".
                    if ((" " + pollSpy
                            .getPoll_options().get(i).getId())
                            .equals(arrayIdsOptionsPoll[1])) {
                        ((TextView) viewToBind.findViewById(R.id.name_tv_2)).setText(Html
                                .fromHtml(pollSpy.getPoll_options().get(i).getName()));
                        if (Connectivity.isConnectedFast(getActivity()))
                            Glide
                                    .with(getContext())
                                    .load(new GlideUrlWithToken(pollSpy.getPoll_options().get(i).getMobile1(),
                                            "poll_options_" + pollSpy.getPoll_options().get(i).getId()))
                                    .into((ImageView) viewToBind.findViewById(R.id.mobile1_iv_2));
                        else {
                            Glide
                                    .with(getContext())
                                    .load(new GlideUrlWithToken(pollSpy.getPoll_options().get(i).getMobile2(),
                                            "poll_options_" + pollSpy.getPoll_options().get(i).getId()))
                                    .into((ImageView) viewToBind.findViewById(R.id.mobile1_iv_2));
                        }
                        PercentTextView pertentText = (PercentTextView) viewToBind.findViewById(R.id.percent_tv_2);
                        pertentText.setmGoalValue(pollSpy.getPoll_options().get(i).getVotePercent());
                        pertentText.start();

                        if (!pollSpy.getPoll_options().get(i).getRightAnswer())
                            mTitleFailorSuccess.setText(getString(R.string.fail_artist_choose));
                    }
                }
            } else {
                // This is the single-id case, and also the no-record case, where the lone entry
                // "no" matches no option.
                for (int i = 0; i <= pollSpy.getPoll_options().size() - 1; i++) {

                    if (("" + pollSpy
                            .getPoll_options().get(i).getId())
                            .equals(arrayIdsOptionsPoll[0])) {
                        mText.setText(Html
                                .fromHtml(pollSpy.getPoll_options().get(i).getName()));
                        if (Connectivity.isConnectedFast(getActivity()))
                            Glide
                                    .with(getContext())
                                    .load(new GlideUrlWithToken(pollSpy.getPoll_options().get(i).getMobile1(),
                                            "poll_options_" + pollSpy.getPoll_options().get(i).getId()))
                                    .into(mImage);
                        else {
                            Glide
                                    .with(getContext())
                                    .load(new GlideUrlWithToken(pollSpy.getPoll_options().get(i).getMobile2(),
                                            "poll_options_" + pollSpy.getPoll_options().get(i).getId()))
                                    .into(mImage);
                        }
                        mPercent.setmGoalValue(pollSpy.getPoll_options().get(i).getVotePercent());
                        mPercent.start();

                        if (pollSpy.getPoll_options().get(i).getRightAnswer()) {
                            mTitleFailorSuccess.setText(getString(R.string.success_artist_choose));
                        } else mTitleFailorSuccess.setText(getString(R.string.fail_artist_choose));
                    }
                }
            }
        };

        // Loads the stored choice for this poll; null records are filtered out, so mPollDB keeps
        // its previous value. The query is dropped at DETACH. onComplete then draws the screen.
        dbHelper.selectByKey(pollSpy.getId())
                .compose(this.bindUntilEvent(FragmentEvent.DETACH))
                .filter(pollDB -> pollDB != null)
                .subscribe(pollDB -> mPollDB = pollDB,
                        error -> Timber.d(error.getMessage()),
                        onComplete);


        // These buttons are only ever made visible here, so a later refresh that turns a flag off
        // leaves its button shown.
        if (mPoll.isUserCanChangeAnswer()) {
            mChangedVotingView.setVisibility(View.VISIBLE);
        }

        if (mPoll.getConversation()) {
            mButtonDiscuss.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the like indicator only when the poll reveals right answers. The result is success
     * unless a stored id matches an option marked wrong, and stored ids that match no option are
     * ignored. Returns early and changes nothing if the poll or the stored record is missing.
     */
    public void initView() {

        if (mPoll == null) return;
        if (mPollDB == null) return;

        if (mPoll.isShowRightAnswer()) {
            mLikeImageView.setVisibility(View.VISIBLE);
            ((View) mLikeImageView.getParent()).setVisibility(View.VISIBLE);
            StringBuilder pollsUserId = new StringBuilder(mPollDB.getIdsPollOptions());

            // Strips the first and last characters with no trim: for "[12, 34]" (length 8),
            // deleting index 0 gives "12, 34]", then deleting index 6 removes "]".
            pollsUserId.deleteCharAt(0);
            pollsUserId.deleteCharAt(mPollDB.getIdsPollOptions().length() - 2);
            String[] rightAnswer = pollsUserId.toString().split(",");

            // Ids are trimmed before comparing, so the space left by the split does not matter
            // here.
            for (String aRightAnswer : rightAnswer) {
                for (Poll_options pollsOption : mPoll.getPoll_options()) {
                    if (String.valueOf(pollsOption.getId()).equals(aRightAnswer.trim())) {
                        if (!pollsOption.getRightAnswer()) {
                            // The first wrong pick decides the result, and the remaining ids are
                            // not checked.
                            mLikeImageView.setSuccess(false);
                            return;
                        }
                    }
                }
            }

            mLikeImageView.setSuccess(true);
        } else {
            mLikeImageView.setVisibility(View.GONE);
            ((View) mLikeImageView.getParent()).setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.change_votting_btn)
    public void onChangedVotting() {
        // Re-voting is left to whichever subscriber handles this event, which carries the current
        // poll.
        EventBus.getDefault().post(new ChangeMindEvent(mPoll));
    }

    @OnClick(R.id.discuss_button)
    public void goTabComments() {
        SetCurrentTabCommentsEvent tabCommentsEvent = new SetCurrentTabCommentsEvent("");
        EventBus.getDefault().post(tabCommentsEvent);
    }

    private void periodicUpdatePoll() {
        // Ticks every UPDATE_INTERVAL seconds until PAUSE and delivers each tick on the main
        // thread, where it asks the server for the current poll.
        Subscription subscribe = Observable.interval(UPDATE_INTERVAL, TimeUnit.SECONDS)
                .compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.PAUSE))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // getPoll is asynchronous, so the update event is posted once its response
                    // arrives.
                    getPoll(mPoll.getId());
                }, e -> {
                    // An error ends the timer until the next resume, after it is reported and
                    // logged.
                    Crashlytics.logException(e);
                    Timber.d("error %s", e.getMessage());
                });

        compositeSubscription.add(subscribe);
    }

    /**
     * The request runs on the io scheduler, its result is handled on the main thread, and it is
     * bound to the fragment lifecycle.
     */
    private void getPoll(int pollId) {
        api.getPoll(pollId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // An empty body leaves mPoll unchanged and posts nothing.
                    if (response.body() != null) {
                        mPoll = response.body();
                        // This fragment's own updateFragment receives the event and redraws from
                        // the new poll.
                        EventBus.getDefault().post(new UpdatePollFragmentEvent(mPoll));
                    }
                }, error -> {
                    // Only status 500 and above shows a toast; other HTTP errors are dropped
                    // without a message, and non-HTTP errors are logged.
                    if (error instanceof HttpException) {
                        if (((HttpException) error).code() >= 500) {
                            Toast.makeText(getActivity(), getString(R.string.not_response), Toast.LENGTH_LONG)
                                    .show();
                        }
                    } else {
                        Timber.d(error.getMessage());
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFragment(UpdatePollFragmentEvent event) {
        // Events for a poll with a different id are ignored.
        if (event.getPoll().getId() == mPoll.getId()) {
            Timber.d("updateFragment");
            mPoll = event.getPoll();
            initData(getView(), mPoll);
        }
    }
}
