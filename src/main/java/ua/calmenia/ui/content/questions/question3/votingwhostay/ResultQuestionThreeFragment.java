/*
 * Shows the outcome of a two-option poll: the first option's name and picture, a bar chart of both
 * vote percentages, and text with the percentage of the option the user picked. initData reads the
 * show and poll from the arguments, loads the picture and looks up the user's stored vote; when
 * that lookup completes it calls initViews with the stored ids to set that text and the buttons.
 * oldPoll keeps the option list last drawn and is the baseline that updateChart compares fresh
 * server data with. An UpdatePollFragmentEvent for this poll reruns initData and refetches the
 * poll through getPoll, which feeds updateChart.
 */
package ua.calmenia.ui.content.questions.question3.votingwhostay;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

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
import ua.calmenia.ui.content.questions.question5.ShareDialogFragment;
import ua.calmenia.ui.views.AspectRatioSmallImageView;
import ua.calmenia.ui.views.GradientCircleImageView;
import ua.calmenia.ui.views.barchart.BarCardOne;
import ua.calmenia.ui.views.glide.GlideUrlWithToken;
import ua.calmenia.utils.Connectivity;

public class ResultQuestionThreeFragment extends FixNestedRxFragment {

    /**
     * Compared with the poll's image type, this value selects the wide picture. The round picture
     * is used for IMAGE_TYPE_ROUND and also when no type is set.
     */
    public static final String IMAGE_TYPE_RECTANGLE = "WIDE_SCREEN";
    public static final String IMAGE_TYPE_ROUND = "CIRCLE";
    /**
     * Stands in for the user's vote when none is stored. initViews treats it like an id string, so
     * unless an option id equals it, the agree text is cleared.
     */
    public static final String NO_VALUES = "no";
    private static final String EXTRA_SHOW = "extra:show";
    private static final String EXTRA_POLL = "extra:poll";

    @BindView(R.id.card)
    RelativeLayout mCard;

    @BindView(R.id.text_agree_with_you)
    TextView mTextAgreeWithYou;

    @BindView(R.id.name_participant)
    TextView mNameParticipant;

    @BindView(R.id.title_chart_left)
    TextView mTitleChartLeft;

    @BindView(R.id.title_chart_right)
    TextView mTitleChartRight;


    @BindView(R.id.image)
    GradientCircleImageView mImageVotingRound;

    @BindView(R.id.image_rectangle)
    AspectRatioSmallImageView mImageVotingRectangle;

    @BindView(R.id.layout_image)
    RelativeLayout imageBorder;


    @BindView(R.id.share_button)
    Button mShareButton;

    @BindView(R.id.change_mind_button)
    Button mChangeMindButton;

    @BindView(R.id.discuss_button)
    Button mDiscussButton;

    @Inject
    DBHelper dbHelper;

    @Inject
    Api api;

    /**
     * Option list last drawn on the chart and the baseline for change checks. It is set by the
     * first initData or updateChart that sees options, and updateChart replaces it after each
     * server update. It must hold at least two entries.
     */
    private List<Poll_options> oldPoll;
    private Poll mPoll;
    /**
     * Row for this poll from the local database, set only when the lookup finds one.
     */
    private ua.calmenia.db.model.Poll mPollDB = null;
    /**
     * User's stored option ids with the first and last character removed, or NO_VALUES when no row
     * exists. It stays null until the lookup finds a row or completes.
     */
    private StringBuffer userVotingResult = null;

    private Show mShow;
    /**
     * Built in initViews(View) only while oldPoll is set; updateChart calls update on it.
     */
    private BarCardOne mChartControler;
    /**
     * Root view from onCreateView, used to defer setup with post and to find the chart card.
     */
    private View view;

    /**
     * Index, 0 or 1, of the option the user voted for, passed to the share dialog. It is set only
     * when that option has a share photo; otherwise it keeps its previous value, 0 at first.
     */
    private int mNumberAnswer;

    /**
     * Writes show and poll into the caller's bundle, so its other entries are kept and the bundle
     * itself is changed.
     */
    public static ResultQuestionThreeFragment newInstance(Bundle args, Show show, Poll poll) {
        ResultQuestionThreeFragment fragment = new ResultQuestionThreeFragment();
        args.putParcelable(EXTRA_SHOW, show);
        args.putParcelable(EXTRA_POLL, poll);
        fragment.setArguments(args);
        return fragment;
    }

