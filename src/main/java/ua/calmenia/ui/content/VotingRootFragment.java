/*
 * Hosts the voting screen for one show. It reads the show and program from its arguments, fetches
 * that show's polls and puts a child fragment into the frame: one matching the newest poll's type,
 * or a default one when there is no poll. Polls are refetched on resume, every 30 seconds, on
 * pull-to-refresh and on a push event for the same show. currentPoll remembers the last poll
 * shown, so a poll with an unchanged id and status skips the fragment swap. The screen also shows
 * an optional shop banner and an ad image, and logs taps and screen views to Firebase and Answers.
 */
package ua.calmenia.ui.content;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscription;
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
import ua.calmenia.events.NewPushVotingEvent;
import ua.calmenia.events.SetCurrentTabMyPointsEvent;
import ua.calmenia.ui.content.questions.ARTIST_VOTE2_CHANGED.QuestionFour2Fragment;
import ua.calmenia.ui.content.questions.ARTIST_VOTE2_MANY_VOTES_CHANGED.QuestionFourManyVotes2Fragment;
import ua.calmenia.ui.content.questions.DefaultVotingFragment;
import ua.calmenia.ui.content.questions.question4.QuestionFourFragment;
import ua.calmenia.ui.views.BaseRxFragment;
import ua.calmenia.utils.ProgramUtils;
import ua.calmenia.utils.UtilsKotlinKt;

