/*
 * Shows one participant's news feed. The participant comes either from launch extras or, for a
 * deep link, from an api request by id. The list is then filled only from a repository database
 * stream, not from network results directly: loadFromDB merges and sorts each emission into one
 * shared list, builds the adapter on the first emission and starts scroll pagination once.
 * fetchUpdates asks the repository to refresh that stream. The program found from mShow drives the
 * header colour, the ad banner, the banner-tab check and the analytics names. onPause drops the
 * database subscription and onResume subscribes again. Adapter clicks and EventBus events lead to
 * other screens or scroll the list.
 */
package ua.calmenia.ui.content.participants.detailinformation;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaeger.library.StatusBarUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ua.calmenia.AdsManager;
import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.models.participant.DetailParticipants;
import ua.calmenia.api.models.participant.DetailParticipantsV2List;
import ua.calmenia.api.models.participant.Participants;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.db.ProgramStorage;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.db.cashe.ObservableSecondScreenRepo;
import ua.calmenia.events.BackToBannerEvent;
import ua.calmenia.events.OnScroolPartisipantNewsEvent;
import ua.calmenia.ui.content.participants.moreinformation.MoreInformationParticipantActivity;
import ua.calmenia.ui.content.participants.video.DetailParticipantVideoViewPagerActivity;
import ua.calmenia.ui.views.NpaLinearLayoutManager;
import ua.calmenia.utils.ProgramUtils;
import ua.calmenia.utils.Utils;
import ua.calmenia.utils.UtilsKotlinKt;
import ua.calmenia.utils.pagination.EmulateResponseManager;
import ua.calmenia.utils.pagination.PaginationTool;

/**
 * Adapter callbacks arrive through DetailParticipantsCallBack, and the auto-managed
 * GoogleApiClient reports connection failures through OnConnectionFailedListener.
 */
public class DetailParticipantActivity extends RxAppCompatActivity implements DetailParticipantsCallBack, GoogleApiClient.OnConnectionFailedListener {

    /**
     * An int extra; the value 1 marks a launch from a push notification, and onNewIntent then logs
     * an OpenPush event.
     */
    public static final String EXTRA_FROM_NOTIFICATION = "extra:from_notification";