    public static ResultQuestionThreeFragment newInstance(Show show, Poll poll) {
        ResultQuestionThreeFragment fragment = new ResultQuestionThreeFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_SHOW, show);
        args.putParcelable(EXTRA_POLL, poll);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound and dbHelper and api injected here, so all are ready before initData
        // runs from onActivityCreated.
        view = inflater.inflate(R.layout.fragment_result_question_three, container, false);
        ButterKnife.bind(this, view);
        App.getComponent().inject(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Defers setup to a later pass of the main thread's queue, after this callback returns.
        // initData must run first because it sets oldPoll, which initViews(View) needs to build
        // the chart.
        view.post(() -> {
            ResultQuestionThreeFragment.this.initData();
            ResultQuestionThreeFragment.this.initViews(view);
        });
    }

    @Override
    public void onDetach() {
        // Paired with the register in onAttach, so updateFragment receives events only while the
        // fragment is attached.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    private void initData() {
        // Reread on every call, including calls from updateFragment, so any poll fetched by
        // getPoll since then is replaced here by the argument poll.
        mShow = getArguments().getParcelable(EXTRA_SHOW);
        mPoll = getArguments().getParcelable(EXTRA_POLL);
        // Only the first option list seen becomes the baseline; after that, oldPoll is changed
        // only by updateChart.
        if (oldPoll == null && mPoll.getPoll_options() != null) oldPoll = mPoll.getPoll_options();

        if (mPoll.getPoll_options() != null) {
            // Assumes at least two options: the first supplies the name and picture, and both
            // supply the chart titles.
            mNameParticipant.setText(mPoll.getPoll_options().get(0).getName());
            mTitleChartLeft.setText(mPoll.getPoll_options().get(0).getValue_text());
            mTitleChartRight.setText(mPoll.getPoll_options().get(1).getValue_text());

            if (mPoll.getImageType() != null) {
                // Any other non-null type loads no picture and leaves the visibilities unchanged.
                if (mPoll.getImageType().equals(IMAGE_TYPE_RECTANGLE)) {
                    mImageVotingRectangle.setVisibility(View.VISIBLE);
                    imageBorder.setVisibility(View.VISIBLE);
                    mImageVotingRound.setVisibility(View.GONE);

                    // This return also skips the database lookup below, so no vote text or buttons
                    // are set on this pass.
                    if (getActivity() == null)
                        return; // fragment is not attached

                    // A fast connection loads from the first option's getMobile1 value, otherwise
                    // from getMobile2; both use the same second argument and placeholder.
                    if (Connectivity.isConnectedFast(getActivity().getApplicationContext())) {
                        Glide.with(getActivity().getApplicationContext())
                                .load(new GlideUrlWithToken(mPoll.getPoll_options().get(0).getMobile1(),
                                        "poll_options_" + mPoll.getPoll_options().get(0).getId()))
                                .placeholder(R.drawable.ic_tele_rectangle_placehold)
                                .dontAnimate()
                                .into(mImageVotingRectangle);
                    } else {
                        Glide.with(getActivity().getApplicationContext())
                                .load(new GlideUrlWithToken(mPoll.getPoll_options().get(0).getMobile2(),
                                        "poll_options_" + mPoll.getPoll_options().get(0).getId()))
                                .placeholder(R.drawable.ic_tele_rectangle_placehold)
                                .dontAnimate()
                                .into(mImageVotingRectangle);
                    }
                } else if (mPoll.getImageType().equals(IMAGE_TYPE_ROUND)) {
                    drawRoundImage();
                }
            } else {
                drawRoundImage();
            }

        }
        // With no row, map calls initViews with NO_VALUES at once and filter then drops the null,
        // so onNext is skipped. onCompleted still runs and, if userVotingResult is still null,
        // calls initViews a second time with NO_VALUES. On error, initViews is not called.
        dbHelper.selectByKey(mPoll.getId())
                .compose(this.bindToLifecycle())
                .map(poll -> {
                    if (poll == null)
                        ResultQuestionThreeFragment.this.initViews(new StringBuffer(NO_VALUES));
                    return poll;
                })
                .filter(poll -> poll != null)
                .subscribe(mPollDB -> {
                            this.mPollDB = mPollDB;
                            // drop the first and the last character around the stored ids
                            userVotingResult = new StringBuffer(this.mPollDB.getIdsPollOptions());
                            userVotingResult.deleteCharAt(0);
                            // After the first delete the buffer is one shorter, so the stored
                            // length minus two is its new last index. For example, "[12]" (length
                            // 4) becomes "12]", and deleting index 2 leaves "12". The stored value
                            // needs at least two characters.
                            userVotingResult.deleteCharAt(this.mPollDB.getIdsPollOptions().length() - 2);
                        }, throwable -> {
                            Crashlytics.logException(throwable);
                            Timber.d(throwable.getMessage());
                        },
                        () -> {
                            // A value from an earlier lookup is kept; the default applies only
                            // when none was ever set.
                            if (userVotingResult == null) {
                                userVotingResult = new StringBuffer(NO_VALUES);
                            }
                            ResultQuestionThreeFragment.this.initViews(userVotingResult);

                            Timber.d(String.valueOf(userVotingResult));
                        });
    }

