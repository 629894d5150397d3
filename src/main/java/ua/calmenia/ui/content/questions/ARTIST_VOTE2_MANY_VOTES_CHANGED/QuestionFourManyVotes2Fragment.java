/*
 * Shows a poll as a swiping card pager in which the user spreads several votes across artists,
 * with a per-artist cap and a poll-wide total of members_to_out, then submits them. On creation it
 * reads the program, show and poll from the arguments, loads the local user, builds the adapter
 * and pager, and asks the server for the user's existing votes; these are written to the local
 * database, and getDataFromDB then reloads the sent options into the adapter and picks the views
 * for the poll status. The counter view's plus and minus and the adapter's vote callbacks check or
 * uncheck options on the current page, keeping the counter and the send button's pending count in
 * step. Sending goes through the consent check, a confirmation dialog, and the login and license
 * checks, then either opens an SMS intent or makes one API call per unsent option, zipped
 * together.
 */
package ua.calmenia.ui.content.questions.ARTIST_VOTE2_MANY_VOTES_CHANGED;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.model_wrapper.ModelWrapper;
import ua.calmenia.api.models.participant.Participants;
import ua.calmenia.api.models.questions.Poll;
import ua.calmenia.api.models.questions.Poll_options;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.api.models.vote.Votes;
import ua.calmenia.db.DBHelper;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.db.model.UserDB;
import ua.calmenia.events.ResultPollingEvent;
import ua.calmenia.ui.confirm_phone_number.ConfirmationPhoneActivity;
import ua.calmenia.ui.content.FixNestedRxFragment;
import ua.calmenia.ui.content.license_agreement.LicenseAgreementDialog;
import ua.calmenia.ui.content.participants.detailinformation.DetailParticipantActivity;
import ua.calmenia.ui.content.questions.TypePoll;
import ua.calmenia.ui.content.questions.question4.QuestionFourFragment;
import ua.calmenia.ui.login.LoginActivity;
import ua.calmenia.ui.views.CointerVotingView;
import ua.calmenia.ui.views.RatingWrapper;
import ua.calmenia.utils.Toasty;
import ua.calmenia.utils.Utils;
import ua.calmenia.utils.UtilsKotlinKt;

public class QuestionFourManyVotes2Fragment extends FixNestedRxFragment implements OnVottingListener, CointerVotingView.OnCointerVotingListener {
    /**
     * Argument keys read back in initData; BUNDLE_PARTICIPANT is instead the extra key for the
     * participant detail intent.
     */
    private static final String BUNDLE_PROGRAM = "extra:program";
    private static final String BUNDLE_SHOW = "extra:show";
    private static final String BUNDLE_POLL = "extra:poll";
    private static final String BUNDLE_BANNER = "extra:banner";
    private static final String BUNDLE_PARTICIPANT = "extra:participant";
    /**
     * Results compared with each voting call's reply in sendPoll; any reply other than CREATED
     * turns the zipped result into NOT_CREATE.
     */
    public static final String NOT_CREATE = "Not Create";
    public static final String CREATED = "Created";
    /**
     * Values of mPoll.getStatus() handled in changedPollStatusViews; status 0 is the not-started
     * case.
     */
    public static final int POLL_STATUS_START = 1;
    public static final int POLL_STATUS_END = 2;
    /**
     * Width-to-height ratio of the pager: a 1080 px wide screen gives (int) (1080 / 1.66) = 650 px
     * of height.
     */
    public static final double SCREEN_PROPORTIONS = 1.66;

