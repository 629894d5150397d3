/*
 * Shows the results of an artist-choice poll: the one or two options the user picked, each with
 * its image, name and animated vote percentage, plus optional right-answer, change-vote and
 * discussion controls. The show, the poll and a member count travel in the arguments; onCreateView
 * picks a one- or two-slot layout from that count, then initData loads the user's stored answer
 * from the database and redraws through reload and initView. While resumed, a timer refetches the
 * poll from the API and posts an UpdatePollFragmentEvent. This fragment receives that event
 * itself, so each fetch runs initData again.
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
import ua.calmenia.events.ChangeMindEvent;
import ua.calmenia.events.SetCurrentTabCommentsEvent;
import ua.calmenia.events.UpdatePollFragmentEvent;
import ua.calmenia.ui.views.BaseRxFragment;
import ua.calmenia.ui.views.LikeImageView;
import ua.calmenia.ui.views.PercentTextView;
import ua.calmenia.ui.views.glide.GlideUrlWithToken;
import ua.calmenia.utils.Connectivity;

public class ResultArtistChooseFragment extends BaseRxFragment {

    private static final String BUNDLE_SHOW = "extra:show";
    private static final String BUNDLE_POLL = "extra:poll";
    /**
     * Holds the poll's members-to-output count, which onCreateView caps at
     * MAX_SELECTED_PARTICIPANTS.
     */
    private static final String BUNDLE_COINT = "extra:coint";
    /**
     * Placeholder for the stored answer when the database has no record; reload compares it to
     * option ids just as it would a real answer.
     */
    private static final String NO_VALUES = "no";
    public static final int MAX_SELECTED_PARTICIPANTS = 2;
    /**
     * Number of answer slots this view shows. It is set once in onCreateView and is at most 2; for
     * example, a count of 3 becomes 2.
     */
    private int mMembersToOut;
    @Inject
    Api api;
    @Inject
    DBHelper dbHelper;
    @BindView(R.id.mobile1_iv_1)
    ImageView mImage;
    @BindView(R.id.name_tv_1)
    TextView mText;
    @BindView(R.id.percent_tv_1)
    PercentTextView mPercent;
    @BindView(R.id.discuss_button)
    Button mButtonDiscuss;
    @BindView(R.id.change_votting_btn)
    View mChangedVotingView;
    @BindView(R.id.like_or_dislike)
    LikeImageView mLikeImageView;

    /**
     * The user's stored answer for this poll, read from the database. It stays null until
     * selectByKey emits a non-null record, and it keeps its last value if a later read emits
     * nothing.
     */
    private ua.calmenia.db.model.Poll mPollDB;

    private Show mShow;
    private Poll mPoll;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * Copy of the current poll's options, refilled on every initData call.
     */
    private final ArrayList<Poll_options> lusers = new ArrayList<>();
    private static final long UPDATE_INTERVAL = 15; //second


    /**
     * The poll must be non-null here, because its members-to-output count is read eagerly into the
     * bundle.
     */
    public static ResultArtistChooseFragment newInstance(Show show, Poll poll) {
        ResultArtistChooseFragment f = new ResultArtistChooseFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_SHOW, show);
        bundle.putParcelable(BUNDLE_POLL, poll);
        bundle.putInt(BUNDLE_COINT, poll.getMembers_to_out());
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // A count of 1 selects the single-slot layout. Any other value, including 0 or 2, selects
        // the two-slot layout.
        if (getArguments().getInt(BUNDLE_COINT) > MAX_SELECTED_PARTICIPANTS) {
            mMembersToOut = MAX_SELECTED_PARTICIPANTS;
        } else {
            mMembersToOut = getArguments().getInt(BUNDLE_COINT);
        }

        if (mMembersToOut == 1) {
            view = inflater.inflate(R.layout.fragment_result_question_two_b, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_result_question_two_a, container, false);
        }

        // Views are bound and dependencies injected before getData, because initData uses dbHelper
        // and the bound views right away.
        ButterKnife.bind(this, view);
        App.getComponent().inject(this);
        getData(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // Polling restarts on each resume, because the subscription below ends at PAUSE.
        periodicUpdatePoll();
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Clearing ends any interval subscription still held, so no tick reaches a destroyed view.
        compositeSubscription.clear();
        super.onDestroyView();
    }


    private void getData(View view) {
        mShow = getArguments().getParcelable(BUNDLE_SHOW);
        mPoll = getArguments().getParcelable(BUNDLE_POLL);
        if (mPoll != null && mPoll.getPoll_options() != null) {
            initData(view, mPoll);
        }
    }

    /**
     * Runs on first display and again on every refresh event for this poll. reload runs only when
     * the database stream completes, so an error in that stream leaves the views as they were.
     */
    private void initData(View view, Poll poll) {
        lusers.clear();
        lusers.addAll(poll.getPoll_options().subList(0, poll.getPoll_options().size()));
        dbHelper.selectByKey(poll.getId())
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .filter(poll1 -> poll1 != null)
                .subscribe(pollDB -> mPollDB = pollDB, e -> Crashlytics.logException(e), () -> {
                    reload(view, poll);
                });

        // Visibility is only ever raised here, never reset to hidden, so a control stays visible
        // once shown.
        if (mPoll.isUserCanChangeAnswer()) {
            mChangedVotingView.setVisibility(View.VISIBLE);
        }

        if (mPoll.getConversation()) {
            mButtonDiscuss.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Turns the stored answer text into one or two option ids and fills the matching slots from
     * the poll's options. Options whose id matches nothing are skipped.
     */
    private void reload(View view, Poll poll) {

        StringBuffer buffer;
        if (mPollDB == null) {
            buffer = new StringBuffer(NO_VALUES);
        } else {
            // The first and last characters are removed, so a stored value such as "[12, 34]"
            // becomes "12, 34".
            buffer = new StringBuffer(mPollDB.getIdsPollOptions().trim());
            buffer.deleteCharAt(0);
            buffer.deleteCharAt(buffer.length() - 1);
        }
        // Runs before the slots are filled, so the right-answer badge reflects the same stored
        // answer.
        initView();//if show right answer
        String[] users;
        if (mMembersToOut == 1) {
            for (int j = 0; j <= poll.getPoll_options().size() - 1; j++) {
                if ((poll.getPoll_options().get(j).getId() + "").equals(buffer.toString())) {
                    if (mText == null || mImage == null || mPercent == null)
                        continue;
                    // The mobile1 image is loaded on a fast connection and mobile2 otherwise. Each
                    // request also carries a tag built from the option id.
                    if (Connectivity.isConnectedFast(getActivity())) {
                        Glide.with(getContext()).load(new GlideUrlWithToken(poll.getPoll_options().get(j).getMobile1(), "poll_options_" + poll.getPoll_options().get(j).getId())).into(this.mImage);
                    } else {
                        Glide.with(getContext()).load(new GlideUrlWithToken(poll.getPoll_options().get(j).getMobile2(), "poll_options_" + poll.getPoll_options().get(j).getId())).into(this.mImage);
                    }
                    mText.setText(Html.fromHtml(poll.getPoll_options().get(j).getName()));

                    // The percentage view animates toward the option's vote percent once start is
                    // called.
                    final PercentTextView percentTextView = mPercent;
                    percentTextView.setmGoalValue(poll.getPoll_options().get(j).getVotePercent());
                    percentTextView.start();

                }
            }
        } else if (mMembersToOut == 2) {
            // Splitting "12, 34" gives "12" and " 34". Two tokens fill both slots; any other count
            // falls to the else branch, which fills only the first slot.
            if (buffer.toString().split(",").length == 2) {
                users = buffer.toString().split(",");
                Timber.d(users[0]);
                Timber.d(users[1]);

                for (int j = 0; j <= poll.getPoll_options().size() - 1; j++) {
                    if ((poll.getPoll_options().get(j).getId() + "").equals(users[0])) {
                        if (mText == null || mImage == null || mPercent == null)
                            continue;
                        mText.setText(Html.fromHtml(poll.getPoll_options().get(j).getName()));
                        if (Connectivity.isConnectedFast(getActivity())) {
                            Glide.with(getContext()).load(new GlideUrlWithToken(poll.getPoll_options().get(j).getMobile1(), "poll_options_" + poll.getPoll_options().get(j).getId())).into(mImage);
                        } else {
                            Glide.with(getContext()).load(new GlideUrlWithToken(poll.getPoll_options().get(j).getMobile2(), "poll_options_" + poll.getPoll_options().get(j).getId())).into(mImage);
                        }
                        final PercentTextView percentTextView = mPercent;
                        percentTextView.setmGoalValue(poll.getPoll_options().get(j).getVotePercent());
                        percentTextView.start();
                    }
                }
                for (int j = 0; j <= poll.getPoll_options().size() - 1; j++) {
                    // The second token keeps the space that followed the comma, so a space is put
                    // before the id for the comparison: " 34" matches option 34.
                    if ((" " + poll.getPoll_options().get(j).getId()).equals(users[1])) {
                        ((TextView) view.findViewById(R.id.name_tv_2)).setText(Html.fromHtml(poll.getPoll_options().get(j).getName()));
                        if (Connectivity.isConnectedFast(getActivity())) {
                            Glide.with(getContext()).load(new GlideUrlWithToken(poll.getPoll_options().get(j).getMobile1(), "poll_options_" + poll.getPoll_options().get(j).getId())).into((ImageView) view.findViewById(R.id.mobile1_iv_2));
                        } else {
                            Glide.with(getContext()).load(new GlideUrlWithToken(poll.getPoll_options().get(j).getMobile2(), "poll_options_" + poll.getPoll_options().get(j).getId())).into((ImageView) view.findViewById(R.id.mobile1_iv_2));
                        }
                        final PercentTextView percentTextView = (PercentTextView) view.findViewById(R.id.percent_tv_2);
                        percentTextView.setmGoalValue(poll.getPoll_options().get(j).getVotePercent());
                        percentTextView.start();
                    }
                }

            } else {
                // This branch covers a single stored id, or the NO_VALUES placeholder, which fills
                // nothing unless an option id reads the same.
                users = buffer.toString().split(",");
                for (int j = 0; j <= poll.getPoll_options().size() - 1; j++) {
                    if ((poll.getPoll_options().get(j).getId() + "").equals(users[0])) {
                        mText.setText(Html.fromHtml(poll.getPoll_options().get(j).getName()));
                        if (Connectivity.isConnectedFast(getActivity())) {
                            Glide.with(getContext()).load(new GlideUrlWithToken(poll.getPoll_options().get(j).getMobile1(), "poll_options_" + poll.getPoll_options().get(j).getId())).into(mImage);
                        } else {
                            Glide.with(getContext()).load(new GlideUrlWithToken(poll.getPoll_options().get(j).getMobile2(), "poll_options_" + poll.getPoll_options().get(j).getId())).into(mImage);
                        }
                        final PercentTextView percentTextView = mPercent;
                        percentTextView.setmGoalValue(poll.getPoll_options().get(j).getVotePercent());
                        percentTextView.start();
                    }
                }

            }

        }

    }

    @Override
    public void showAds(FullProgram fullProgram) {

    }


    @Override
    public void sendAnalytics() {
    }


    /**
     * Decides the right-answer badge. It returns early, touching nothing, while either the poll or
     * its stored answer is missing.
     */
    public void initView() {
        if (mPoll == null) {
            return;
        }
        if (mPollDB == null) {
            return;
        }
        if (mPoll.isShowRightAnswer()) {
            // The badge's parent is shown or hidden together with it.
            mLikeImageView.setVisibility(View.VISIBLE);
            ((View) mLikeImageView.getParent()).setVisibility(View.VISIBLE);
            StringBuilder clearString = new StringBuilder(mPollDB.getIdsPollOptions().trim());
            clearString.deleteCharAt(0);
            // After the first character is removed, the old last character sits at the trimmed
            // length minus 2. For "[3, 7]" (length 6) that is index 4, which leaves "3, 7".
            clearString.deleteCharAt(mPollDB.getIdsPollOptions().trim().length() - 2);
            String[] ids = clearString.toString().split(",");
            // Success requires every stored id that matches an option to be a right answer. The
            // first wrong one sets failure and stops. Ids that match no option are ignored.
            for (String id : ids) {
                for (Poll_options option : mPoll.getPoll_options()) {
                    if (String.valueOf(option.getId()).equals(id.trim())) {
                        if (!option.getRightAnswer()) {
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
        // Hands the current poll to whatever subscriber handles a change of answer.
        EventBus.getDefault().post(new ChangeMindEvent(mPoll));
    }

    @OnClick(R.id.discuss_button)
    public void goTabComments() {
        EventBus.getDefault().post(new SetCurrentTabCommentsEvent(""));
    }


    /* LIVE UPDATE (REFRESH) */
    private void periodicUpdatePoll() {
        // The first tick fires after 15 seconds plus a 2-second delay, about 17 seconds, and later
        // ticks follow every 15 seconds. The stream ends at PAUSE and delivers on the main thread.
        compositeSubscription.add(
                Observable.interval(UPDATE_INTERVAL, TimeUnit.SECONDS)
                        .delay(2, TimeUnit.SECONDS)
                        .compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.PAUSE))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(time -> {
                            // getPoll is asynchronous, so the update event is posted once its
                            // response arrives.
                            getPoll(mPoll.getId());
                        }, e -> {
                            Crashlytics.logException(e);
                            Timber.d("error %s", e.getMessage());
                        })
        );
    }


    /**
     * Fetches the poll on the io scheduler and handles the result on the main thread. A non-null
     * body replaces mPoll and is broadcast.
     */
    private void getPoll(int id) {
        api.getPoll(id)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(poll -> {
                            if (poll.body() != null) {
                                mPoll = poll.body();
                                EventBus.getDefault().post(new UpdatePollFragmentEvent(mPoll));
                            }
                        },
                        e -> {
                            // Only HTTP errors with code 500 or above show a toast. Other HTTP
                            // errors are dropped, and non-HTTP errors are only logged.
                            if (e instanceof HttpException) {
                                if (((HttpException) e).code() >= 500) {
                                    Toast.makeText(getActivity(), getString(R.string.not_response), Toast.LENGTH_LONG).show();
                                }
                            } else
                                Timber.d(e.getMessage());
                        });

    }

    /**
     * This fragment also receives its own refresh events, so every fetched poll rebuilds the views
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFragment(UpdatePollFragmentEvent event) {
        // Events for other polls are ignored, so fragments showing different polls do not redraw
        // one another.
        if (event.getPoll().getId() == mPoll.getId()) {
            mPoll = event.getPoll();
            Timber.d("updateFragment");
            initData(getView(), mPoll);
        }
    }


}
