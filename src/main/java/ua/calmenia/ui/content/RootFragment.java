/*
 * A retained fragment that shows a show's current active poll in a child container, with a top
 * banner and an image ad. Its data are the show and program passed to newInstance, and it fetches
 * polls on resume, every 30 seconds, on pull-to-refresh and on a matching push event. Each fetch
 * keeps only polls with status 1 and picks the newest by start date. route then checks the local
 * database for a record of that poll, and initView picks a question or result child fragment from
 * the poll's type name. The shared field currentPoll lets repeated fetches of the same poll post
 * an UpdatePollFragmentEvent instead of rebuilding the child. EventBus registration runs from
 * onAttach to onDetach.
 */
package ua.calmenia.ui.content;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.RxLifecycle;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

import ua.calmenia.AdsManager;
import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.models.questions.Poll;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.db.DBHelper;
import ua.calmenia.events.ChangeMindEvent;
import ua.calmenia.events.NewPushEvent;
import ua.calmenia.events.SetCurrentTabMyPointsEvent;
import ua.calmenia.events.UpdatePollFragmentEvent;
import ua.calmenia.ui.content.questions.ARTIST_CHOOSE.QuestionArtistChooseFragment;
import ua.calmenia.ui.content.questions.ARTIST_CHOOSE.ResultArtistChooseFragment;
import ua.calmenia.ui.content.questions.ARTIST_CHOOSE.ResultRigthAnswersFragment;
import ua.calmenia.ui.content.questions.DefaultFragment;
import ua.calmenia.ui.content.questions.question.customvote.QuestionCustomVoteFragment;
import ua.calmenia.ui.content.questions.question.customvote.ResultCustomVoteFragment;
import ua.calmenia.ui.content.questions.question3.votingwhostay.QuestionThreeFragment;
import ua.calmenia.ui.content.questions.question3.votingwhostay.ResultQuestionThreeFragment;
import ua.calmenia.ui.content.questions.question5.QuestionArtistLeaveFragment;
import ua.calmenia.ui.content.questions.question5.ResultQuestionFiveFragment;
import ua.calmenia.ui.views.BaseRxFragment;
import ua.calmenia.utils.ProgramUtils;
import ua.calmenia.utils.UtilsKotlinKt;

public class RootFragment extends BaseRxFragment {

    /**
     * Container for the image banner or native ad, shown or hidden by showAds, showBannerView and
     * the ad listener.
     */
    @BindView(R.id.adsContentView)
    ConstraintLayout adContentView;

    /**
     * Layout that leads to the my-points tab, made visible only when the program has a tab of type
     * TAB_MY_POINTS.
     */
    @BindView(R.id.banner)
    LinearLayout bannerLayout;

    private static final String BUNDLE_POLL_ID = "extra:poll_id";
    private static final String BUNDLE_SHOW = "extra:show";
    private static final String BUNDLE_PROGRAM = "extra:program";
    /**
     * Period and initial delay of the interval in periodicUpdatePoll, in seconds.
     */
    private static final int UPDATE_INTERVAL = 30; //seconds
    @Inject
    Api api;
    @Inject
    DBHelper dbHelper;

    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Child fragment tag used to find an existing DefaultFragment, so a visible one is not
     * replaced by a new copy on every fetch.
     */
    public static final String DEFAULT_FRAGMENT = "DefaultFragment";

    /**
     * The four VOTE_ constants are matched against Poll.getType_name() in initView and
     * initViewChangeMind; any other type name takes the default branch.
     */
    public static final String VOTE_CUSTOM_VOTE = "CUSTOM_VOTE";
    public static final String VOTE_ARTIST_CHOOSE = "ARTIST_CHOOSE";
    public static final String VOTE_ARTIST_LEAVE = "ARTIST_LEAVE";
    public static final String VOTE_ARTIST_WILL_PASS = "ARTIST_WILL_PASS";
    /**
     * Tab type value that isProgramContentBanner looks for in the program's tab list.
     */
    public static final String TAB_MY_POINTS = "leboutique";

    private FullProgram mProgram;
    NativeExpressAdView adView;