    /**
     * Loads the first option's picture into the round view, choosing the source by connection
     * speed as initData does, then turns on its gradient. It does nothing while detached.
     */
    private void drawRoundImage() {
        if (getActivity() == null)
            return; // fragment is not attached

        if (Connectivity.isConnectedFast(getActivity().getApplicationContext())) {
            Glide.with(getActivity().getApplicationContext())
                    .load(new GlideUrlWithToken(mPoll.getPoll_options().get(0).getMobile1(),
                            "poll_options_" + mPoll.getPoll_options().get(0).getId()))
                    .placeholder(R.drawable.ic_tele_image_placeholder)
                    .dontAnimate()
                    .into(mImageVotingRound);
        } else {
            Glide.with(getActivity().getApplicationContext())
                    .load(new GlideUrlWithToken(mPoll.getPoll_options().get(0).getMobile2(),
                            "poll_options_" + mPoll.getPoll_options().get(0).getId()))
                    .placeholder(R.drawable.ic_tele_image_placeholder)
                    .dontAnimate()
                    .into(mImageVotingRound);
        }
        mImageVotingRound.setGradientDraw(true);
    }

    /**
     * Builds the chart on card3 from oldPoll's two percentages, passing them to the constructor
     * and again to update after init. Nothing happens while oldPoll is null; updateChart calls
     * this again once it has data.
     */
    private void initViews(View view) {
        if (oldPoll != null) {
            CardView mPollResultCard = (CardView) view.findViewById(R.id.card3);
            mChartControler = new BarCardOne(mPollResultCard, getContext(),
                    oldPoll.get(0).getVotePercent(),
                    oldPoll.get(1).getVotePercent());
            mChartControler.init();
            mChartControler.update(new float[]{
                    oldPoll.get(0).getVotePercent(),
                    oldPoll.get(1).getVotePercent()});
        }
    }