    @BindView(R.id.ratingWrapperView)
    RatingWrapper mRatingWrapper;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.consent_with_votting_checkbox)
    CheckBox mConsentWithVottingCheckBox;

    @BindView(R.id.send_rating_btn)
    Button mSendRating;

    @BindView(R.id.ponts_left)
    TextView mPointsLeft;

    @BindView(R.id.consent_with_votting_text_view)
    TextView mConsentWithVottingTextview;

    @BindView(R.id.consent_with_votting_linear_layout)
    View mConsentWithVottingView;

    @BindView(R.id.text_question_instruction)
    TextView mTextInstruction;

    @BindView(R.id.cointer_votes)
    CointerVotingView mCointerVotingView;

    @Inject
    SharedPreferencesHelper mSharedPreferencesHelper;

    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

   @Inject
    DBHelper dbHelper;

    private QuestionFourAdapter mCardAdapter;

    @Inject
    Api api;

    private Poll mPoll;
    private FullProgram mProgram;
    private Show mShow;
    /**
     * Index of the page last reported by onPageSelected. It starts at 0 because the listener is
     * not called for the first page. The counter callbacks and getDataFromDB use it in place of
     * any position they are given.
     */
    int currentPosution=0;

    /**
     * Host activity, set in onAttach; it is told to show its badge only while voting is open.
     */
    private QuestionFourFragment.OnBadgeListener onBadgeListener;


    private final ArrayList<Poll_options> mData = new ArrayList<>();
    /**
     * Local user used by the license check in sendResult. It is null when the database lookup
     * fails and is replaced when the user agrees to the license.
     */
    UserDB user = null;

    private boolean isBannerTab;

    /**
     * Packs all four values for initData to read back.
     */
    public static QuestionFourManyVotes2Fragment newInstance(FullProgram fullProgram, Show show, Poll poll, boolean isBanner) {
        QuestionFourManyVotes2Fragment fragment = new QuestionFourManyVotes2Fragment();
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_PROGRAM, fullProgram);
        args.putParcelable(BUNDLE_SHOW, show);
        args.putParcelable(BUNDLE_POLL, poll);
        args.putBoolean(BUNDLE_BANNER, isBanner);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores only the show, so initData reads the program and poll as null and the banner flag as
     * false.
     */
    public static QuestionFourManyVotes2Fragment newInstance(Show show) {
        QuestionFourManyVotes2Fragment fragment = new QuestionFourManyVotes2Fragment();
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_SHOW, show);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_many_votes_2_four, container, false);
        ButterKnife.bind(this, view);
        // Injection must come before initData, which uses dbHelper, and before getUserVotes, which
        // uses api and the preferences helper. initData must run before initViews because
        // initViews reads mPoll.
        App.getComponent().inject(this);
        initData();
        initViews();

        getUserVotes();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here is paired with unregistration in onPause, so onSavedInDB only runs
        // while the fragment is resumed; EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement OnBadgeListener, because the status views call onShow and
            // onHide on it. Any other activity fails at attach time with a descriptive message.
            onBadgeListener = (QuestionFourFragment.OnBadgeListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnBadgeListener2");
        }
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    private void initViews() {
        // The consent row is shown only for polls that carry voting rules, and its text is
        // rendered from HTML.
        if (mPoll.isVotingRules()) {
            mConsentWithVottingView.setVisibility(View.VISIBLE);
            mConsentWithVottingTextview.setText(Html.fromHtml(getString(R.string.accepting_rules_votting)));
        } else mConsentWithVottingView.setVisibility(View.GONE);

        OverScrollDecoratorHelper.setUpOverScroll(mViewPager);

        // The adapter holds the per-page checked and sent option lists, and this fragment receives
        // its vote callbacks.
        mCardAdapter = new QuestionFourAdapter(mPoll, mViewPager);
        mCardAdapter.setVottingListener(this);
        ShadowTransformer mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter);

        mViewPager.setAdapter(mCardAdapter);

        // Sizes the pager to the full screen width, with its height taken from SCREEN_PROPORTIONS.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels; // ширина экрана
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = width;
        params.height = (int) (width / SCREEN_PROPORTIONS);
        mViewPager.setLayoutParams(params);
        mViewPager.setPageTransformer(false, mCardShadowTransformer);

        mSendRating.setText(mPoll.getTextButton());
        // Until stored votes are loaded, the counter may go up to the full per-artist cap;
        // getDataFromDB narrows this later.
        mCointerVotingView.setMaxValue(mPoll.getMax_votes_per_artist());

        // Votes left is members_to_out minus all checked options; for example 5 - 2 = 3. The page
        // listener below recomputes it on every page change, adding back that page's unsent picks.
        int value=mPoll.getMembers_to_out() - mCardAdapter.checkedPollOptionsSize();
        mCointerVotingView.setLeftVotes(value);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosution=position;
                // The counter shows this page's unsent picks, so they count back into its room.
                int unsent = mCardAdapter.checkedPollOptionsSize(currentPosution) - mCardAdapter.checkedCurrentPollOptionsSize(currentPosution);
                int value=mPoll.getMembers_to_out() - mCardAdapter.checkedPollOptionsSize() + unsent;
                mCointerVotingView.setLeftVotes(value);
                // Example: with members_to_out 5, 3 options checked in all, 2 on this page of
                // which 1 is already sent, and a per-artist cap of 3, unsent is 1, value is 5 - 3
                // + 1 = 3, the maximum is min(3 - 1, 3) = 2, and the counter shows 1.
                mCointerVotingView.setMaxValue(Math.min(mPoll.getMax_votes_per_artist() - mCardAdapter.checkedCurrentPollOptionsSize(currentPosution), value));
                mCointerVotingView.setValue(unsent);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Any status other than 0, 1 or 2 leaves the views as they are.
     */
    private void changedPollStatusViews() {
        if (mPoll.getStatus() == 0) {
            initNotStartVoting();
        } else if (mPoll.getStatus() == POLL_STATUS_END) {
            initEndVoting();
        } else if (mPoll.getStatus() == POLL_STATUS_START) {
            initStartVoting();
        }
    }

    /**
     * Before voting opens, the button is shown but disabled, ratings and points are hidden, and
     * the counter loses its listener so its taps do nothing.
     */
    private void initNotStartVoting() {

        onBadgeListener.onHide();
        mSendRating.setBackgroundResource(R.drawable.question_4_send_backgrount);
        mTextInstruction.setText(mPoll.getText().getText_status_0());
        mSendRating.setVisibility(View.VISIBLE);
        ((View) mSendRating.getParent()).setVisibility(View.VISIBLE);
        mSendRating.setEnabled(false);
        mRatingWrapper.setVisibility(View.INVISIBLE);
        mPointsLeft.setVisibility(View.INVISIBLE);
        mCointerVotingView.setCointerVotingListener(null);
        mCointerVotingView.setVisibility(View.GONE);
    }

    /**
     * While voting is open, the counter gets this fragment as its listener and its maximum is
     * reset to the full per-artist cap.
     */
    private void initStartVoting() {

        onBadgeListener.onShow();
        mTextInstruction.setText(mPoll.getText().getText_status_1());
        mSendRating.setVisibility(View.VISIBLE);
        ((View) mSendRating.getParent()).setVisibility(View.VISIBLE);
        mSendRating.setEnabled(true);
        mRatingWrapper.setVisibility(View.VISIBLE);
        mPointsLeft.setVisibility(View.VISIBLE);
        mCointerVotingView.setCointerVotingListener(this);
        mCointerVotingView.setMaxValue(mPoll.getMax_votes_per_artist());
        mCointerVotingView.setVisibility(View.VISIBLE);
    }

    /**
     * After voting ends, the whole button row and the consent checkbox are removed, and the points
     * line shows the poll's thank-you text instead.
     */
    private void initEndVoting() {

        onBadgeListener.onHide();
        mTextInstruction.setText(mPoll.getText().getText_status_2());
        mSendRating.setVisibility(View.GONE);
        ((View) mSendRating.getParent()).setVisibility(View.GONE);
        mSendRating.setEnabled(false);
        mRatingWrapper.setVisibility(View.VISIBLE);
        mPointsLeft.setText(mPoll.getText().getText_thanks());
        mCointerVotingView.setCointerVotingListener(null);
        mCointerVotingView.setVisibility(View.GONE);
        mConsentWithVottingCheckBox.setVisibility(View.GONE);
    }

    private void initData() {
        mProgram = getArguments().getParcelable(BUNDLE_PROGRAM);
        mShow = getArguments().getParcelable(BUNDLE_SHOW);
        mPoll = getArguments().getParcelable(BUNDLE_POLL);
        isBannerTab = getArguments().getBoolean(BUNDLE_BANNER);


        // user keeps its null default until this emits; an error also leaves it null.
        dbHelper.getUserFromDB().subscribe(userDB -> {
            this.user = userDB;
        }, throwable -> {
            this.user = null;
        });

        // A poll without options leaves mData empty.
        if (mPoll.getPoll_options() != null)
            mData.addAll(mPoll.getPoll_options());
    }


    /**
     * Checks run in order: the consent checkbox must be ticked, then the adapter must hold a
     * non-null, non-empty list of unsent picks. Otherwise a toast explains what is missing. Only
     * the dialog's yes button goes on to sendResult.
     */
    @OnClick(R.id.send_rating_btn)
    public void showDialog() {
        if (!mConsentWithVottingCheckBox.isChecked())
            Toast.makeText(getContext(), getString(R.string.agree_with_voting_rules), Toast.LENGTH_LONG).show();
        else if (mCardAdapter.checkedPollOptionsListWithoutSend() != null) {
            if (mCardAdapter.checkedPollOptionswWithoutSendSize() > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.dialog_title));
                builder.setMessage(mPoll.getText().getText_warning());
                builder.setPositiveButton(getString(R.string.all_yes), (dialogInterface, i) -> sendResult());
                builder.setNegativeButton(getString(R.string.no), (dialogInterface, i) -> dialogInterface.dismiss());
                builder.create().show();
            } else
                Toast.makeText(getActivity(), getString(R.string.not_selected_user), Toast.LENGTH_LONG).show();
        } else
            Toast.makeText(getActivity(), getString(R.string.not_selected_user), Toast.LENGTH_LONG).show();
    }

    /**
     * Opens the voting rules through the shared terms helper, using the same key as the license
     * dialog.
     */
    @OnClick(R.id.privacy_policy_rules)
    public void showTerms(){
        UtilsKotlinKt.getTerms(getContext(), "x_factor_voting_rules");
    }

    private void sendSms() {
        // Does nothing when the poll has no SMS phone.
        if (mPoll.getSms_phone() != null) {
            try {
                // Only the first unsent option is sent by SMS. Any exception here, such as an
                // empty list or no app handling smsto, is printed and shown as a toast.
                Poll_options poll_options = mCardAdapter.checkedPollOptionsListWithoutSend().get(0);
                sendAnalitickEventSMS(poll_options);
                Uri uri = Uri.parse("smsto:"+mPoll.getSms_phone());
                Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                // The SMS body is the option's SMS number, and the smsto: URI addresses the poll's
                // phone.
                it.putExtra("sms_body", poll_options.getSmsNumber());
                startActivity(it);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "Не вдалося відкрити SMS", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Builds one Votes per unsent checked option and one userVoting call for each, subscribed on
     * the io scheduler. zip waits for all replies, so a failure in any call goes to onError.
     */
    private void sendPoll() {
        List<Votes> votes = null;
        votes = genereteUserVotes(mCardAdapter.checkedPollOptionsListWithoutSend());
        ArrayList<Observable<String>> mOserves = new ArrayList<>();
        for (Votes vote : votes) {
            mOserves.add(api.userVoting(vote).subscribeOn(Schedulers.io()));
        }

        Observable.zip(mOserves, objects -> {
                    for (Object result : objects) {
                        // All replies must equal CREATED; the first one that does not makes the
                        // combined result NOT_CREATE.
                        if (!CREATED.equals((String) result)) {
                            return NOT_CREATE;
                        }
                    }
                    // When every reply is CREATED, the first reply is returned, which is CREATED
                    // itself.
                    return (String) objects[0];
                })
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        Timber.d("Sent voting results success");

                        // After the stream finishes, the counter goes back to 0 because the page's
                        // picks are no longer pending.
                        mCointerVotingView.setValue(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d(e.getMessage());
                        Toast.makeText(getContext(), getString(R.string.not_response), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(String created) {
                        if (created.equals(CREATED)) {
                            Timber.d("Sent voting results  created");
                            sendAnalitickEvent(mPoll);
                            Toast.makeText(getContext(), getString(R.string.send_points), Toast.LENGTH_SHORT).show();

                            // The points toast uses the first option's point value and is shown
                            // only when that value is non-zero.
                            if (mPoll.getPoll_options().get(0).getPoints() != 0) {
                                new Toasty(mShow.getProgram()).makeText(getContext(), String.format(getString(R.string.get_points_question), mPoll.getPoll_options().get(0).getPoints()), Toast.LENGTH_SHORT).show();
                            }

                            // Stores the votes just sent, built again from the adapter's unsent
                            // list, under TYPE4.
                            dbHelper.updateVotesInDB(mPoll, genereteUserVotes(mCardAdapter.checkedPollOptionsListWithoutSend()), TypePoll.TYPE4);
                        } else
                            onError(new Error());
                    }
                });


    }

    /**
     * Flattens the per-page lists into one Votes per option, filled the same way as in
     * genereteUserVotes. It returns an empty list when mPoll is null.
     */
    private ArrayList<Votes> genereteUserVotesList(ArrayList<ArrayList<Poll_options>> checkedPollOptionsMap) {
        ArrayList<Votes> votes = new ArrayList<>();
        String uuid = mSharedPreferencesHelper.getToken();
        if (mPoll != null)
            for (ArrayList<Poll_options> arrayList : checkedPollOptionsMap) {
                for (Poll_options arr : arrayList) {
                    Votes vote = new Votes();
                    vote.setUuid(uuid);
                    vote.setPollId(mPoll.getId());
                    vote.setOptionId(arr.getId());
                    vote.setTypeName(mPoll.getType_name());
                    vote.setStatus(arr.getStatus());
                    votes.add(vote);
                }
            }
        return votes;
    }

    /**
     * Each Votes carries the stored token as uuid, the poll's id and type name, and the option's
     * id and status. It returns an empty list when mPoll is null.
     */
    private ArrayList<Votes> genereteUserVotes(ArrayList<Poll_options> checkedPollOptions) {
        ArrayList<Votes> votes = new ArrayList<>();
        String uuid = mSharedPreferencesHelper.getToken();
        if (mPoll != null)
            for (Poll_options arr : checkedPollOptions) {
                Votes vote = new Votes();
                vote.setUuid(uuid);
                vote.setPollId(mPoll.getId());
                vote.setOptionId(arr.getId());
                vote.setTypeName(mPoll.getType_name());
                vote.setStatus(arr.getStatus());
                votes.add(vote);
            }
        return votes;
    }

    /**
     * Without a token the login screen opens. If the program has a terms key and the user has not
     * agreed, only the license dialog is shown and nothing is sent; agreeing just stores the user,
     * so the send has to be started again. Otherwise the poll's SMS flag chooses between SMS and
     * the API.
     */
    private void sendResult() {
        if (mSharedPreferencesHelper.getToken() != null) {
            if (mProgram.getProgramTermsKey() != null && !Utils.isUserAgreeLicense(user, mShow.getProgram())) {
                LicenseAgreementDialog dialog = LicenseAgreementDialog.Companion.show(getActivity(),mProgram);
                dialog.setLicenseArgreementListener(new LicenseAgreementDialog.LicenseArgreementListener() {
                    @Override
                    public void agreeWithLicense(UserDB user) {
                        QuestionFourManyVotes2Fragment.this.user = user;
                    }

                    @Override
                    public void disagreeWithLicense() {

                    }

                    @Override
                    public void showDetailInfoAboutLicense() {
                        UtilsKotlinKt.getTerms( getContext() ,"x_factor_voting_rules");
                    }
                });
                dialog.setButtonTextColor(R.color.hotline_orange_button);
                // Sets the company name that the license dialog displays.
                dialog.setCompanyName("Northwind");
            } else if (mPoll.getSms_vote()) sendSms();
            else sendPoll();
        } else startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    /**
     * Logs POST_SCORE to both Firebase and Answers, with the option's id as SCORE and its name as
     * CHARACTER.
     */
    private void sendAnalitickEventSMS(Poll_options poll_options) {
        Bundle bundle = new Bundle();
        bundle.putInt("SCORE", poll_options.getId());
        bundle.putString("LEVEL", "vote");
        bundle.putString("CHARACTER", poll_options.getName());
        mFirebaseAnalytics.logEvent("POST_SCORE", bundle);

        Answers.getInstance().logCustom(new CustomEvent("POST_SCORE")
                .putCustomAttribute("SCORE", poll_options.getId())
                .putCustomAttribute("LEVEL", "vote")
                .putCustomAttribute("CHARACTER", poll_options.getName()));
    }

    /**
     * Logs POST_SCORE with the poll's id as SCORE and no character, for API votes.
     */
    private void sendAnalitickEvent(Poll poll) {
        Bundle bundle = new Bundle();
        bundle.putInt("SCORE", poll.getId());
        bundle.putString("LEVEL", "vote");
        mFirebaseAnalytics.logEvent("POST_SCORE", bundle);

        Answers.getInstance().logCustom(new CustomEvent("POST_SCORE")
                .putCustomAttribute("SCORE", mPoll.getId())
                .putCustomAttribute("LEVEL", "vote"));
    }

    /**
     * Loads the options stored for this poll; defaultIfEmpty turns no emission into an empty list,
     * so the views are still set up. For example, 2 stored options with members_to_out 5 fill
     * left_votes with 2 and 3.
     */
    private void getDataFromDB() {
        dbHelper.selectPollOptionsByKey(mPoll)
                .defaultIfEmpty(new ArrayList<>())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(poll_options -> {
                    mSendRating.setText(mPoll.getTextButton());

                    if (poll_options.size() == 0) {
                        mPointsLeft.setVisibility(View.GONE);
                    } else {
                        mPointsLeft.setVisibility(View.VISIBLE);
                        mPointsLeft.setText(getString(R.string.left_votes, poll_options.size(), mPoll.getMembers_to_out() - poll_options.size()));
                    }
                    // Stored options become the adapter's sent picks, which the counter and
                    // decrement logic subtract from the checked counts.
                    mCardAdapter.setCurrentCheckPollOptions(poll_options);
                    ArrayList<Poll_options> optionses = mCardAdapter.checkedPollOptionsList();
                    mRatingWrapper.addUsers(optionses);
                    // Status views run before the maximum below because initStartVoting resets the
                    // counter to the full per-artist cap.
                    changedPollStatusViews();

                    // Example: a per-artist cap of 3, 1 sent on the current page, members_to_out 5
                    // and 4 checked in all gives min(2, 1) = 1.
                    int votes =Math.min(mPoll.getMax_votes_per_artist() -mCardAdapter.checkedCurrentPollOptionsSize(currentPosution),
                            mPoll.getMembers_to_out() - mCardAdapter.checkedPollOptionsSize());
                    mCointerVotingView.setMaxValue(votes);
                    int valueCheckedVotes=mPoll.getMembers_to_out() - mCardAdapter.checkedCurrentPollOptionsSize();
                    // When no votes are left against members_to_out, the counter is hidden.
                    if(valueCheckedVotes==0) {
                        mCointerVotingView.setVisibility(View.GONE);


                    }

                }, throwable -> {
                    Timber.d(throwable.getMessage());
                });

    }

    @Override
    public void onVote(Poll_options checkedPollOption, int position) {
        // New picks are refused once the checked total reaches members_to_out.
        if(mCardAdapter.checkedPollOptionsSize()<mPoll.getMembers_to_out()) {

            if (mSharedPreferencesHelper.getToken() != null) {
                // Polls that need a phone open phone confirmation when none is stored, and nothing
                // is checked.
                if (mPoll.getRequirePhone() && mSharedPreferencesHelper.getPhone() == null) {
                    getActivity().startActivity(new Intent(getActivity(), ConfirmationPhoneActivity.class));
                } else {
                    mCardAdapter.checkPosution(position);
                    // The counter shows this page's checked-but-unsent count.
                    mCointerVotingView.setValue(mCardAdapter.checkedPollOptionsSize(position) - mCardAdapter.checkedCurrentPollOptionsSize(position));

                    if (mCardAdapter.checkedPollOptionswWithoutSendSize() == 0) {
                        mSendRating.setText(mPoll.getTextButton());

                    } else {
                        // While picks are pending and the poll is not an SMS vote, the button
                        // shows their count, as in "<button text> (2)".
                        if (!mPoll.getSms_vote())
                            mSendRating.setText(mPoll.getTextButton() + String.format(" (%d)", mCardAdapter.checkedPollOptionswWithoutSendSize()));
                    }
                }
            } else startActivity(new Intent(getActivity(), LoginActivity.class));
        }


    }

    /**
     * Uses the same login and phone checks as onVote but has no total cap, then unchecks the page
     * and refreshes the counter and button text the same way.
     */
    public void onDeleteVote(Poll_options checkedPollOption, int position) {
        if (mSharedPreferencesHelper.getToken() != null) {
            if (mPoll.getRequirePhone() && mSharedPreferencesHelper.getPhone() == null) {
                getActivity().startActivity(new Intent(getActivity(), ConfirmationPhoneActivity.class));
            } else {
                mCardAdapter.uncheckPosution(position);
                mCointerVotingView.setValue(mCardAdapter.checkedPollOptionsSize(position) - mCardAdapter.checkedCurrentPollOptionsSize(position));

                if (mCardAdapter.checkedPollOptionswWithoutSendSize() == 0) {
                    mSendRating.setText(mPoll.getTextButton());

                } else {
                    if (!mPoll.getSms_vote())
                        mSendRating.setText(mPoll.getTextButton() + String.format(" (%d)", mCardAdapter.checkedPollOptionswWithoutSendSize()));
                }
            }
        } else startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void onDetailInfoAbout(Poll_options mData) {
        // Converts the option to a participant model and opens its detail screen.
        Participants mParticipants = ModelWrapper.Poll_optionsToparticipants(mData);
        Intent intent = new Intent(getActivity(), DetailParticipantActivity.class);
        intent.putExtra(BUNDLE_PARTICIPANT, mParticipants);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSavedInDB(ResultPollingEvent pollingEvent) {
        // Only TYPE4 results trigger a new fetch of the user's votes.
        if (pollingEvent.getType() == TypePoll.TYPE4) {
            getUserVotes();
        }
    }

    /**
     * Fetches the user's votes for this poll from the server. On the io thread, each returned
     * entry's options are written to the database with one updateVotesInDB call per entry. After
     * 200 ms the local data is read back on the main thread.
     */
    private void getUserVotes() {

        api.getUserVotes(mSharedPreferencesHelper.getToken(), String.valueOf(mPoll.getId()))
                .subscribeOn(Schedulers.io())
                .map(getUserVotes -> {
                    if (getUserVotes != null) {
                        ArrayList<Votes> votes;

                        for (ua.calmenia.api.models.user.profille.GetUserVotes vote : getUserVotes) {
                            votes = new ArrayList<>();
                            for (int i = 0; i < vote.getPollOptions().size(); i++) {
                                Votes vote2 = new Votes();
                                vote2.setPollId(vote.getPoll());
                                vote2.setOptionId(vote.getPollOptions().get(i).getOption());
                                vote2.setStatus(vote.getPollOptions().get(i).getStatus());

                                votes.add(vote2);
                            }
                            dbHelper.updateVotesInDB(mPoll, votes);
                        }
                    }

                    return getUserVotes;
                })

                .delay(200, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getUserVotes -> {
                    if (getUserVotes != null) {
                        Timber.d("Success get votes");
                    } else Timber.d("Failed get votes");
                    Timber.d("Success get votes");
                    // Both the success and error paths call getDataFromDB, so the views are built
                    // from local data even when the fetch fails.
                    getDataFromDB();
                }, throwable -> {
                    if (throwable instanceof HttpException) {
                        HttpException httpException = (HttpException) throwable;
                        // Only server errors (5xx) show a toast; other HTTP errors are ignored
                        // silently.
                        if (httpException.code() >= 500) {
                            Toast.makeText(getActivity(), getString(R.string.not_response), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Timber.d(throwable.getMessage());
                    }
                    getDataFromDB();
                });
    }

    @Override
    public void onIncramentClick(int position) {
        // Ignores position and uses currentPosution. It adds a vote only while this page's checked
        // list is below the per-artist cap, and onVote then applies the total cap.
        if (mPoll.getMax_votes_per_artist() > mCardAdapter.checkedPollOptionsMap.get(currentPosution).size()){
            onVote(mPoll.getPoll_options().get(currentPosution),currentPosution);
        }


    }

    @Override
    public void onDecrementClick(int position) {
        // Removes a vote only when this page has more checked than sent options, so votes that
        // were already sent cannot be taken back.
        if (mCardAdapter.checkedCurrentPollOptionsMap.get(currentPosution).size() < mCardAdapter.checkedPollOptionsMap.get(currentPosution).size()){
            onDeleteVote(mPoll.getPoll_options().get(currentPosution),currentPosution);
        }

    }
}