    /**
     * The tab type that isProgramContentBanner looks for among the program's tabs.
     */
    public static final String TAB_MY_POINTS = "leboutique";
    /**
     * Extra keys shared with the video pager and more-information activities, which read the same
     * names.
     */
    private static final String BUNDLE_PARTICIPANT = "extra:participant";
    private static final String BUNDLE_SHOW = "extra:show";
    private static final String BUNDLE_BANNER = "extra:banner";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.participants_detail_rv)
    RecyclerView mParticipantsDetailRecyclerView;
    @BindView(R.id.participant_detail_refresh)
    SwipeRefreshLayout mParticipantRefreshLayout;
    @BindView(R.id.adView_partic_detail)
    RelativeLayout mAdContainer;
    /**
     * Created only when AdsManager allows ads for the program, otherwise null, which is why
     * onPause, onResume and onDestroy check it.
     */
    private PublisherAdView mAdView;
    private Participants mParticipants;
    /**
     * Null means pagination is not running; loadFromDB starts it when null, and the paging error
     * handler sets it back to null so a later emission restarts it.
     */
    private Subscription pagingSubscription;
    /**
     * Set by the ad listener on a failed load; once true, initAdView only clears the bottom margin
     * and creates no banner.
     */
    private boolean onAdFailedToLoad;

    @BindView(R.id.backdrop)
    ImageView mBackdrop;
    @Inject
    FirebaseAnalytics mFirebaseAnalytics;
    @Inject
    Api api;
    @Inject
    ObservableSecondScreenRepo mRepository;
    @Inject
    ProgramUtils mProgramUtils;
    @Inject
    ProgramStorage programStorage;
    private ShareActionProvider mShareActionProvider;
    private static final String BUNDLE_DETAIL_PARTICIPANT = "extra:detail_participant";
    private static final String BUNDLE_DETAIL_PARTICIPANT_POSUTION = "extra:detail_participant_posution";
    /**
     * Any result for this request, including a cancel, makes onActivityResult finish this
     * activity.
     */
    private static final int REQUEST_TAP_BANNER = 1;
    /**
     * Page size: a database emission or a page with exactly this many items keeps the progress
     * footer shown, because more may follow.
     */
    private static final int LIMIT = 20;
    /**
     * Height in dp reserved as the list's bottom margin while a banner is shown.
     */
    private static final int AD_BANNER_HEIGTH = 50;
    /**
     * The same list instance is passed to the adapter, so loadFromDB changes it in place and then
     * calls notifyDataSetChanged; onItemClick indexes into it by adapter position.
     */
    private final ArrayList<DetailParticipants> mParticipantDetail = new ArrayList<>();
    private DetailParticipantAdapter mAdapter;
    private Subscription mDiskSubscription;
    /**
     * Set by initHeaderImage and sendAnalitickEvent; read by the adapter, isProgramContentBanner
     * and sendAnalyticBannerEvent.
     */
    private FullProgram fullProgram;
    private Show mShow;
    private TextView mTitle;

    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * Database stream for the current participant; a non-null value also tells getOneParticipant
     * that loading has already started.
     */
    private Observable<List<DetailParticipants>> mObservable;

    /**
     * Minimum gap in seconds between network refreshes of one participant on screen start;
     * MILISECONDS_DIVIDER turns currentTimeMillis into seconds.
     */
    public static final int SIXTY_SECONDS = 60;
    public static final int MILISECONDS_DIVIDER = 1000;
    private GoogleApiClient mGoogleApiClient;
    /**
     * setPagination needs at least this many adapter items before it installs scroll paging.
     */
    public static final int ONE_PAGE_LIMIT = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_particip_detail);
        // Views are bound and dependencies injected before initData, which uses mRepository,
        // sharedPreferencesHelper and mToolbar.
        ButterKnife.bind(this);
        App.getComponent().inject(this);

        EventBus.getDefault().register(this);
        // initData sets mShow from the extras before initAdView reads it to choose the program's
        // ad unit.
        initData();

        initAdView();
        // The launch intent goes through onNewIntent, so a deep link in the starting intent is
        // handled the same way as one delivered later.
        onNewIntent(getIntent());

        createGoogleApiClient();
    }

    @Override
    protected void onNewIntent(final Intent intent) {

        // Deep links end with program/show/participant ids. For example, ".../7/42/1234" loads
        // participant 1234, show 42, program 7. A link with a non-numeric or missing segment is
        // ignored.
        if (intent.getData() != null) {
            String uri = intent.getData().toString();
            if (uri != null) {
                String split[] = uri.split("/");
                try {
                    int participantId = Integer.parseInt(split[split.length - 1]);
                    int showId = Integer.parseInt(split[split.length - 2]);
                    int programId = Integer.parseInt(split[split.length - 3]);
                    // The request is asynchronous, and mShow is assigned below before it
                    // completes, so the response handler's initHeaderImage finds this program.
                    getOneParticipant(participantId);
                    mShow = new Show();
                    mShow.setId(showId);
                    mShow.setProgram(programId);
                    // Posted to the main looper, so the menu is rebuilt on a later pass and not
                    // during intent handling.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            invalidateOptionsMenu();
                        }
                    });
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    Timber.d(e.getMessage());
                }
            }
        }
        // Later getIntent calls return this newest intent, not the one the activity was created
        // with.
        setIntent(intent);
        if (null != intent && null != intent.getExtras()) {
            // Needs mShow, set either from the URI above or from the BUNDLE_SHOW extra; an ignored
            // link leaves it null, and then no push event is logged.
            if (mShow != null && intent.getExtras().getInt(EXTRA_FROM_NOTIFICATION, 0) == 1) {
                sendAnalitickEvent(mShow.getProgram());
            }
        }

    }

    /**
     * Looks the program up by id into the shared fullProgram field and logs the event to both
     * Firebase and Answers under the same name.
     */
    private void sendAnalitickEvent(int id) {
        fullProgram = Utils.findType(programStorage.getPrograms(), id);
        String itemName = fullProgram == null ? "UNKNOWN_OpenPush_DETAIL_PARTICIPANT"
                : fullProgram.getName();
        // Names under 100 characters are sent to Answers whole; longer ones are cut to the first
        // 95 and trimmed. For example, a 120-character name becomes 95 characters, while Firebase
        // still gets the full name.
        int lenth = itemName.length() < 100 ? itemName.length()
                : 95;
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        bundle.putString("customAttribute", itemName);

        mFirebaseAnalytics.logEvent("OpenPush", bundle);
        Answers.getInstance().logCustom(new CustomEvent("OpenPush")
                .putCustomAttribute("OpenPush", itemName.substring(0, lenth).trim()));
    }

    private void createGoogleApiClient() {
        // enableAutoManage ties connecting and disconnecting to this activity's lifecycle and
        // routes failures to onConnectionFailed below.
        mGoogleApiClient = new GoogleApiClient.Builder(this.getApplicationContext())
                .addApi(AppInvite.API)
                .enableAutoManage(this /* FragmentActivity */,
                        this /* OnConnectionFailedListener */).build();

        // Asks for invitation data with no launching activity and auto-launch disabled.
        AppInvite.AppInviteApi.getInvitation(mGoogleApiClient, null, false);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from a child screen. With a deep link,
        // mParticipants is still null on the first start, so nothing is logged then.
        sendAnaliticks();
    }

    private void sendAnaliticks() {
        if (mParticipants != null) {
            if (mParticipants.getName() == null) {
                // A null name becomes empty so the replace calls and concatenations below don't
                // throw.
                mParticipants.setName("");

            }
            if (mShow != null) {
                FullProgram program = mProgramUtils.findFullProgram(mShow.getProgram());
                if (program != null) {

                    Map<String, String> contentType = new HashMap<>();
                    contentType.put("page", "Учасники -" + mParticipants.getName().replace(",", "_").replace(":", "_"));
                    contentType.put("category", "Учасники".replace(",", "_").replace(":", "_"));
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, program.getName() + " Учасники - " + mParticipants.getName());
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Учасники");
                    Answers.getInstance().logContentView(new ContentViewEvent().putContentName(program.getName() + "Учасники - " + mParticipants.getName())
                            .putContentType("Учасники"));
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                    // A second content-view event for the backdrop banner is logged only when the
                    // program has an avatar background.
                    if (program != null) {
                        if (program.getUserAvatarBackground() != null) {
                            Bundle bannerBundle = new Bundle();
                            bannerBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, program.getName() + "-Учасники - Детальніше - Банер");
                            bannerBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Учасники");
                            Answers.getInstance().logContentView(new ContentViewEvent().putContentName(program.getName() + "-Учасники - Детальніше - Банер")
                                    .putContentType("Учасники"));
                            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bannerBundle);

                        }
                    }
                }
                if (program != null) {
                    // isProgramContentBanner reads the fullProgram field rather than the local
                    // program, so it is false until initHeaderImage or sendAnalitickEvent has set
                    // that field.
                    if (isProgramContentBanner()) {

                        Map<String, String> contentType = new HashMap<>();
                        contentType.put("page", "Учасники -" + mParticipants.getName().replace(",", "_").replace(":", "_") + "  - Банер");
                        contentType.put("category", "Учасники".replace(",", "_").replace(":", "_"));
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, program.getName() + " Учасники - " + mParticipants.getName() + "  - Банер");
                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Учасники");
                        Answers.getInstance().logContentView(new ContentViewEvent().putContentName(program.getName() + "Учасники - " + mParticipants.getName() + "  - Банер")
                                .putContentType("Учасники"));
                        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                    }
                }
            }
        }
    }

    /**
     * Needs fullProgram to be set, because the event name is built from its transliterated name
     * plus "_AvatarBackTap".
     */
    private void sendAnalyticBannerEvent() {
        Bundle bundle = new Bundle();
        String buttonName = UtilsKotlinKt.calmeniaTransliterate(fullProgram.getName()) + "_AvatarBackTap";
        mFirebaseAnalytics.logEvent(buttonName, bundle);
        Answers.getInstance().logCustom(new CustomEvent(buttonName));
    }

    private void sendAnalyticEvent() {
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("LeBoutiqueClickParticipDetails", bundle);
        Answers.getInstance().logCustom(new CustomEvent("LeBoutiqueClickParticipDetails"));
    }

    /**
     * Delivered on the main thread by EventBus; logs the shop click and then performs the normal
     * back action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pressBack(BackToBannerEvent event) {
        sendAnalyticEvent();
        super.onBackPressed();
    }

    private void getOneParticipant(int id) {
        // bindToLifecycle ends the request when the activity is destroyed; the network call runs
        // on the io scheduler and the result is handled on the main thread.
        api.getParticipant(id + "")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null) {
                        // The thrown HttpException is passed on to the error consumer below, which
                        // shows a toast only for codes 500 and above.
                        if (!response.isSuccessful()) throw new HttpException(response);
                        // Runs before the adapter is built so fullProgram and the banner flag are
                        // resolved from the deep-link program.
                        initHeaderImage();
                        mParticipants = response.body();
                        mParticipantsDetailRecyclerView.setLayoutManager(new NpaLinearLayoutManager(DetailParticipantActivity.this));
                        mAdapter = new DetailParticipantAdapter(fullProgram, mParticipantDetail, mParticipants, isProgramContentBanner());
                        mAdapter.setDetailParticipantsCallback(DetailParticipantActivity.this);
                        mParticipantsDetailRecyclerView.setAdapter(mAdapter);
                        mParticipantRefreshLayout.setRefreshing(false);
                        initViews(mParticipants);
                        // When the participant came from extras, initData has already created
                        // mObservable, so the guard starts the database stream and sync only once.
                        if (mParticipants != null && mObservable == null) {
                            mObservable = mRepository.getDbObservableDetailParticipants(mParticipants.getId());
                            loadFromDB();
                            fetchUpdates(true);
                        }
                    }
                }, throwable -> {
                    // Client errors and non-HTTP failures are only logged, with no message shown
                    // to the user.
                    if (throwable instanceof HttpException) {
                        HttpException exception = (HttpException) throwable;
                        if (exception.code() >= 500) {
                            Toast.makeText(DetailParticipantActivity.this, getString(R.string.not_response), Toast.LENGTH_LONG).show();
                        }
                    }
                    Timber.d(throwable.getMessage());
                });
    }

    private void initData() {
        if (getIntent() != null) {
            mParticipants = getIntent().getParcelableExtra(BUNDLE_PARTICIPANT);
            mShow = getIntent().getParcelableExtra(BUNDLE_SHOW);
            if (mParticipants != null) {
                mObservable = mRepository.getDbObservableDetailParticipants(mParticipants.getId());
                // Runs only for a participant passed in extras; a deep link fills mParticipants
                // later in getOneParticipant.
                mObservable.unsubscribeOn(Schedulers.computation());

                initViews(mParticipants);

                Long timeNow = System.currentTimeMillis() / MILISECONDS_DIVIDER;
                Long lastTimeTimeFetch = sharedPreferencesHelper.getTimeDetailPartisipant(mParticipants.getId());
                // Both times are in seconds. For example, now 1000 and last fetch 950 gives 50, so
                // only the database is read; last fetch 900 gives 100, so a synced refresh runs
                // and 1000 is stored. abs keeps a clock set backwards from blocking refreshes.
                Long checkTime = Math.abs(timeNow - lastTimeTimeFetch);


                if (checkTime > SIXTY_SECONDS) {
                    loadFromDB();
                    fetchUpdates(true);
                    sharedPreferencesHelper.writeTimeDetailPartisipant(mParticipants.getId(), timeNow);
                } else {
                    loadFromDB();
                }
            }
        }
    }

    private void initViews(Participants participants) {

        // Called from both initData and getOneParticipant, so the toolbar setup runs again for a
        // deep-linked participant.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getString(R.string.participant_news));

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);


        mToolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
        // Pull-to-refresh asks the repository for an update without sync; new items arrive through
        // the database stream, not through this call.
        mParticipantRefreshLayout.setOnRefreshListener(() -> fetchUpdates(false));

        initHeaderImage();
        mParticipantsDetailRecyclerView.setLayoutManager(new NpaLinearLayoutManager(this));
        // setPagination reads mAdapter, so it is called only once an adapter exists.
        if (mAdapter != null) {
            mParticipantsDetailRecyclerView.setAdapter(mAdapter);
            setPagination();
        }
        mParticipantRefreshLayout.setRefreshing(false);
    }

    private void initAdView() {

        if (onAdFailedToLoad) {
            setMargin(mParticipantRefreshLayout, 0);
            return;
        }

        if (mShow == null) {
            return;
        }
        // This local variable hides the fullProgram field, which is left unchanged here.
        FullProgram fullProgram = mProgramUtils.findFullProgram(mShow.getProgram());

        if (AdsManager.Companion.checkAddAsd(fullProgram)) {
            mAdView = new PublisherAdView(this);
            mAdView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.d("MyApp", "Banner Ads is loaded");

                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Log.d("MyApp", "Banner Ads is closed");
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    Log.d("MyApp", "Banner Ads is opened");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.d("MyApp", "Banner Ads is failed to load with error -  " + errorCode);
                    setMargin(mParticipantRefreshLayout, 0);
                    onAdFailedToLoad = true;
                }
            });
            mAdView.setAdSizes(AdSize.SMART_BANNER);
            // The ad unit id comes from the program, so each program can use its own banner unit.
            mAdView.setAdUnitId(fullProgram.getDfpBannerAndroid());
            mAdContainer.addView(mAdView);

            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
            // Keeps the ad container drawn above the list.
            mAdContainer.bringToFront();

            // Reserves 50 dp below the list for the banner; the failure callback sets it back to
            // 0.
            setMargin(mParticipantRefreshLayout, AD_BANNER_HEIGTH);
        } else {
            setMargin(mParticipantRefreshLayout, 0);

        }
    }

    private void setMargin(View view, int dp) {
        // Converts dp to pixels using the display density and truncates to int; for example, 50 dp
        // at density 2.0 gives 100 px.
        final int scale = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
        // Sets only the bottom margin and zeroes the other three; views whose params carry no
        // margins are left as they are.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(
                    0, 0, 0, scale);
            view.requestLayout();
        }
    }

    private void initHeaderImage() {
        if (mShow != null) {
            // Refreshes the shared fullProgram field from the program list for the current show.
            fullProgram = Utils.findType(programStorage.getPrograms(), mShow.getProgram());

            if (fullProgram != null && fullProgram.getHeaderColor() != null) {
                // The header colour string is parsed with Color.parseColor, which accepts forms
                // such as "#RRGGBB".
                int mDefaultColor = Color.parseColor(fullProgram.getHeaderColor());
                // An alpha of 0 paints the status bar in the plain header colour with no dark
                // overlay.
                StatusBarUtil.setColor(this, mDefaultColor, 0);
                mBackdrop.setBackgroundColor(mDefaultColor);
            }
        }

    }

    /**
     * True if any tab of the program has type TAB_MY_POINTS. False while fullProgram is unknown.
     */
    private boolean isProgramContentBanner() {
        boolean isBanner = false;
        if (fullProgram == null) return isBanner;
        List<FullProgram.TabTypes> tabTypes = fullProgram.getTabTypes();
        for (int i = 0; i < fullProgram.getTabTypes().size(); i++) {
            FullProgram.TabTypes tabType = fullProgram.getTabTypes().get(i);
            // Each tab's type must be non-null here, because equals is called on it.
            String type = tabType.getType();
            if (type.equals(TAB_MY_POINTS)) {
                isBanner = true;
            }
        }
        return isBanner;

    }

    @Override
    public void clickBackdrop(String link) {
        sendAnalyticBannerEvent();
        if (link != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position must index mParticipantDetail, the same list the adapter shows.
        DetailParticipants model = mParticipantDetail.get(position);
        Intent detailIntent = new Intent(this, DetailParticipantVideoViewPagerActivity.class);
        detailIntent.putExtra(BUNDLE_SHOW, mShow);
        detailIntent.putExtra(BUNDLE_PARTICIPANT, mParticipants);
        detailIntent.putExtra(BUNDLE_DETAIL_PARTICIPANT, model);
        detailIntent.putExtra(BUNDLE_DETAIL_PARTICIPANT_POSUTION, position);
        // The pager receives the show, the participant, the tapped item and its position.
        startActivity(detailIntent);
    }

    @Override
    public void onMoreInformationClick() {
        Intent detailIntent = new Intent(this, MoreInformationParticipantActivity.class);
        detailIntent.putExtra(BUNDLE_PARTICIPANT, mParticipants);
        detailIntent.putExtra(BUNDLE_SHOW, mShow);
        detailIntent.putExtra(BUNDLE_BANNER, isProgramContentBanner());
        // Started for a result, so returning from that screen finishes this one as well.
        startActivityForResult(detailIntent, REQUEST_TAP_BANNER);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // The share menu appears only for a website URL that is not blank after trimming;
        // otherwise the menu without sharing is used.
        if (mParticipants != null && mParticipants.getWebsite_url() != null && !"".equals(mParticipants.getWebsite_url().trim())) {

            menuInflater.inflate(R.menu.detail_participant, menu);

            /**Заголовок растягивается на всю ширину тулбара*/
            Toolbar.LayoutParams lp = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, 0);
            mTitle.setLayoutParams(lp);

            MenuItem share = menu.findItem(R.id.menu_item_share);
            // The provider is created from the menu item and cleared again in onPause, so each
            // menu rebuild sets a fresh share intent.
            mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(share);
            MenuItemCompat.setActionProvider(share, mShareActionProvider);
            if (mShareActionProvider != null) {
                mShareActionProvider.setShareIntent(createShareIntent());
            }
        } else {
            menuInflater.inflate(R.menu.detail_news_no_share, menu);

        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_TAP_BANNER is handled, and it finishes this activity whatever the result
        // code.
        switch (requestCode) {
            case REQUEST_TAP_BANNER:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        if (mDiskSubscription != null) {
            // Stops database emissions. onResume subscribes to the database again.
            mDiskSubscription.unsubscribe();
        }
        if (mShareActionProvider != null) {
            mShareActionProvider.setOnShareTargetSelectedListener(null);
            mShareActionProvider = null;
        }
        super.onPause();
        if (mAdView != null) {
            // The banner is paused after super.onPause, and it is resumed in onResume.
            mAdView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes again only when an earlier database subscription exists and was stopped by
        // onPause; the first subscription comes from initData or getOneParticipant.
        if (mObservable != null && mDiskSubscription != null && mDiskSubscription.isUnsubscribed()) {
            loadFromDB();
        }
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered first so no EventBus event reaches the activity while it is being torn
        // down.
        EventBus.getDefault().unregister(this);
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        if (pagingSubscription != null && !pagingSubscription.isUnsubscribed()) {
            pagingSubscription.unsubscribe();
        }
        if (mParticipantsDetailRecyclerView != null) {
            // Detaching the adapter releases the RecyclerView's hold on it and its callback to
            // this activity.
            mParticipantsDetailRecyclerView.setAdapter(null);
        }
        super.onDestroy();
        if (mAdView != null) {
            // The banner is destroyed after super.onDestroy.
            mAdView.destroy();
        }
    }

    private void loadFromDB() {
        // Each emission is the full database list for the participant; it is read on io and
        // applied on the main thread until onPause or destruction.
        mDiskSubscription = mObservable
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DetailParticipants>>() {
                    @Override
                    public void call(List<DetailParticipants> root) {
                        // On the first emission the adapter is built around the shared list; later
                        // emissions are merged into it.
                        if (mParticipantDetail.size() == 0) {//первый старт
                            mParticipantDetail.addAll(root);
                            Collections.sort(mParticipantDetail, new Comparator<DetailParticipants>() {

                                public int compare(DetailParticipants leftSide, DetailParticipants rightSide) {

                                    // Sorts newest first by published date; for example, items
                                    // dated 5 and 9 end up as 9, then 5, and equal dates keep
                                    // their relative order.
                                    if (rightSide.getPublishedDate() < leftSide.getPublishedDate()) {
                                        return -1;
                                    } else if (rightSide.getPublishedDate() > leftSide.getPublishedDate()) {
                                        return 1;
                                    }
                                    return 0;
                                }
                            });
                            mParticipantsDetailRecyclerView.setLayoutManager(new NpaLinearLayoutManager(DetailParticipantActivity.this));
                            mAdapter = new DetailParticipantAdapter(fullProgram, mParticipantDetail, mParticipants, isProgramContentBanner());
                            mAdapter.setDetailParticipantsCallback(DetailParticipantActivity.this);
                            mParticipantsDetailRecyclerView.setAdapter(mAdapter);
                            mParticipantRefreshLayout.setRefreshing(false);
                        } else {

                            // The LinkedHashSet drops duplicates by the items' equals and
                            // hashCode. Items from the new emission go in first, so an older equal
                            // copy is not added again.
                            Set<DetailParticipants> set = new LinkedHashSet<>(root);
                            set.addAll(mParticipantDetail);
                            mParticipantDetail.clear();
                            mParticipantDetail.addAll(set);

                            Collections.sort(mParticipantDetail, new Comparator<DetailParticipants>() {

                                public int compare(DetailParticipants leftSide, DetailParticipants rightSide) {

                                    if (rightSide.getPublishedDate() < leftSide.getPublishedDate()) {
                                        return -1;
                                    } else if (rightSide.getPublishedDate() > leftSide.getPublishedDate()) {
                                        return 1;
                                    }
                                    return 0;
                                }
                            });
                        }

                        // mAdapter is non-null here, because the first emission into an empty list
                        // always creates it.
                        mAdapter.notifyDataSetChanged();
                        mParticipantRefreshLayout.setRefreshing(false);

                        /**Проверяем сколько пришло айтемов с запроса,
                         * если меньше лимита, то убираем прогресс*/
                        if (root.size() == LIMIT) {
                            mAdapter.showProgress();
                        } else {
                            mAdapter.hideProgress();
                        }

                        /** если пэйджинг не запущен - включаем его*/
                        if (pagingSubscription == null) {
                            setPagination();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {

                        // Errors are sent to Crashlytics and stop the refresh spinner; the HTTP
                        // check only applies if the stream fails with an HttpException.
                        Crashlytics.logException(e);
                        Timber.d("ERROR DB :" + e.getMessage());

                        if (e instanceof HttpException) {
                            HttpException exception = (HttpException) e;
                            if (exception.code() >= 500) {
                                Toast.makeText(DetailParticipantActivity.this, getString(R.string.not_response), Toast.LENGTH_LONG).show();
                            }
                        }
                        Timber.d(e.getMessage());
                        mParticipantRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Returns nothing; fresh data reaches the screen only as a new emission of mObservable. Needs
     * mParticipants to be non-null.
     */
    private void fetchUpdates(boolean sync) {
        if (sync) {
            // Startup refreshes use the synced update, and pull-to-refresh uses the update without
            // sync.
            mRepository.updateRepoDetailParticipants(mParticipants.getId());
        } else {
            mRepository.updateRepoDetailParticipantsWithoutSync(mParticipants.getId());
        }
    }

    private void setPagination() {

        // Fewer than ONE_PAGE_LIMIT items means the first page was already short, so there is no
        // further page to request.
        if (mAdapter.getItemCount() < ONE_PAGE_LIMIT) {
            return;
        }

        // Page requests are built from the current show, participant and repository.
        EmulateResponseManager manager = new EmulateResponseManager(mShow, mParticipants, mRepository);

        // PaginationTool watches the RecyclerView's scrolling and asks the manager for the next
        // page in LIMIT-sized steps; bindToLifecycle ends it on destruction.
        pagingSubscription = PaginationTool.buildPagingObservable(
                mParticipantsDetailRecyclerView,
                nextPage -> manager.getDetailParticipantsResponse(nextPage))
                .setLimit(LIMIT)
                .build()
                .getPagingObservable()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<DetailParticipantsV2List>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d(e.getMessage());
                        mAdapter.hideProgress();
                        // Resetting the field lets the next database emission start pagination
                        // again.
                        pagingSubscription = null;
                        Toast.makeText(DetailParticipantActivity.this, getString(R.string.not_response), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(Response<DetailParticipantsV2List> response) {
                        // A full page of 20 keeps the footer because more may follow; for example,
                        // a page of 7 hides it as the last page.
                        if (response.body().getDetailParticipantsList().size() < LIMIT) {
                            mAdapter.hideProgress();
                        } else {
                            mAdapter.showProgress();
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrool(OnScroolPartisipantNewsEvent event) {

        mParticipantsDetailRecyclerView.getLayoutManager().scrollToPosition(event.getPosution());
    }

    /**
     * Used only after onCreateOptionsMenu has checked that the website URL is not blank; the URL
     * is shared as plain text with an empty subject.
     */
    private Intent createShareIntent() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, mParticipants.getWebsite_url());
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        return shareIntent;
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
