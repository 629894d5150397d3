/*
 * Shows the result of a two-option poll. It reads the show and poll from its arguments, sorts the
 * options by id, and looks up the user's stored answer through DBHelper. It then draws both
 * options with names, images and percentages, and highlights the option whose id matches the
 * stored answer. While resumed, it fetches the poll from the API on a timer and posts each result
 * as an UpdatePollFragmentEvent. Its own updateFragment subscriber receives that event and redraws
 * through initData, so the timer, the fetch and the redraw all read and replace the shared mPoll.
 */
package ua.calmenia.ui.content.questions.question5;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;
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
import ua.calmenia.events.SetCurrentTabCommentsEvent;
import ua.calmenia.events.UpdatePollFragmentEvent;
import ua.calmenia.ui.content.FixNestedRxFragment;
import ua.calmenia.ui.views.GradientCircleImageView;
import ua.calmenia.ui.views.PercentTextView;
import ua.calmenia.ui.views.glide.GlideUrlWithToken;
import ua.calmenia.utils.Connectivity;

public class ResultQuestionFiveFragment extends FixNestedRxFragment {
    private static final String BUNDLE_POLL = "extra:poll";
    private static final String BUNDLE_COINT = "extra:coint";
    private static final String BUNDLE_SHOW = "extra:show";
    /**
     * Answer used when no stored row exists; it never equals an int id turned into a string, so
     * neither highlight branch runs and only the change-mind and discuss buttons are updated.
     */
    private static final String NO_VALUES = "no";

    @BindView(R.id.title_tv)
    TextView mQuestionTitle;

    @BindView(R.id.mobile1_iv_1)
    GradientCircleImageView mImage;

    @BindView(R.id.name_tv_1)
    TextView mText;

    @BindView(R.id.percent_tv_1)
    PercentTextView mPercent;

    @BindView(R.id.share_button)
    Button mShareButton;

    @BindView(R.id.change_mind_button)
    Button mChangeMindButton;

    @BindView(R.id.discuss_button)
    Button mDiscussButton;

    @Inject
    Api api;

    @Inject
    DBHelper dbHelper;

    /**
     * Sets the refresh timing together with UPDATE_INTERVAL: interval emits at 15, 30, 45 s and
     * delay shifts each tick by 2 s, so fetches start 17, 32, 47 s after onResume.
     */
    public static final int TWO_SECONDS_DELAY = 2;
    private static final long UPDATE_INTERVAL = 15L;