    /**
     * Last poll passed to initView, or null. Null makes the next initView rebuild the child, so
     * onResume and every error handler reset it.
     */
    private Poll currentPoll = null;
    /**
     * Holds the polling interval, and is cleared, not unsubscribed, in onDestroyView so onResume
     * can add a new interval later.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private Show mShow;

    @Inject
    ProgramUtils mProgramUtils;

    /**
     * setRetainInstance(true) keeps this instance, and the fields initData fills, across activity
     * re-creation. The show and program parcelables become the arguments that initData reads.
     */
    public static RootFragment newInstance(FullProgram program, Show show, int pollId) {
        RootFragment fragment = new RootFragment();
        fragment.setRetainInstance(true);
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_SHOW, show);
        args.putParcelable(BUNDLE_PROGRAM, program);
        args.putInt(BUNDLE_POLL_ID, pollId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_root, container, false);
        // Injection must happen before initViews, because showAds and the analytics paths use the
        // injected members.
        App.getComponent().inject(this);
        ButterKnife.bind(this, view);
        // initData must run before initViews, because isProgramContentBanner and showAds read
        // mProgram.
        initData();
        initViews();
        return view;
    }


    private void initViews() {
        // The refresh spinner is turned off at once, not when the request finishes. The new polls
        // arrive later through route.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (mShow != null) {
                getPollList(mShow.getId());
            }
            swipeRefreshLayout.setRefreshing(false);
        });
        // showBanner only ever sets VISIBLE. When the program has no my-points tab, the banner
        // keeps the visibility it has in the layout.
        showBanner(isProgramContentBanner());
        RxView.clicks(bannerLayout)
                .subscribe(__->goToMyPointsTab());

        showAds(mProgram);
    }

    /**
     * Logs the banner tap, then asks whoever handles SetCurrentTabMyPointsEvent to switch tabs.
     */
    private void goToMyPointsTab() {
        sendAnalyticEventJudge();
        EventBus.getDefault().post(new SetCurrentTabMyPointsEvent(""));
    }

    private void showBanner(boolean show) {
        if (show == true) {
            bannerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scans every tab type and returns true if any type equals TAB_MY_POINTS. For example, types
     * news and leboutique give true. A program with a null tab list gives false.
     */
    private boolean isProgramContentBanner() {
        boolean hasContentBanner = false;
        if (mProgram != null) {
            mProgram.getTabTypes();
        }
        if (mProgram.getTabTypes() != null) {
            for (int pos = 0; pos < mProgram.getTabTypes().size(); pos++) {
                if (mProgram.getTabTypes().get(pos).getType().equals(TAB_MY_POINTS)) {
                    hasContentBanner = true;
                }
            }
        }
        return hasContentBanner;
    }

    /**
     * The same event name goes to Firebase, with an empty parameter bundle, and to Answers.
     */
    private void sendAnalyticEventJudge () {

        Bundle params = new Bundle();

        mFirebaseAnalytics.logEvent("LeBoutiqueClickJudge", params);

        Answers.getInstance().logCustom(new CustomEvent("LeBoutiqueClickJudge"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing currentPoll makes the first fetch after resuming replace the child fragment,
        // even if the poll is unchanged.
        currentPoll = null;
        periodicUpdatePoll();
        // The interval's first tick comes 30 seconds later, so an immediate fetch is made here.
        update();
    }

    @Override
    public void onDestroyView() {
        if (adView != null) {
            // The listener is removed so that ad callbacks no longer change adContentView after
            // its view is gone.
            adView.setAdListener(null);
        }
        compositeSubscription.clear();

        super.onDestroyView();
    }


    @Override
    public void onDetach() {
        // Unregisters in onDetach to match the register in onAttach. Events are therefore received
        // even while the view does not exist.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering delivers any sticky NewPushEvent right away, before onCreateView has run.
        // That is why onNewPush calls initData and inject itself.
        EventBus.getDefault().register(this);
    }


    /**
     * Does nothing when no show is known.
     */
    public void update() {
        if (mShow != null) {
            getPollList(mShow.getId());
        }
    }

    /**
     * Replaces the show even with null. A null show stops later fetches by update() and by
     * pull-to-refresh.
     */
    public void update(Show show) {
        mShow = show;
        if (mShow != null) {
            getPollList(mShow.getId());
        }
    }

    private void periodicUpdatePoll() {
        // Ticks every 30 s, the first at 30 s. It is bound until the next PAUSE event, and it is
        // also cleared in onDestroyView. An error ends the interval,
        // so polling resumes only when onResume subscribes again.
        compositeSubscription
                .add(Observable
                        .interval(UPDATE_INTERVAL, TimeUnit.SECONDS)
                        .compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.PAUSE))
                        .subscribe(aLong -> update(),
                                throwable -> {
                                    Crashlytics.logException(throwable);
                                    // Makes the next successful fetch rebuild the child fragment.
                                    currentPoll = null;
                                    Timber.d("error %s", throwable.getMessage());
                                }));
    }


    /*Смена мнения*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFragment(ChangeMindEvent event) {
        // Opens the question screen in change-mind mode, whatever currentPoll holds. currentPoll
        // is left unchanged.
        initViewChangeMind(event.getPoll());
    }


    /**
     * first_init is true when there is no poll, or when the database already holds a record for
     * this poll. An active poll with first_init false shows the question screen, and every other
     * case shows results.
     */
    private void initView(Poll poll, boolean first_init, boolean update) {

        // Fetch and database callbacks can arrive after detach, when getChildFragmentManager
        // cannot be used.
        if(!isAdded()){
            return;
        }

        // For the same poll id and the same status, no transaction is made. The current child
        // refreshes itself through UpdatePollFragmentEvent. For example, if poll 7 is shown and
        // the next fetch returns poll 7 again, only the event is posted. If it returns poll 9, the
        // child is rebuilt.
        if (currentPoll == null || poll == null) {
            currentPoll = poll;
        } else {
            if (poll.getId() == currentPoll.getId()) {
                if (poll.getStatus() == currentPoll.getStatus()) {
                    EventBus.getDefault().post(new UpdatePollFragmentEvent(poll));
                    return;
                } else {
                    currentPoll = poll;
                }
            } else {
                currentPoll = poll;
            }
        }

        if (poll != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // A switch on a String throws NullPointerException for a null value, so every poll
            // needs a type name.
            switch (poll.getType_name()) {
                case RootFragment.VOTE_ARTIST_WILL_PASS:
                    // Example: status 1 with first_init false gives QuestionThreeFragment. If a
                    // local record exists, first_init is true and ResultQuestionThreeFragment is
                    // shown.
                    if (poll.getStatus() == 1 && !first_init) {
                        ft.replace(R.id.root_frame,
                                QuestionThreeFragment.newInstance(mShow, poll, false, false));
                    } else {
                        ft.replace(R.id.root_frame,
                                ResultQuestionThreeFragment.newInstance(mShow, poll));
                    }
                    break;
                case RootFragment.VOTE_ARTIST_CHOOSE:
                    if (poll.getStatus() == 1 && !first_init) {
                        QuestionArtistChooseFragment questionArtistChooseFragment =
                                QuestionArtistChooseFragment.newInstance(mShow, poll, false, false);

                        // Carries over the update flag of the current child, which is true only
                        // when that child is a QuestionArtistChooseFragment in update mode.
                        questionArtistChooseFragment.update = ifUpdateFragment();

                        ft.replace(R.id.root_frame,
                                questionArtistChooseFragment);
                    } else {
                        // While an artist-choose question in update mode is shown, results are not
                        // put in its place. The transaction stays empty and gets no back-stack
                        // entry.
                        if (!ifUpdateFragment()) {


                            // The poll's own flag picks the result screen: right answers or the
                            // plain results.
                            if (poll.isShowRightAnswer()) {
                                // isEmpty emits true when selectByKey gives no non-null record. In
                                // that case the question screen is built again; otherwise the
                                // chosen result screen is used.
                                dbHelper.selectByKey(poll.getId())
                                        .compose(bindToLifecycle())
                                        .filter(o -> o != null)
                                        .isEmpty()
                                        .subscribe(aBoolean -> {
                                            if (aBoolean) {
                                                QuestionArtistChooseFragment questionArtistChooseFragment =
                                                        QuestionArtistChooseFragment.newInstance(mShow, poll, false, false);
                                                questionArtistChooseFragment.update = ifUpdateFragment();

                                                ft.replace(R.id.root_frame,
                                                        questionArtistChooseFragment);
                                            } else {
                                                ft.replace(R.id.root_frame,
                                                        ResultRigthAnswersFragment.newInstance(mShow, poll));
                                            }
                                        }, throwable -> {
                                        });


                            } else {
                                dbHelper.selectByKey(poll.getId())
                                        .compose(bindToLifecycle())
                                        .filter(o -> o != null)
                                        .isEmpty()
                                        .subscribe(aBoolean -> {
                                            if (aBoolean) {
                                                QuestionArtistChooseFragment questionArtistChooseFragment =
                                                        QuestionArtistChooseFragment.newInstance(mShow, poll, false, false);
                                                questionArtistChooseFragment.update = ifUpdateFragment();

                                                ft.replace(R.id.root_frame,
                                                        questionArtistChooseFragment);
                                            } else {
                                                ft.replace(R.id.root_frame,
                                                        ResultArtistChooseFragment.newInstance(mShow, poll));
                                            }
                                        }, throwable -> {
                                        });

                            }

                        }
                    }

                    break;
                case RootFragment.VOTE_ARTIST_LEAVE:
                    // Sorts the options in place by ascending id before either screen is built.
                    // For example, ids 5, 2, 9 become 2, 5, 9.
                    Collections.sort(poll.getPoll_options(), (poll_options, poll_options2) -> poll_options.getId() - poll_options2.getId());

                    if (poll.getStatus() == 1 && !first_init) {
                        ft.replace(R.id.root_frame,
                                QuestionArtistLeaveFragment.newInstance(mShow, poll, false, false));
                    } else {

                        // Same check as for artist choose: with no local record the leave question
                        // is shown again, otherwise ResultQuestionFiveFragment.
                        dbHelper.selectByKey(poll.getId())
                                .compose(bindToLifecycle())
                                .filter(o -> o != null)
                                .isEmpty()
                                .subscribe(aBoolean -> {
                                    if (aBoolean == true) {
                                        QuestionArtistLeaveFragment questionArtistLeaveFragment =
                                                QuestionArtistLeaveFragment.newInstance(mShow, poll, false, false);

                                        ft.replace(R.id.root_frame,
                                                questionArtistLeaveFragment);
                                    } else {
                                        ft.replace(R.id.root_frame,
                                                ResultQuestionFiveFragment.newInstance(mShow, poll));
                                    }
                                }, throwable -> {
                                });


                    }
                    break;
                case RootFragment.VOTE_CUSTOM_VOTE:
                    if (poll.getStatus() == 1 && !first_init) {
                        ft.replace(R.id.root_frame,
                                QuestionCustomVoteFragment.newInstance(mShow, poll, false, false));
                    } else {
                        ft.replace(R.id.root_frame,
                                ResultCustomVoteFragment.newInstance(mShow, poll));
                    }
                    break;
                default:
                    // An unknown type shows DefaultFragment, unless one is already visible under
                    // DEFAULT_FRAGMENT. This avoids a fresh copy and an extra back-stack entry on
                    // each 30-second tick.
                    DefaultFragment defaultFragment = (DefaultFragment) getChildFragmentManager().findFragmentByTag(DEFAULT_FRAGMENT);

                    if (!(defaultFragment != null && defaultFragment.isVisible())) {
                        ft.replace(R.id.root_frame, DefaultFragment.newInstance(mProgram), DEFAULT_FRAGMENT);
                    }


                    break;
            }
            // Only a transaction that holds an operation gets a back-stack entry. Committing an
            // empty one changes nothing.
            if (!ft.isEmpty()) {
                ft.addToBackStack(null);
            }

            ft.commit();
        } else {
            // With no active poll, the same default-screen rule applies as for an unknown type.
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            DefaultFragment defaultFragment = (DefaultFragment) getChildFragmentManager().findFragmentByTag(DEFAULT_FRAGMENT);

            if (!(defaultFragment != null && defaultFragment.isVisible())) {
                ft.replace(R.id.root_frame, DefaultFragment.newInstance(mProgram), DEFAULT_FRAGMENT);
            }
            if (!ft.isEmpty()) {
                ft.addToBackStack(null);
            }
            ft.commit();

        }

    }

    /**
     * Every known type gets its question screen with both flags true. Unlike initView, this method
     * neither checks nor updates currentPoll.
     */
    private void initViewChangeMind(Poll poll) {

        if(!isAdded()){
            return;
        }


        if (poll != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            switch (poll.getType_name()) {
                case RootFragment.VOTE_CUSTOM_VOTE:
                    ft.replace(R.id.root_frame,
                            QuestionCustomVoteFragment.newInstance(mShow, poll, true, true));
                    break;
                case RootFragment.VOTE_ARTIST_LEAVE:
                    ft.replace(R.id.root_frame,
                            QuestionArtistLeaveFragment.newInstance(mShow, poll, true, true));
                    break;
                case RootFragment.VOTE_ARTIST_WILL_PASS:
                    ft.replace(R.id.root_frame,
                            QuestionThreeFragment.newInstance(mShow, poll, true, true));
                    break;
                case RootFragment.VOTE_ARTIST_CHOOSE:
                    ft.replace(R.id.root_frame,
                            QuestionArtistChooseFragment.newInstance(mShow, poll, true, true));
                    break;
                default:
                    break;
            }
            ft.addToBackStack(null);

            ft.commit();
        }
    }


    /**
     * True only when the current child of root_frame is a QuestionArtistChooseFragment whose
     * update flag is set. An empty container gives false.
     */
    private boolean ifUpdateFragment() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.root_frame);

        if (fragment == null) {
            return false;
        } else if (fragment instanceof QuestionArtistChooseFragment && ((QuestionArtistChooseFragment) fragment).update) {
            return true;
        }
        return false;
    }


    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onNewPush(final NewPushEvent event) {
        // Sticky delivery can come during onAttach, before onCreateView. So the arguments and
        // injection are loaded here too. This also resets mShow to the argument show, replacing
        // one set by update(Show).
        initData();
        App.getComponent().inject(this);
        // Only a push for the show on screen replaces mShow with the pushed copy and fetches
        // again.
        if (mShow.getId() == event.getShow().getId()) {
            mShow = event.getShow();
            getPollList(mShow.getId());
        }
    }


    private void getPollList(long id) {
        // The request runs on the io scheduler and is cut off at the next START lifecycle event. A
        // non-successful response becomes an HttpException. A successful body is emitted one poll
        // at a time.
        api.getPollsList(id)
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.START))
                .flatMap(response -> response.isSuccessful() ? Observable.from(response.body())
                        : Observable.<Poll>error(new HttpException(response)))
                .filter(poll -> poll.getStatus() == 1)
                .toSortedList((poll, poll2) -> Integer.compare(poll2.getStart_date(), poll.getStart_date()))
                .defaultIfEmpty(null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(polls -> route(polls), throwable -> {
                    Crashlytics.logException(throwable);
                    currentPoll = null;
                    // On error, only a 5xx status shows a toast, and only while attached. Other
                    // HTTP codes are reported to Crashlytics alone, and errors that are not HTTP
                    // errors are also logged through Timber.
                    if (throwable instanceof HttpException) {
                        if (((HttpException) throwable).code() >= 500 && isAdded()) {
                            Toast.makeText(getActivity(), getString(R.string.not_response), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Timber.d("error from request %s", throwable.getMessage());
                    }
                });

    }


    /**
     * Only the first poll, the newest active one, is shown. A null or empty list shows the default
     * screen through initView with a null poll.
     */
    private void route(List<Poll> l) {
        if (l == null) {
            initView(null, true, false);
            return;
        }
        if (l.size() == 0) {
            initView(null, true, false);
            return;
        }
        if (l.size() >= 1) {
            // Looks up a local record of the newest poll. The lookup is cut off at the next RESUME
            // event. defaultIfEmpty(null) turns "no record" into a null value.
            dbHelper.selectByKey(l.get(0).getId())
                    .compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.RESUME))
                    .filter(o -> o != null)
                    .defaultIfEmpty(null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(poll -> {
                                // No record gives first_init false, so the question screen can
                                // open. A record gives first_init true, so results are shown.
                                if (poll == null) {
                                    initView(l.get(0), false, false);
                                } else {
                                    initView(l.get(0), true, false);
                                }
                            },
                            throwable -> {
                                Crashlytics.logException(throwable);
                                currentPoll = null;
                                Timber.d("error from db %s", throwable.getMessage());
                            });

        }

    }


    /**
     * Assumes arguments were set by newInstance; getArguments() is dereferenced directly.
     */
    private void initData() {
        mShow = getArguments().getParcelable(BUNDLE_SHOW);
        mProgram = getArguments().getParcelable(BUNDLE_PROGRAM);
    }

    /**
     * Logs a content view to Firebase and Answers for the program found from the show. If the
     * judge banner link has a non-empty image and URL, it logs a banner view. If mProgram has a
     * my-points tab, it logs another view. Nothing is logged without a show or a matching program.
     */
    @Override
    public void sendAnalytics() {
        if (mShow != null) {
            FullProgram program = mProgramUtils.findFullProgram(mShow.getProgram());

            if(program!=null) {
                Bundle params = new Bundle();
                HashMap<String, String> modelAnalytic = new HashMap<>();
                modelAnalytic.put("page", "Пятий суддя".replace(",", "_").replace(":", "_"));
                modelAnalytic.put("category", "Пятий суддя".replace(",", "_").replace(":", "_"));
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, program.getName() + "-" + "Пятий суддя");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Пятий cуддя");
                Answers.getInstance().logContentView(new ContentViewEvent()
                        .putContentName(program.getName() + "-" + "Пятий суддя")
                        .putContentType("Пятий суддя"));

                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);


                // This is the same link and non-empty test that showAds uses, so the banner view
                // is logged only when a banner can be built.
                Pair<String, String> pair
                        = AdsManager.Companion.getBannerLink(program, "judge");

                if (pair != null
                        && pair.getFirst() != null && !pair.getFirst().isEmpty()
                        && pair.getSecond() != null && !pair.getSecond().isEmpty()
                        ) {


                    Bundle params1 = new Bundle();


                    params1.putString(FirebaseAnalytics.Param.ITEM_NAME, program.getName() + "-" + "Опитування " + " - " + "Баннер");
                    params1.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Опитування");

                    Answers.getInstance().logContentView(new ContentViewEvent()
                            .putContentName(program.getName() + "-" + "Опитування " + " - " + "Баннер")
                            .putContentType("Опитування"));

                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params1);
                }
            }

            if(program!=null){
                // This tests mProgram from the arguments, not the program looked up for analytics.
                if(isProgramContentBanner()) {
                    Bundle params1 = new Bundle();
                    HashMap<String, String> modelAnalytic1 = new HashMap<>();
                    modelAnalytic1.put("page", "Пятий суддя - Баннер".replace(",", "_").replace(":", "_"));
                    modelAnalytic1.put("category", "Пятий суддя".replace(",", "_").replace(":", "_"));
                    params1.putString(FirebaseAnalytics.Param.ITEM_NAME, program.getName() + "-" + "Пятий суддя - Баннер");
                    params1.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Пятий cуддя");
                    Answers.getInstance().logContentView(new ContentViewEvent()
                            .putContentName(program.getName() + "-" + "Пятий суддя - Баннер")
                            .putContentType("Пятий суддя"));

                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params1);
                }


            }

        }
    }


    /**
     * The first value of the pair is the image and the second is the target URL. If either is null
     * or empty, for example an empty image with a URL set, the ad area is hidden.
     */
    @Override
    public void showAds(FullProgram program) {
        Pair<String, String> pair
                = AdsManager.Companion.getBannerLink(program, "judge");

        if (pair != null
                && pair.getFirst() != null && !pair.getFirst().isEmpty()
                && pair.getSecond() != null && !pair.getSecond().isEmpty()
                ) {
            showBannerView(pair.getFirst(), pair.getSecond());

        } else {
            adContentView.setVisibility(View.GONE);
        }
    }

    /**
     * Adds an ImageView at index 0, sized 0x0 and pinned to all four edges of adContentView. With
     * the ratio "H,640:135" its height follows its width: 640px wide gives 135px high, and 320px
     * gives 67.5px. Tapping it logs an event and opens the URL with ACTION_VIEW.
     */
    public void showBannerView(String image, String url) {

        ImageView bannerImageView = new ImageView(getContext());
        // ConstraintSet keys its constraints by view id, so the id must be set before connect and
        // setDimensionRatio.
        bannerImageView.setId(R.id.bannerImageView);

        ConstraintLayout.LayoutParams params =
                new ConstraintLayout.LayoutParams(0, 0);

        bannerImageView.setLayoutParams(params);

        ConstraintSet set = new ConstraintSet();
        adContentView.addView(bannerImageView, 0);
        // The clone is taken after addView so that the set includes the new view. applyTo then
        // writes the constraints back to the layout.
        set.clone(adContentView);
        set.connect(bannerImageView.getId(), ConstraintSet.TOP, adContentView.getId(), ConstraintSet.TOP, 0);
        set.connect(bannerImageView.getId(), ConstraintSet.LEFT, adContentView.getId(), ConstraintSet.LEFT, 0);
        set.connect(bannerImageView.getId(), ConstraintSet.RIGHT, adContentView.getId(), ConstraintSet.RIGHT, 0);
        set.connect(bannerImageView.getId(), ConstraintSet.BOTTOM, adContentView.getId(), ConstraintSet.BOTTOM, 0);

        set.setDimensionRatio(bannerImageView.getId(), "H,640:135");

        set.applyTo(adContentView);


        // Glide loads the image from the given address asynchronously into the view.
        Glide.with(getContext()).load(image).into(bannerImageView);


        bannerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendAnalyticBannerEvent();
                if (url != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }

            }
        });
        adContentView.setVisibility(View.VISIBLE);
    }


    /**
     * The event name is the transliterated program name followed by "_VotingBTap". mProgram must
     * not be null here.
     */
    private void sendAnalyticBannerEvent () {

        Bundle params1 = new Bundle();

        String eventName = UtilsKotlinKt.calmeniaTransliterate(mProgram.getName())+"_VotingBTap";

        mFirebaseAnalytics.logEvent(eventName, params1);

        Answers.getInstance().logCustom(new CustomEvent(eventName));
    }



    /**
     * Builds a native ad view with the same edge constraints and 640:135 ratio as showBannerView.
     * The container is shown when the ad loads and hidden when loading fails. The view is kept in
     * adView so that onDestroyView can remove the listener.
     */
    public void showAdsView(String idAds) {

        adView = new NativeExpressAdView(getContext());

        ConstraintLayout.LayoutParams params =
                new ConstraintLayout.LayoutParams(0, 0);

        adView.setLayoutParams(params);

        ConstraintSet set = new ConstraintSet();
        adContentView.addView(adView, 0);
        set.clone(adContentView);
        set.connect(adView.getId(), ConstraintSet.TOP, adContentView.getId(), ConstraintSet.TOP, 0);
        set.connect(adView.getId(), ConstraintSet.LEFT, adContentView.getId(), ConstraintSet.LEFT, 0);
        set.connect(adView.getId(), ConstraintSet.RIGHT, adContentView.getId(), ConstraintSet.RIGHT, 0);
        set.connect(adView.getId(), ConstraintSet.BOTTOM, adContentView.getId(), ConstraintSet.BOTTOM, 0);

        set.setDimensionRatio(adView.getId(), "H,640:135");

        set.applyTo(adContentView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                super.onAdLoaded();
                Log.d("MyApp", "Banner Ads is Loaded");
                adContentView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.d("MyApp", "Banner Ads is closed");

            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad leaves the app (when the user clicks on an ad).
                super.onAdOpened();
                Log.d("MyApp", "Banner Ads is opened");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(errorCode);
                Log.d("MyApp", "Banner Ads is failed to load with error -  " + errorCode);
                adContentView.setVisibility(View.GONE);
            }
        });

        // Size and ad unit id are set before loadAd, which needs both to request an ad.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(idAds);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }


}