public class VotingRootFragment extends BaseRxFragment {

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.banner)
    LinearLayout bannerLayout;

    @BindView(R.id.adsContentView)
    ConstraintLayout adContentView;

    /**
     * Key for mShow in the saved instance state. It is separate from BUNDLE_SHOW, which is the key
     * in the argument bundle.
     */
    private static final String SHOW_BUNDLE = "bundle:show";
    /**
     * Seconds between timed refreshes. Observable.interval emits only after one full period, so
     * the first timed fetch also waits this long.
     */
    private static final int UPDATE_INTERVAL = 30;
    private static final String BUNDLE_SHOW = "extra:show";
    private static final String BUNDLE_PROGRAM = "extra:program";
    @Inject Api api;
    /**
     * The poll the child frame currently shows. Setting it to null forces the next fetched poll to
     * rebuild the child, even when nothing changed.
     */
    private Poll currentPoll = null;

    public static final String TAB_MY_POINTS = "leboutique";

    /**
     * The event is sticky, and the fragment registers in onAttach, before onCreateView has
     * injected fields or read arguments. A stored event can therefore arrive here first, so this
     * handler injects and loads mShow itself. Only an event for the same show id triggers a
     * refetch, and currentPoll is cleared so the result is shown even if the poll is unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNewPush(NewPushVotingEvent event) {
        App.getComponent().inject(this);
        if (mShow == null) {
            mShow = getArguments().getParcelable(BUNDLE_SHOW);
        }
        if (mShow.getId() == event.getShow().getId()) {
            currentPoll = null;
            mShow = event.getShow();
            getPoll(mShow.getId());
        }
    }

    @Inject FirebaseAnalytics mFirebaseAnalytics;
    private Show mShow;
    private FullProgram mProgram;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    ProgramUtils mProgramUtils;

    /**
     * Packs the program and show into the arguments that initData reads. setRetainInstance keeps
     * this instance across configuration changes.
     */
    public static VotingRootFragment newInstance(FullProgram program, Show show, int position) {
        VotingRootFragment fragment = new VotingRootFragment();
        fragment.setRetainInstance(true);

        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_PROGRAM, program);
        bundle.putParcelable(BUNDLE_SHOW, show);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voting_root, container, false);
        ButterKnife.bind(this, view);

        // Order matters here: initData sets mShow and mProgram, which initViews then reads for the
        // banner check, the refresh listener and showAds.
        App.getComponent().inject(this);
        initData();
        initViews();
        return view;
    }

    private void initViews() {

        RxView.clicks(bannerLayout).subscribe(event -> goToMyPointsTab());
        showBanner(isProgramContentBanner());
        // A pull clears currentPoll so the fetched poll always rebuilds the child. The spinner is
        // stopped at once rather than when the request finishes.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            currentPoll = null;
            getPoll(mShow.getId());
            swipeRefreshLayout.setRefreshing(false);
        });
        showAds(mProgram);
    }

    private void showBanner(boolean show) {
        if (show) {
            bannerLayout.setVisibility(View.VISIBLE);
        }
    }

    private void goToMyPointsTab() {
        sendAnalyticEventVote();
        EventBus.getDefault().post(new SetCurrentTabMyPointsEvent(""));
    }

    private void sendAnalyticEventVote() {
        Bundle params = new Bundle();
        String eventName = "LeBoutiqueClickVote";

        mFirebaseAnalytics.logEvent(eventName, params);
        Answers.getInstance().logCustom(new CustomEvent(eventName));
    }

    @Override
    public void showAds(FullProgram fullProgram) {
        // The ad appears only when both strings are present and non-empty. The first is the image
        // that Glide loads and the second is the tap target. Otherwise the ad container is hidden.
        Pair<String, String> ads = AdsManager.Companion.getBannerLink(fullProgram, "vote");
        if (ads != null && ads.getFirst() != null && !ads.getFirst().isEmpty()
                && ads.getSecond() != null && !ads.getSecond().isEmpty()) {
            showBannerView(ads.getFirst(), ads.getSecond());
        } else adContentView.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    private void initData() {
        mShow = getArguments().getParcelable(BUNDLE_SHOW);
        mProgram = getArguments().getParcelable(BUNDLE_PROGRAM);
    }

    /**
     * Refetches only once mShow is known. It does not clear currentPoll, so an unchanged poll
     * causes no swap.
     */
    public void update() {
        if (mShow != null) {
            getPoll(mShow.getId());
        }
    }

    public void showBannerView(final String link,final String url) {
        ImageView imageView = new ImageView(getContext());
        imageView.setId(R.id.bannerImageView);

        ConstraintSet cs = new ConstraintSet();
        // A size of 0x0 means match constraints, so the four edge constraints and the ratio below
        // decide the image's size.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
        imageView.setLayoutParams(params);

        adContentView.addView(imageView, 0);
        // The set is cloned only after addView, so that it includes the new image view.
        cs.clone(adContentView);
        cs.connect(
                imageView.getId(),
                ConstraintSet.TOP,
                adContentView.getId(),
                ConstraintSet.TOP,
                0
        );
        cs.connect(
                imageView.getId(),
                ConstraintSet.LEFT,
                adContentView.getId(),
                ConstraintSet.LEFT,
                0);
        cs.connect(
                imageView.getId(),
                ConstraintSet.RIGHT,
                adContentView.getId(),
                ConstraintSet.RIGHT,
                0
        );
        cs.connect(
                imageView.getId(),
                ConstraintSet.BOTTOM,
                adContentView.getId(),
                ConstraintSet.BOTTOM,
                0
        );
        // The H prefix derives the height from the width at 640:135. A container 1280 px wide
        // gives an image 270 px tall.
        cs.setDimensionRatio(imageView.getId(), "H,640:135");
        cs.applyTo(adContentView);

        Glide.with(getContext()).load(link).into(imageView);

        // A tap first logs the banner event and then opens url with ACTION_VIEW. With a null url
        // the tap only logs.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendAnalyticBannerEvent();

                if (url != null) {
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse(url));
                    startActivity(goToMarket);
                }
            }
        });

        adContentView.setVisibility(View.VISIBLE);
    }

    private void sendAnalyticBannerEvent() {
        Bundle params = new Bundle();
        // The event name is the transliterated program name plus a fixed suffix, so mProgram must
        // be set by the time of the tap.
        String eventName = UtilsKotlinKt.calmeniaTransliterate(mProgram.getName()) + "_PollingBTap";

        mFirebaseAnalytics.logEvent(eventName, params);
        Answers.getInstance().logCustom(new CustomEvent(eventName));
    }

    /**
     * Returns true when any of the program's tab types equals TAB_MY_POINTS, and false when the
     * tab list is null. For tabs of types "news" and "leboutique" the result is true.
     */
    private boolean isProgramContentBanner() {
        boolean hasShop = false;

        if (mProgram.getTabTypes() != null) {
            for (int i = 0; i < mProgram.getTabTypes().size(); i++) {
                if (mProgram.getTabTypes().get(i).getType().equals(TAB_MY_POINTS)) {
                    hasShop = true;
                }
            }
        }
        return hasShop;
    }

    private void getPoll(long id) {

        // Requests the show's polls on an IO thread and turns a non-2xx response into an
        // HttpException. The polls are sorted by start_date descending so element 0 is the latest:
        // start dates 100, 300 and 200 sort to 300, 200, 100, and the poll starting at 300 is
        // shown. Results are handled on the main thread.
        api.getArtistVote(id)
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .flatMap(polls -> polls.isSuccessful() ? Observable.from(polls.body())
                        : Observable.<Poll>error(new HttpException(polls)))
                .toSortedList((poll, poll2) -> Integer.compare(poll2.getStart_date(), poll.getStart_date()))
                .defaultIfEmpty(null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(polls -> {
                    initPollView(polls != null && polls.size() >= 1 ? polls.get(0) : null);
                }, e -> {

                    // On failure currentPoll is cleared so the next success rebuilds the child.
                    // Only HTTP codes of 500 or higher show a toast, lower HTTP codes stay silent,
                    // and errors that are not HTTP errors are only logged.
                    currentPoll = null;
                    if (e instanceof HttpException) {
                        if (((HttpException) e).code() >= 500) {
                            Toast.makeText(getActivity(), getString(R.string.not_response), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Timber.d(e.getMessage());
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts a new timed refresh and then refetches at once with currentPoll
        // cleared, so the child is rebuilt.
        periodicUpdatePoll();

        Timber.d("onResume");
        currentPoll = null;
        getPoll(mShow.getId());
    }

    @Override
    public void onDestroyView() {
        compositeSubscription.clear();
        super.onDestroyView();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the show saved in onSaveInstanceState. This runs after onCreateView, so the
        // saved show overrides the one read from the arguments.
        if (savedInstanceState != null) {
            mShow = savedInstanceState.getParcelable(SHOW_BUNDLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(SHOW_BUNDLE, mShow);
    }

    private void periodicUpdatePoll() {

        // The timer is bound to the lifecycle and also tracked in compositeSubscription, which
        // onDestroyView clears. Each tick refetches without clearing currentPoll, so only a
        // changed poll swaps the child.
        Subscription subscription = Observable
                .interval(UPDATE_INTERVAL, TimeUnit.SECONDS)
                .compose(this.bindToLifecycle())
                .subscribe(aLong -> {

                    getPoll(mShow.getId());
                }, e -> {
                    Crashlytics.logException(e);
                    currentPoll = null;
                    Timber.d("error %s", e.getMessage());
                });

        compositeSubscription.add(subscription);
    }

    private void initPollView(Poll poll) {
        // A result can arrive after the fragment has been removed; in that case nothing is
        // touched.
        if (!isAdded()) {
            return;
        }
        // A poll with the same id and status as currentPoll is ignored, so the child is not
        // recreated on every refresh. Every other case, including null on either side, records the
        // new poll and rebuilds.
        if (currentPoll != null && poll != null) {
            if (poll.getStatus() == currentPoll.getStatus() && poll.getId() == currentPoll.getId()) {
                return;
            } else {
                currentPoll = poll;
            }
        } else {
            currentPoll = poll;
        }

        if (poll == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.root_voting_frame, DefaultVotingFragment.newInstance(mProgram));
            transaction.commit();
        } else {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // ARTIST_VOTE gets QuestionFourFragment. ARTIST_VOTE2 gets the single-vote fragment
            // when max_votes_per_artist is 1 or less, and the many-votes fragment when it is, say,
            // 3. Any other type name commits an empty transaction, which leaves the previous child
            // in place.
            switch (poll.getType_name()) {
                case "ARTIST_VOTE":
                    transaction.replace(R.id.root_voting_frame, QuestionFourFragment.newInstance(mShow, poll, isProgramContentBanner()));
                    break;
                case "ARTIST_VOTE2":
                    if (poll.getMax_votes_per_artist() <= 1) {
                        transaction.replace(R.id.root_voting_frame, QuestionFour2Fragment.newInstance(mProgram, mShow, poll, isProgramContentBanner()));
                    } else {
                        transaction.replace(R.id.root_voting_frame, QuestionFourManyVotes2Fragment.newInstance(mProgram, mShow, poll, isProgramContentBanner()));
                    }
                    break;
            }
            transaction.commit();
        }
    }

    @Override
    public void sendAnalytics() {

        if (mShow != null) {

            FullProgram fullProgram = mProgramUtils.findFullProgram(mShow.getProgram());
            if (fullProgram != null) {
                Bundle params = new Bundle();

                Map<String, String> map = new HashMap<>();
                map.put("page", "Голосування".replace(",", "_").replace(":", "_"));
                map.put("category", "Голосування".replace(",", "_").replace(":", "_"));

                params.putString(FirebaseAnalytics.Param.ITEM_NAME, fullProgram.getName() + "-" + "Голосування");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Голосування");

                Answers.getInstance().logContentView(new ContentViewEvent()
                        .putContentName(fullProgram.getName() + "-" + "Голосування")
                        .putContentType("Голосування"));

                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

            }

            if(fullProgram != null && isProgramContentBanner()) {
                Bundle params = new Bundle();

                Map<String, String> map = new HashMap<>();
                map.put("page", "Голосування - Банер".replace(",", "_").replace(":", "_"));
                map.put("category", "Голосування".replace(",", "_").replace(":", "_"));

                params.putString(FirebaseAnalytics.Param.ITEM_NAME, fullProgram.getName() + "-" + "Голосування - Банер");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Голосування");

                Answers.getInstance().logContentView(new ContentViewEvent()
                        .putContentName(fullProgram.getName() + "-" + "Голосування - Банер")
                        .putContentType("Голосування"));

                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

            }
        }
    }

}