    private Poll mPoll;
    private Show mShow;
    /**
     * Stored answer row for this poll; only non-null rows overwrite it, so a value from an earlier
     * lookup stays when a later lookup emits nothing.
     */
    private ua.calmenia.db.model.Poll mPollDB;
    /**
     * Copy of the sorted options, cleared and refilled on each initData.
     */
    private final ArrayList<Poll_options> lusers = new ArrayList<>();
    /**
     * Index of the chosen option whose share photo the share dialog receives; it becomes 1 only
     * when the second option is the stored answer and has a share photo, and otherwise stays at
     * its last value.
     */
    private int setIdSharedPhoto = 0;
    /**
     * Holds the periodic refresh subscription, whose ticker ends at PAUSE through bindUntilEvent.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();


    /**
     * poll must be non-null because getMembers_to_out is read here; show and poll are parcelled
     * into the arguments, so they come back when the fragment is re-created.
     */
    public static ResultQuestionFiveFragment newInstance(Show show, Poll poll) {
        ResultQuestionFiveFragment fragment = new ResultQuestionFiveFragment();

        final Bundle args = new Bundle();
        args.putParcelable(BUNDLE_SHOW, show);
        args.putParcelable(BUNDLE_POLL, poll);
        args.putInt(BUNDLE_COINT, poll.getMembers_to_out());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        final View root = inflater.inflate(R.layout.fragment_result_five, container, false);
        // Binding and injection must both run before getData, because initData writes to the bound
        // views and queries dbHelper.
        ButterKnife.bind(this, root);
        App.getComponent().inject(this);

        getData(root);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps one registration per resume, since
        // greenrobot EventBus rejects registering the same subscriber twice; each resume also
        // starts a new ticker, because the previous one ended at PAUSE.
        EventBus.getDefault().register(this);
        periodicUpdatePoll();
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    private void getData( final View root) {
        mShow = getArguments().getParcelable(BUNDLE_SHOW);
        mPoll = getArguments().getParcelable(BUNDLE_POLL);

        if (mPoll != null) {
            initData(root, mPoll);
        }
    }

    /**
     * Every caller passes mPoll itself as poll, so sorting mPoll's list also orders poll's, and
     * indices 0 and 1 name the same options in both; the body needs at least two options and does
     * nothing when the list is null.
     */
    private void initData(final View root, final Poll poll) {
        if (mPoll.getPoll_options() != null) {
            // Ascending by id, so ids [9, 4] become [4, 9] and index 0 holds the lower id.
            Collections.sort(mPoll.getPoll_options(), (lhs, rhs) -> lhs.getId() - rhs.getId());
            lusers.clear();
            lusers.addAll(poll.getPoll_options().subList(0, poll.getPoll_options().size()));
            mQuestionTitle.setText(mPoll.getTitle());
            // Non-null rows are captured in onNext, but all drawing happens in the completion
            // callback, so it runs only when selectByKey completes and not after an error, which
            // ends the stream in the empty handler.
            dbHelper.selectByKey(poll.getId())
                    .compose(this.<ua.calmenia.db.model.Poll>bindToLifecycle())
                    .filter(pollDb -> pollDb != null)
                    .subscribe(poll1 -> {
                                mPollDB = poll1;
                            },
                            t -> {
                            },
                            () -> {
                                final StringBuffer value;
                                if (mPollDB == null) {
                                    value = new StringBuffer(NO_VALUES);
                                } else {
                                    // drop the first and last characters around the stored option id
                                    value = new StringBuffer(mPollDB.getIdsPollOptions().trim());
                                    // The trimmed string needs at least two characters, or
                                    // deleteCharAt throws; for example, a trimmed "x12y" leaves
                                    // "12", which is then compared with the option ids as decimal
                                    // strings.
                                    value.deleteCharAt(0);
                                    value.deleteCharAt(value.length() - 1);
                                }
                                Timber.d(String.valueOf(value));
                                // The stored answer is the first option: option 0 gets the
                                // gradient ring and an orange percent, and option 1 gets a plain
                                // image and a red percent.
                                if ((mPoll.getPoll_options().get(0).getId() + "").equals(value.toString())) {
                                    mText.setText(Html.fromHtml(mPoll.getPoll_options().get(0).getName()));
                                    mImage.setGradientDraw(true);

                                    mPoll.getPoll_options().get(0).setSharePhoto(mPoll.getPoll_options().get(0).getSharePhoto());
                                    // The share button is only made visible here and never hidden,
                                    // so it stays shown across redraws once a share photo has
                                    // appeared.
                                    if ( mPoll.getPoll_options().get(0).getSharePhoto() != null) {
                                        mShareButton.setVisibility(View.VISIBLE);
                                        setIdSharedPhoto = 0;
                                    }

                                    // A fast connection loads getMobile1 and a slower one
                                    // getMobile2; the second argument is built from the option id,
                                    // for example "poll_options_4" for id 4.
                                    if (Connectivity.isConnectedFast(mImage.getContext())) {
                                        Glide.with(mImage.getContext())
                                                .load(new GlideUrlWithToken(poll.getPoll_options().get(0).getMobile1(), "poll_options_" + poll.getPoll_options().get(0).getId()))
                                                .into(mImage);
                                    }
                                    else {
                                        Glide.with(mImage.getContext())
                                                .load(new GlideUrlWithToken(poll.getPoll_options().get(0).getMobile2(), "poll_options_" + poll.getPoll_options().get(0).getId()))
                                                .into(mImage);
                                    }
                                    mPercent.setmGoalValue(mPoll.getPoll_options().get(0).getVotePercent());
                                    mPercent.setTextColor(ContextCompat.getColor(getActivity(), R.color.civ_orange));
                                    mPercent.start();
                                    ((TextView) root.findViewById(R.id.name_tv_2)).setText(Html.fromHtml(mPoll.getPoll_options().get(1).getName()));
                                    if (Connectivity.isConnectedFast(getActivity())) {
                                        Glide.with(getActivity())
                                                .load(new GlideUrlWithToken(poll.getPoll_options().get(1).getMobile1(), "poll_options_" + poll.getPoll_options().get(1).getId()))
                                                .into(((GradientCircleImageView) root.findViewById(R.id.mobile1_iv_2)));
                                    }
                                    else {
                                        Glide.with(getActivity())
                                                .load(new GlideUrlWithToken(poll.getPoll_options().get(1).getMobile2(), "poll_options_" + poll.getPoll_options().get(1).getId()))
                                                .into((GradientCircleImageView) root.findViewById(R.id.mobile1_iv_2));
                                    }
                                    ((GradientCircleImageView) root.findViewById(R.id.mobile1_iv_2)).setGradientDraw(false);

                                    final PercentTextView percentTextView = (PercentTextView) root.findViewById(R.id.percent_tv_2);
                                    percentTextView.setmGoalValue(mPoll.getPoll_options().get(1).getVotePercent());
                                    percentTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.civ_red));
                                    percentTextView.start();
                                } else if ((mPoll.getPoll_options().get(1).getId() + "").equals(value.toString())) {
                                    mText.setText(Html.fromHtml(mPoll.getPoll_options().get(0).getName()));
                                    Glide.with(mImage.getContext())
                                            .load(poll.getPoll_options().get(0).getMainPhoto())
                                            .into(mImage);

                                    if ( mPoll.getPoll_options().get(1).getSharePhoto() != null) {
                                        mShareButton.setVisibility(View.VISIBLE);
                                        setIdSharedPhoto = 1;
                                    }

                                    if (Connectivity.isConnectedFast(getActivity())) {
                                        Glide.with(getActivity())
                                                .load(new GlideUrlWithToken(poll.getPoll_options().get(0).getMobile1(), "poll_options_" + poll.getPoll_options().get(0).getId()))
                                                .into(mImage);
                                    }
                                    else {
                                        Glide.with(getActivity())
                                                .load(new GlideUrlWithToken(poll.getPoll_options().get(0).getMobile2(), "poll_options_" + poll.getPoll_options().get(0).getId()))
                                                .into(mImage);
                                    }
                                    mImage.setGradientDraw(false);

                                    mPercent.setmGoalValue(mPoll.getPoll_options().get(0).getVotePercent());
                                    mPercent.setTextColor(ContextCompat.getColor(getActivity(), R.color.civ_red));
                                    mPercent.start();

                                    ((TextView) root.findViewById(R.id.name_tv_2)).setText(Html.fromHtml(mPoll.getPoll_options().get(1).getName()));
                                    ((GradientCircleImageView) root.findViewById(R.id.mobile1_iv_2)).setGradientDraw(true);
                                    if (Connectivity.isConnectedFast(getActivity())) {
                                        Glide.with(getActivity())
                                                .load(new GlideUrlWithToken(poll.getPoll_options().get(1).getMobile1(), "poll_options_" + poll.getPoll_options().get(1).getId()))
                                                .into(((GradientCircleImageView) root.findViewById(R.id.mobile1_iv_2)));
                                    }
                                    else {
                                        Glide.with(getActivity())
                                                .load(new GlideUrlWithToken(poll.getPoll_options().get(1).getMobile2(), "poll_options_" + poll.getPoll_options().get(1).getId()))
                                                .into(((GradientCircleImageView) root.findViewById(R.id.mobile1_iv_2)));
                                    }

                                    final PercentTextView percentTextView = (PercentTextView) root.findViewById(R.id.percent_tv_2);
                                    percentTextView.setmGoalValue(mPoll.getPoll_options().get(1).getVotePercent());
                                    percentTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.civ_orange));
                                    percentTextView.start();
                                }

                                // Runs after either branch or neither; these buttons are only set
                                // to VISIBLE, so a later redraw with the flags false leaves them
                                // shown.
                                if (mPoll.isUserCanChangeAnswer()) {
                                    mChangeMindButton.setVisibility(View.VISIBLE);
                                }
                                if (mPoll.getConversation())
                                {
                                    mDiscussButton.setVisibility(View.VISIBLE);
                                }

                            });

        }
    }

    @OnClick(R.id.change_mind_button)
    public void onChangedVotting()
    {
        // Posts the current mPoll, which is the latest fetched version once a refresh has arrived.
        EventBus.getDefault().post(new ChangeMindEvent(mPoll));
    }

    @OnClick(R.id.discuss_button)
    public void goTabComments()
    {
        // Only posts the event; switching to the comments tab is left to its subscribers.
        EventBus.getDefault().post(new SetCurrentTabCommentsEvent(""));
    }

    /**
     * Each tick starts an asynchronous getPoll, which posts the fetched poll. This fragment
     * receives that event in updateFragment, so the screen redraws from that fetch.
     */
    private void periodicUpdatePoll() {
        this.compositeSubscription.add(
                Observable.interval(UPDATE_INTERVAL, TimeUnit.SECONDS)
                        .delay(TWO_SECONDS_DELAY, TimeUnit.SECONDS)
                        .compose(RxLifecycle.<Long, FragmentEvent>bindUntilEvent(this.lifecycle(), FragmentEvent.PAUSE))
                        .subscribe(time -> {
                            // mPoll is read at each tick, so every fetch uses the id of the poll
                            // held at that moment; errors are logged to Crashlytics and end the
                            // ticker until the next onResume.
                            getPoll(mPoll.getId());
                        }, throwable -> {
                            Crashlytics.logException(throwable);
                            Timber.d("error %s", throwable.getMessage());
                        })
        );
    }

    @OnClick(R.id.share_button)
    public void shareImage() {
        showDialog();
    }

    private void showDialog() {
        // Removing an earlier dialog under the same tag keeps at most one share dialog open, and
        // addToBackStack lets a back press dismiss it by popping this transaction.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        final Fragment prev = getChildFragmentManager().findFragmentByTag(ShareDialogFragment.class.getName());
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // Passes the option index chosen in initData, so the dialog shares the photo of the stored
        // answer.
        final ShareDialogFragment newFragment = ShareDialogFragment.newInstance(mShow, mPoll, setIdSharedPhoto);
        newFragment.show(ft, ShareDialogFragment.class.getName());
    }

    /**
     * Replaces mPoll on the main thread and re-sorts it so indices 0 and 1 keep their id order,
     * then posts it for the redraw.
     */
    private void getPoll(int id) {
        // bindToLifecycle ties the fetch to the fragment's lifecycle; the network call runs on io,
        // and the mPoll write and any toast run on the main thread.
        api.getPoll(id)
                .compose(this.<Response<Poll>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            // With Response<Poll>, a non-2xx reply arrives here rather than as an
                            // HttpException, and its body is null; the held poll is then kept.
                            if (response.body() == null) return;
                            mPoll = response.body();
                            Collections.sort(mPoll.getPoll_options(), (lhs, rhs) -> lhs.getId() - rhs.getId());
                            EventBus.getDefault().post(new UpdatePollFragmentEvent(mPoll));
                        },
                        e -> {
                            // Only 5xx HttpExceptions show a toast; other HTTP failures are
                            // dropped without a message, and non-HTTP failures are only logged.
                            if (e instanceof HttpException) {
                                if (((HttpException) e).code() >= 500) {
                                    Toast.makeText(getActivity(), getString(R.string.not_response), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Timber.d(e.getMessage());
                            }
                        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFragment(final UpdatePollFragmentEvent poll) {
        // EventBus is global, so the id check ignores events for other polls; for events from
        // getPoll the poll already is mPoll, so the assignment only matters when another sender
        // posts the same poll id.
        if (poll.getPoll().getId() == mPoll.getId()) {
            Timber.d("updateFragment");
            mPoll = poll.getPoll();
            // getView is used because the root view from onCreateView is not kept.
            initData(getView(), mPoll);
        }
    }
}