    private void initViews(StringBuffer ids) {
        // Only the first comma-separated id is checked: for "12,15" the text follows the option
        // with id 12.
        String[] result = ids.toString().split(",");

        if (oldPoll != null) {
            // A match with option 0 uses the orange string and a match with option 1 the red one,
            // each filled with that option's percent followed by "%". The share button is shown,
            // and mNumberAnswer set, only when the matched option has a share photo.
            if (result[0].equals("" + oldPoll.get(0).getId())) {
                String imageResourceIds123 = getString(R.string.agree_with_you_orange, oldPoll.get(0).getVotePercent() + "%");
                mTextAgreeWithYou.setText(Html.fromHtml(imageResourceIds123));
                if (mPoll.getPoll_options().get(0).getSharePhoto() != null){
                    mShareButton.setVisibility(View.VISIBLE);
                    mNumberAnswer = 0;
                }
            } else if (result[0].equals("" + oldPoll.get(1).getId())) {
                String imageResourceIds123 = getString(R.string.agree_with_you_red, oldPoll.get(1).getVotePercent() + "%");
                mTextAgreeWithYou.setText(Html.fromHtml(imageResourceIds123));
                if (mPoll.getPoll_options().get(1).getSharePhoto() != null){
                    mShareButton.setVisibility(View.VISIBLE);
                    mNumberAnswer = 1;
                }

            } else {
                mTextAgreeWithYou.setText("");
            }

            // Buttons in this method are only made visible; a later call never hides them again.
            if (mPoll.isUserCanChangeAnswer())
                mChangeMindButton.setVisibility(View.VISIBLE);

            if (mPoll.getConversation()){
                mDiscussButton.setVisibility(View.VISIBLE);
                // Replaces any listener from an earlier call; a click posts
                // SetCurrentTabCommentsEvent with an empty string.
                mDiscussButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new SetCurrentTabCommentsEvent(""));
                    }
                });
            }
        }

    }

    @OnClick(R.id.share_button)
    public void shareImage(){
        showDialog();
    }

    private void showDialog(){
        // Removes an existing share dialog with the same tag in this same transaction before the
        // new one is added, so only one is shown. addToBackStack lets Back undo it, and show
        // commits the transaction.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment prev = getChildFragmentManager().findFragmentByTag(ShareDialogFragment.class.getName());
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        // mNumberAnswer tells the dialog which option was picked; it is 0 unless initViews matched
        // option 1 and that option has a share photo.
        ShareDialogFragment dialogFragment = ShareDialogFragment.newInstance(mShow, mPoll, mNumberAnswer);
        dialogFragment.show(ft, ShareDialogFragment.class.getName());
    }

    private void getPoll(int id) {
        // Fetches on the io scheduler, delivers results on the main thread and unsubscribes at
        // DETACH.
        api.getPoll(id)
                .subscribeOn(Schedulers.io())
                .compose(this.bindUntilEvent(FragmentEvent.DETACH))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Response<Poll> response) -> {
                            // A non-2xx reply has no body; the held poll is then kept.
                            if (response.body() == null) return;
                            mPoll = response.body();
                            updateChart(mPoll);
                            Timber.d("Update chart");
                        }, throwable -> {
                            // Server errors (code 500 and above) show a toast, other HTTP errors
                            // are dropped silently, and non-HTTP failures are only logged.
                            if (throwable instanceof HttpException) {
                                if (((HttpException) throwable).code() >= 500) {
                                    Toast.makeText(getActivity(), getString(R.string.not_response), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Timber.d(throwable.getMessage());
                            }
                        }
                );
    }

    /**
     * When oldPoll is still null, the chart and agree text are first built from this poll. After
     * that they are redrawn only when either percentage differs from oldPoll.
     * oldPoll is replaced every time, so the next call compares against the latest values.
     */
    private void updateChart(Poll poll) {
        this.mPoll = poll;
        if (mPoll.getPoll_options() != null) {
            // On this first pass oldPoll becomes the same list as the poll's options, so the
            // percentage check below finds no difference and skips the redraw.
            if (oldPoll == null) {
                oldPoll = mPoll.getPoll_options();
                initViews(view);
                // Refills the vote text only if the database lookup has already produced a value.
                if (userVotingResult != null) initViews(userVotingResult);
            }
            if (mPoll.getPoll_options().get(0).getVotePercent() != oldPoll.get(0).getVotePercent() ||
                    mPoll.getPoll_options().get(1).getVotePercent() != oldPoll.get(1).getVotePercent()) {

                // Relies on mChartControler, which initViews(View) built from the earlier
                // baseline.
                mChartControler.update(new float[]{
                        mPoll.getPoll_options().get(0).getVotePercent(),
                        mPoll.getPoll_options().get(1).getVotePercent()});

                // Unlike initViews, this compares the whole stored string with one id, so only a
                // single stored id can match. userVotingResult must be non-null here.
                if (userVotingResult.toString().equals(mPoll.getPoll_options().get(0).getId() + "")) {
                    String imageResourceIds123 = getString(R.string.agree_with_you_orange, mPoll.getPoll_options().get(0).getVotePercent() + "%");
                    mTextAgreeWithYou.setText(Html.fromHtml(imageResourceIds123));
                } else if (userVotingResult.toString().equals(mPoll.getPoll_options().get(1).getId() + "")) {
                    String imageResourceIds123 = getString(R.string.agree_with_you_red, mPoll.getPoll_options().get(1).getVotePercent() + "%");
                    mTextAgreeWithYou.setText(Html.fromHtml(imageResourceIds123));
                } else {
                    mTextAgreeWithYou.setText("");
                }

                Timber.d("Update");
            }
            oldPoll = mPoll.getPoll_options();
        }
    }

    @OnClick(R.id.change_mind_button)
    public void onChangedVotting() {
        // Sends the poll as currently held, which is either the argument poll or the latest
        // fetched one.
        EventBus.getDefault().post(new ChangeMindEvent(mPoll));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFragment(UpdatePollFragmentEvent event) {
        // Events for other polls are ignored apart from the log line below.
        if (event.getPoll().getId() == mPoll.getId()) {
            // initData resets mPoll to the argument poll and starts a new database lookup. The
            // text below uses userVotingResult as it stands now, possibly before that lookup
            // completes, so it must already be non-null.
            initData();
            if (mPoll.getPoll_options() != null) {
                if (userVotingResult.toString().equals(mPoll.getPoll_options().get(0).getId() + "")) {
                    String imageResourceIds123 = getString(R.string.agree_with_you_orange, mPoll.getPoll_options().get(0).getVotePercent() + "%");
                    mTextAgreeWithYou.setText(Html.fromHtml(imageResourceIds123));
                } else if (userVotingResult.toString().equals(mPoll.getPoll_options().get(1).getId() + "")) {
                    String imageResourceIds123 = getString(R.string.agree_with_you_red, mPoll.getPoll_options().get(1).getVotePercent() + "%");
                    mTextAgreeWithYou.setText(Html.fromHtml(imageResourceIds123));
                } else {
                    mTextAgreeWithYou.setText("");
                }
            }
            // The fetched poll then goes through updateChart, which redraws only if a percentage
            // changed.
            getPoll(event.getPoll().getId());
        }
        Timber.d("Update event");
    }
}
