package ua.calmenia.ui.show_new;

import android.arch.lifecycle.ViewModelProvider;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaeger.library.StatusBarUtil;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.novoda.merlin.Merlin;
import com.novoda.merlin.NetworkStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import net.galravia.sdk.GalraviaRecognition;
import net.galravia.sdk.recognition.DMEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ua.calmenia.App;
import ua.calmenia.BuildConfig;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.models.promocodes.PromoCodes;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.api.models.user.profille.UserProfileResponse;
import ua.calmenia.db.DBHelper;
import ua.calmenia.db.ProgramStorage;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.db.cashe.ObservableSecondScreenRepo;
import ua.calmenia.db.model.UserDB;
import ua.calmenia.events.ConnectIntenetConnectionEvent;
import ua.calmenia.events.DisconnectIntenetConnectionEvent;
import ua.calmenia.events.EnableRightIcon;
import ua.calmenia.events.EnterEvent;
import ua.calmenia.events.GetUserDataEvent2;
import ua.calmenia.events.HideToolbarTitle;
import ua.calmenia.events.HowWorksEvent;
import ua.calmenia.events.InviteEvent;
import ua.calmenia.events.LogOutShowEvent;
import ua.calmenia.events.NewPushEvent;
import ua.calmenia.events.OnBadgeEvent;
import ua.calmenia.events.ReportBugEvent;
import ua.calmenia.events.RulesEvent;
import ua.calmenia.events.SentFcmEvent;
import ua.calmenia.events.ShowDiscountsEvent;
import ua.calmenia.events.ShowFinishRegistrationDialogEvent;
import ua.calmenia.events.ShowPromoCodeDialogEvent;
import ua.calmenia.events.ShowSettingsNotificationEvent;
import ua.calmenia.events.ShowToolbarTitle;
import ua.calmenia.events.SubscribeEvent;
import ua.calmenia.events.UpdateColorBellEvent;
import ua.calmenia.events.UpdateListColorBellsEvent;
import ua.calmenia.login.FbLoginManager;
import ua.calmenia.login.GPlusLoginManager;
import ua.calmenia.login.TwitterLoginManager;
import ua.calmenia.login.VkLoginManager;
import ua.calmenia.ui.confirm_phone_number.ConfirmationPhoneActivity;
import ua.calmenia.ui.content.ContentFragment;
import ua.calmenia.ui.content.mypoints.CopyPromoCodeDialog;
import ua.calmenia.ui.content.questions.question4.QuestionFourFragment;
import ua.calmenia.ui.discounts.DiscountsFragment;
import ua.calmenia.ui.login.LoginActivity;
import ua.calmenia.ui.settings_notification.BellImageView;
import ua.calmenia.ui.settings_notification.SettingNotificationActivity;
import ua.calmenia.ui.splash.SplashActivity;
import ua.calmenia.ui.userprofile.TermsActivity;
import ua.calmenia.ui.views.CustomDrawerDividerItem;
import ua.calmenia.ui.views.CustomDriverItem;
import ua.calmenia.ui.views.DownTimerLayout;
import ua.calmenia.ui.views.OfflineView;
import ua.calmenia.ui.views.glide.GlideUrlWithToken;
import ua.calmenia.utils.AdsActivitiesCounterHelper;
import ua.calmenia.utils.Connectivity;
import ua.calmenia.utils.DateUtils;
import ua.calmenia.utils.NumberUtils;
import ua.calmenia.utils.ProgramUtils;
import ua.calmenia.utils.StringFormatUtils;
import ua.calmenia.utils.Utils;
import ua.calmenia.utils.UtilsKotlinKt;

/**
 * The app's hub. It lists the shows from the local cache (the first one as the big card with its
 * countdown, the rest below), refreshes them and the programs on pull, hosts the drawer, and shows
 * one show's ContentFragment or the discounts in its container, as a tap, a push or a deep link
 * asks.
 */
public class ShowActivity extends BaseShowActivity implements OnShowDetailListener,
        GoogleApiClient.OnConnectionFailedListener, QuestionFourFragment.OnBadgeListener {

    public static final String EXTRA_SHOW = SplashActivity.EXTRA_SHOW;
    public static final String EXTRA_POLL_ID = SplashActivity.EXTRA_POLL_ID;
    public static final String EXTRA_POLL_TYPE = SplashActivity.EXTRA_POLL_TYPE;
    public static final String EXTRA_SHOW_DISCOUNTS = "extra:show_discounts";
    public static final String EXTRA_FROM_NOTIFICATION = "extra:from_notification";
    public static final String ACTION_MAIN = "ua.calmenia.intent.action.main";
    public static final String ACTION_CONTENT = "ua.calmenia.intent.action.content";

    /**
     * A content link reads ".../content/<program>/<show>": after splitting on "/", the program id
     * is at 4 and the show id at 5, as SimpleFirechatMessagingService reads them.
     */
    private static final int LINK_PROGRAM_POSITION = 4;
    private static final int LINK_SHOW_POSITION = 5;
    private static final long MILLISECONDS_IN_SECOND = 1000L;

    private static final long DRAWER_LOGIN = 1;
    private static final long DRAWER_LOGOUT = 2;
    private static final long DRAWER_REGISTER = 3;
    private static final long DRAWER_DISCOUNTS = 4;
    private static final long DRAWER_PROMO_CODE = 5;
    private static final long DRAWER_NOTIFICATION_SETTINGS = 6;
    private static final long DRAWER_HOW_WORKS = 7;
    private static final long DRAWER_RULES = 8;
    private static final long DRAWER_INVITE = 9;
    private static final long DRAWER_REPORT_BUG = 10;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.card_layout)
    LinearLayout mCardLayout;
    @BindView(R.id.info)
    View mInfoView;
    @BindView(R.id.offline)
    View mOfflineView;
    @BindView(R.id.description_tv)
    TextView description;
    @BindView(R.id.date_tv)
    TextView date;
    @BindView(R.id.title_tv)
    TextView title;
    @BindView(R.id.preview_iv)
    ImageView preview;
    @BindView(R.id.top)
    FrameLayout top;
    @BindView(R.id.wait_next_show_tv)
    View waitNextShow;
    @BindView(R.id.next_show_rv)
    RecyclerView mNextViewPager;
    @BindView(R.id.online_tape)
    TextView onlineTape;
    @BindView(R.id.down_timer)
    DownTimerLayout downTimerLayout;
    @BindView(R.id.remind_tv)
    BellImageView remindImageView;
    @BindView(R.id.cv)
    View mHeaderCard;
    @BindView(R.id.rigth_icon)
    ImageView rightIcon;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.toolbar_title)
    TextView mTitle;

    @Inject
    FbLoginManager fbLoginManager;
    @Inject
    TwitterLoginManager twitterLoginManager;
    @Inject
    VkLoginManager vkLoginManager;
    @Inject
    GPlusLoginManager gPlusLoginManager;
    @Inject
    ViewModelProvider.Factory factory;
    @Inject
    FirebaseAnalytics mFirebaseAnalytics;
    @Inject
    Api api;
    @Inject
    AdsActivitiesCounterHelper adsActivitiesCounterHelper;
    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;
    @Inject
    DBHelper dbHelper;
    @Inject
    ObservableSecondScreenRepo mRepository;
    @Inject
    ProgramUtils mProgramUtils;
    @Inject
    ProgramStorage programStorage;

    /**
     * Opened by ContentFragment's navigation button.
     */
    public Drawer drawerResult;

    /**
     * The last connectivity Merlin reported; null until it has reported one. ContentFragment reads
     * it to set up its offline view.
     */
    public NetworkStatus mNetworkStatus;

    private View mContentContainer;
    private NextShowCardAdapter mAdapter;
    private Show mCurrentShow;
    private final List<Show> mShows = new ArrayList<>();
    private GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseShowActivity binds Merlin in super.onCreate; the callbacks are registered below, once
        // the views they touch are bound and the bus is registered.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        ButterKnife.bind(this);
        App.getComponent().inject(this);

        initToolbar();
        initDrawer();
        initViews();

        EventBus.getDefault().register(this);
        registerNetworkCallbacks();

        loadShows();
        updateShows();
        createGoogleApiClient();

        // After a recreation the fragment manager has restored the container already.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
        updateContainerVisibility();
    }

    @Override
    protected Merlin createMerlin() {
        return new Merlin.Builder()
                .withConnectableCallbacks()
                .withDisconnectableCallbacks()
                .withBindableCallbacks()
                .build(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // launchMode singleTask: a push, a deep link or a back press in another screen brings this
        // instance back with new extras.
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user may have logged in or out in another screen.
        updateDrawerItems();
        // While this screen is in front, offers recognition events come straight here; the ones
        // sent meanwhile were queued by GalraviaRecognition.
        GalraviaRecognition.MANAGER.setOffersEventsCallback(event -> runOnUiThread(() -> onOffersEvent(event)));
        processMissedOffersEvents();
    }

    @Override
    protected void onPause() {
        GalraviaRecognition.MANAGER.setOffersEventsCallback(null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        downTimerLayout.stop();
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (drawerResult != null && drawerResult.isDrawerOpen()) {
            drawerResult.closeDrawer();
        } else {
            // Pops the show or discounts page back to the list, or leaves the app from the list.
            super.onBackPressed();
        }
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        // The title is the toolbar_title view, so the action bar's own title stays off.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.header_color), 0);
    }

    private void initDrawer() {
        // The drawer wraps the content view, so it is built after setContentView. Its toggle
        // becomes the toolbar's navigation button.
        drawerResult = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(mToolbar)
                .withActionBarDrawerToggle(true)
                .withSelectedItem(-1)
                .withOnDrawerItemClickListener((view, position, drawerItem) -> {
                    if (drawerItem != null) {
                        onDrawerItemClick(drawerItem.getIdentifier());
                    }
                    // false lets the drawer close after the click.
                    return false;
                })
                .build();
        updateDrawerItems();
    }

    /**
     * Login for a guest; logout, and the phone confirmation while no phone is confirmed, for a
     * user. The rest is the same for both.
     */
    private void updateDrawerItems() {
        List<IDrawerItem> items = new ArrayList<>();
        if (sharedPreferencesHelper.getToken() == null) {
            items.add(createDrawerItem(DRAWER_LOGIN, R.string.login));
        } else {
            items.add(createDrawerItem(DRAWER_LOGOUT, R.string.drawer_logout));
            if (sharedPreferencesHelper.getPhone() == null) {
                items.add(createDrawerItem(DRAWER_REGISTER, R.string.phone_confirmation));
            }
        }
        items.add(new CustomDrawerDividerItem());
        items.add(createDrawerItem(DRAWER_DISCOUNTS, R.string.discounts));
        items.add(createDrawerItem(DRAWER_PROMO_CODE, R.string.drawer_promo_codes));
        items.add(createDrawerItem(DRAWER_NOTIFICATION_SETTINGS, R.string.notification_settings));
        items.add(new CustomDrawerDividerItem());
        items.add(createDrawerItem(DRAWER_HOW_WORKS, R.string.how_it_works));
        items.add(createDrawerItem(DRAWER_RULES, R.string.drawer_rules));
        items.add(createDrawerItem(DRAWER_INVITE, R.string.drawer_invite));
        items.add(createDrawerItem(DRAWER_REPORT_BUG, R.string.drawer_report_bug));
        drawerResult.setItems(items);
    }

    private CustomDriverItem createDrawerItem(long identifier, int name) {
        return new CustomDriverItem()
                .withIdentifier(identifier)
                .withName(name)
                .withSelectable(false);
    }

    /**
     * Each item posts its event; the handlers below open the screen.
     */
    private void onDrawerItemClick(long identifier) {
        EventBus bus = EventBus.getDefault();
        if (identifier == DRAWER_LOGIN) {
            bus.post(new EnterEvent());
        } else if (identifier == DRAWER_LOGOUT) {
            bus.post(new LogOutShowEvent());
        } else if (identifier == DRAWER_REGISTER) {
            bus.post(new ShowFinishRegistrationDialogEvent());
        } else if (identifier == DRAWER_DISCOUNTS) {
            bus.post(new ShowDiscountsEvent());
        } else if (identifier == DRAWER_PROMO_CODE) {
            bus.post(new ShowPromoCodeDialogEvent());
        } else if (identifier == DRAWER_NOTIFICATION_SETTINGS) {
            bus.post(new ShowSettingsNotificationEvent());
        } else if (identifier == DRAWER_HOW_WORKS) {
            bus.post(new HowWorksEvent());
        } else if (identifier == DRAWER_RULES) {
            bus.post(new RulesEvent());
        } else if (identifier == DRAWER_INVITE) {
            bus.post(new InviteEvent());
        } else if (identifier == DRAWER_REPORT_BUG) {
            bus.post(new ReportBugEvent());
        }
    }

    private void initViews() {
        mContentContainer = findViewById(R.id.content_container);
        mNextViewPager.setLayoutManager(new LinearLayoutManager(this));
        mNextViewPager.setNestedScrollingEnabled(false);
        mSwipeRefreshLayout.setOnRefreshListener(this::updateShows);
        mHeaderCard.setOnClickListener(v -> {
            if (mCurrentShow != null) {
                onClickShow(mCurrentShow);
            }
        });
        remindImageView.setOnClickListener(v -> {
            if (mCurrentShow != null) {
                onShowNotificationSetting(mCurrentShow);
            }
        });
        // When the countdown reaches the show's start the card is drawn again, now on air.
        downTimerLayout.setOnFinishListener(() -> {
            if (mCurrentShow != null) {
                showCurrentShow(mCurrentShow);
            }
        });
        rightIcon.setVisibility(View.GONE);
        getSupportFragmentManager().addOnBackStackChangedListener(this::updateContainerVisibility);
    }

    /**
     * Merlin's callbacks become the connectivity events that this screen and ContentFragment
     * handle.
     */
    private void registerNetworkCallbacks() {
        registerConnectable(() -> {
            mNetworkStatus = NetworkStatus.newAvailableInstance();
            EventBus.getDefault().post(new ConnectIntenetConnectionEvent());
        });
        registerDisconnectable(() -> {
            mNetworkStatus = NetworkStatus.newUnavailableInstance();
            EventBus.getDefault().post(new DisconnectIntenetConnectionEvent());
        });
        registerBindable(networkStatus -> {
            mNetworkStatus = networkStatus;
            // Online is what the screen starts as, so only being offline needs telling.
            if (!networkStatus.isAvailable()) {
                EventBus.getDefault().post(new DisconnectIntenetConnectionEvent());
            }
        });
    }

    private void createGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this.getApplicationContext())
                .addApi(AppInvite.API)
                .enableAutoManage(this, this)
                .build();

        // An invitation that opened the app is handed to InviteResultCallback, which calls
        // useInvitation and starts the invitation's deep link itself.
        AppInvite.AppInviteApi.getInvitation(mGoogleApiClient, this, false)
                .setResultCallback(new InviteResultCallback(this, getIntent()));
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Toast.makeText(this, getString(R.string.services_error) + connectionResult.getErrorCode(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Records that the app was opened from an invitation.
     */
    public void useInvitation(String invitationId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, invitationId);
        mFirebaseAnalytics.logEvent("UseInvitation", bundle);
        Answers.getInstance().logCustom(new CustomEvent("UseInvitation")
                .putCustomAttribute("UseInvitation", String.valueOf(invitationId)));
    }

    /**
     * Takes the offers recognition events GalraviaRecognition queued while no screen listened.
     */
    public void processMissedOffersEvents() {
        for (DMEvent event : GalraviaRecognition.MANAGER.getOffersMissedEvents()) {
            onOffersEvent(event);
        }
    }

    /**
     * Recognised offers are notified by CalmeniaRecognitionService itself; here only the failures
     * reach the user.
     */
    private void onOffersEvent(DMEvent event) {
        switch (event.getType()) {
            case NO_RECORD_AUDIO_PERMISSION:
                Toast.makeText(this, getString(R.string.no_mic_permission_warning), Toast.LENGTH_LONG).show();
                break;
            case CORRUPTED_RECOGNIZER:
                Timber.e("offers recognizer could not start");
                break;
            default:
                Timber.d("offer recognized %s", event.getPayload());
                break;
        }
    }

    /**
     * A show and its poll from a push (SplashActivity or the notification), the discounts from
     * DiscountWebViewActivity, or a content or main deep link.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Show show = intent.getParcelableExtra(EXTRA_SHOW);
        if (intent.getIntExtra(EXTRA_FROM_NOTIFICATION, 0) == 1) {
            sendOpenPushAnalytics(show);
        }
        if (intent.getBooleanExtra(EXTRA_SHOW_DISCOUNTS, false)) {
            showDiscounts();
        } else if (show != null) {
            showContent(show, intent.getLongExtra(EXTRA_POLL_ID, 0), intent.getStringExtra(EXTRA_POLL_TYPE));
        } else if (ACTION_CONTENT.equals(intent.getAction()) && intent.getData() != null) {
            Show linkedShow = findLinkedShow(intent.getData());
            if (linkedShow != null) {
                showContent(linkedShow, 0, "");
            }
        } else if (ACTION_MAIN.equals(intent.getAction())) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * The cached show with the link's id, or one made of the link's show and program ids. Null for
     * a link without both ids.
     */
    private Show findLinkedShow(Uri link) {
        String[] split = link.toString().split("/");
        if (split.length <= LINK_SHOW_POSITION
                || !NumberUtils.isInteger(split[LINK_PROGRAM_POSITION])
                || !NumberUtils.isInteger(split[LINK_SHOW_POSITION])) {
            return null;
        }
        long showId = Integer.parseInt(split[LINK_SHOW_POSITION]);
        for (Show show : mShows) {
            if (show.getId() == showId) {
                return show;
            }
        }
        Show show = new Show();
        show.setId(showId);
        show.setProgram(Integer.parseInt(split[LINK_PROGRAM_POSITION]));
        return show;
    }

    private void sendOpenPushAnalytics(Show show) {
        FullProgram fullProgram = show != null ? Utils.findType(programStorage.getPrograms(), show.getProgram()) : null;
        String itemName = fullProgram == null ? "UNKNOWN_OpenPush_SHOW" : fullProgram.getName();
        // Answers takes at most 100 characters: longer names are cut to 95.
        int lenth = itemName.length() < 100 ? itemName.length() : 95;
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        bundle.putString("customAttribute", itemName);
        mFirebaseAnalytics.logEvent("OpenPush", bundle);
        Answers.getInstance().logCustom(new CustomEvent("OpenPush")
                .putCustomAttribute("OpenPush", itemName.substring(0, lenth).trim()));
    }

    /**
     * The cached shows: first what the table holds, then every list a refresh stores.
     */
    private void loadShows() {
        mRepository.getDbObservableShow()
                .compose(this.<List<Show>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showShows, throwable -> {
                    Crashlytics.logException(throwable);
                    Timber.e("error shows " + throwable.getMessage());
                });
    }

    /**
     * Fetches the shows into the cache (loadShows then draws them) and the programs into
     * ProgramStorage.
     */
    private void updateShows() {
        mSwipeRefreshLayout.setRefreshing(true);
        mRepository.updateRepoShows()
                .compose(this.<String>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                }, throwable -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    Crashlytics.logException(throwable);
                    Timber.e("error update shows " + throwable.getMessage());
                }, () -> mSwipeRefreshLayout.setRefreshing(false));
        api.getProgramList()
                .map(Response::body)
                .compose(this.<ArrayList<FullProgram>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(programs -> {
                    if (programs != null) {
                        programStorage.setPrograms(programs);
                    }
                }, throwable -> Timber.e("error programs " + throwable.getMessage()));
    }

    /**
     * The first show in the server's order is the big card, the others go to the list below it.
     */
    private void showShows(List<Show> shows) {
        mShows.clear();
        mShows.addAll(shows);
        Collections.sort(mShows, (first, second) -> first.getOrder() - second.getOrder());

        List<Show> nextShows = new ArrayList<>();
        if (mShows.isEmpty()) {
            mCurrentShow = null;
            downTimerLayout.stop();
            mHeaderCard.setVisibility(View.GONE);
            waitNextShow.setVisibility(View.VISIBLE);
        } else {
            waitNextShow.setVisibility(View.GONE);
            mHeaderCard.setVisibility(View.VISIBLE);
            showCurrentShow(mShows.get(0));
            nextShows.addAll(mShows.subList(1, mShows.size()));
            // The hint about the bell is shown over the list until it is closed once.
            if (sharedPreferencesHelper.getInfo()
                    && getSupportFragmentManager().findFragmentById(R.id.content_container) == null) {
                mInfoView.setVisibility(View.VISIBLE);
            }
        }
        mAdapter = new NextShowCardAdapter(Glide.with(this), nextShows);
        mAdapter.setOnShowDetailListener(this);
        mNextViewPager.setAdapter(mAdapter);
    }

    /**
     * Dates are in seconds. Before the start the countdown runs; between start and end the card is
     * marked on air.
     */
    private void showCurrentShow(Show show) {
        mCurrentShow = show;
        title.setText(Html.fromHtml(show.getName()));
        if (show.getPublishedDate() != 0) {
            date.setText(Html.fromHtml(StringFormatUtils.timestampToString(show.getPublishedDate(),
                    DateUtils.formatHumanFriendlyShortDateShow(this, show.getPublishedDate()))));
        } else {
            date.setText("");
        }
        description.setText(show.getDescription() != null ? Html.fromHtml(show.getDescription()) : "");

        // Same image choice as NextShowCardAdapter: the bigger image on a fast connection.
        String image = Connectivity.isConnectedFast(this) ? show.getMobile1() : show.getMobile2();
        Glide.with(this)
                .load(new GlideUrlWithToken("" + image, "show_" + show.getId()))
                .placeholder(R.drawable.ic_tele_rectangle_placeholder)
                .dontAnimate()
                .into(preview);

        NextShowCardAdapter.changedColorBell(remindImageView, sharedPreferencesHelper.isFarebaseSubscribe(show.getProgram()));

        long now = System.currentTimeMillis();
        long start = show.getPublishedDate() * MILLISECONDS_IN_SECOND;
        long end = show.getEndPublishedDate() * MILLISECONDS_IN_SECOND;
        if (start > now) {
            onlineTape.setVisibility(View.GONE);
            downTimerLayout.setVisibility(View.VISIBLE);
            downTimerLayout.setTargetTime(start);
        } else {
            downTimerLayout.stop();
            downTimerLayout.setVisibility(View.GONE);
            onlineTape.setVisibility(now < end ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.info)
    void onInfoPressed() {
        // A tap anywhere on the hint closes it, as its button does.
        hideInfoLayout();
    }

    @OnClick(R.id.close)
    void hideInfoLayout() {
        sharedPreferencesHelper.showInfo();
        mInfoView.setVisibility(View.GONE);
    }

    @Override
    public void onClickShow(Show show) {
        showContent(show, 0, "");
    }

    @Override
    public void onShare(View view, Show show) {
        Utils.shareWithChooser(this, show.getWebsite_url());
    }

    /**
     * The artist vote screens tell whether voting is open; ContentFragment shows or hides the
     * vote tab's badge.
     */
    @Override
    public void onShow() {
        EventBus.getDefault().post(new OnBadgeEvent(true));
    }

    @Override
    public void onHide() {
        EventBus.getDefault().post(new OnBadgeEvent(false));
    }

    @Override
    public void onShowNotificationSetting(Show show) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag(TopicsSubscribeDialog.class.getName());
        if (prev != null) {
            ft.remove(prev);
        }
        TopicsSubscribeDialog.newInstance(mProgramUtils.findFullProgram(show.getProgram()), show)
                .show(ft, TopicsSubscribeDialog.class.getName());
    }

    private void showContent(Show show, long pollId, String type) {
        openFragment(ContentFragment.newInstance(show, pollId, type));
    }

    private void showDiscounts() {
        openFragment(new DiscountsFragment());
    }

    /**
     * Pages go on the back stack, so Back returns to the list.
     */
    private void openFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_container, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * The list shows while the container is empty. A show's page brings its own toolbar, so this
     * one hides under it; the discounts keep it for their title and menu.
     */
    private void updateContainerVisibility() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_container);
        if (fragment == null) {
            mContentContainer.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mToolbar.setVisibility(View.VISIBLE);
            mTitle.setText(R.string.app_name);
            mTitle.setVisibility(View.VISIBLE);
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.header_color), 0);
        } else {
            mContentContainer.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mToolbar.setVisibility(fragment instanceof ContentFragment ? View.GONE : View.VISIBLE);
        }
    }

    private void logout() {
        sharedPreferencesHelper.writeToken(null);
        sharedPreferencesHelper.writeEmail(null);
        sharedPreferencesHelper.writePhone(null);
        dbHelper.deleteUserInDB()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                }, Crashlytics::logException);
        updateDrawerItems();
    }

    /**
     * Phone and email go to preferences, the user to the database, as the license and GalraVia
     * screens store a loaded user.
     */
    private void saveUser(UserProfileResponse.User user) {
        UserDB userDB = new UserDB(user);
        sharedPreferencesHelper.writePhone(userDB.getPhone());
        sharedPreferencesHelper.writeEmail(userDB.getEmail());
        dbHelper.saveUserInDB(userDB)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(savedUser -> updateDrawerItems(), Crashlytics::logException);
    }

    private void showCopyPromoCodeDialog(PromoCodes promoCode) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag(CopyPromoCodeDialog.class.getName());
        if (prev != null) {
            ft.remove(prev);
        }
        CopyPromoCodeDialog.newInstance(promoCode, false).show(ft, CopyPromoCodeDialog.class.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connectIntenetConnection(ConnectIntenetConnectionEvent event) {
        mOfflineView.setVisibility(View.GONE);
        updateShows();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void disconnectIntenetConnection(DisconnectIntenetConnectionEvent event) {
        ((OfflineView) mOfflineView).init();
        mOfflineView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showToolbarTitle(ShowToolbarTitle event) {
        mTitle.setText(event.title);
        mTitle.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideToolbarTitle(HideToolbarTitle event) {
        mTitle.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enableRightIcon(EnableRightIcon event) {
        rightIcon.setVisibility(View.VISIBLE);
    }

    /**
     * The push choice for a program changed (the topics dialog, yes or no, or the settings
     * screen): every bell is drawn again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(SubscribeEvent event) {
        updateColorBell(null);
        updateListColorBells(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateColorBell(UpdateColorBellEvent event) {
        if (mCurrentShow != null) {
            NextShowCardAdapter.changedColorBell(remindImageView, sharedPreferencesHelper.isFarebaseSubscribe(mCurrentShow.getProgram()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateListColorBells(UpdateListColorBellsEvent event) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * LoginActivity has stored the token: the user is loaded and kept, and the drawer turns to the
     * logged-in items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUserData(GetUserDataEvent2 event) {
        if (event.getToken() == null) {
            return;
        }
        api.getUser(event.getToken())
                .compose(this.<Response<UserProfileResponse>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.body() != null && !response.body().getError() && response.body().getUser() != null) {
                        saveUser(response.body().getUser());
                    }
                }, throwable -> {
                    Crashlytics.logException(throwable);
                    Timber.e("error user " + throwable.getMessage());
                });
    }

    /**
     * After a login the messaging token is to reach the server. The app's API has no call that
     * takes it, and SimpleFirechatInstanceIdService's sendRegistrationToServer is empty as well, so
     * only the fact is logged, not the token.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sentFcm(SentFcmEvent event) {
        Timber.d("Sent fcm token");
    }

    /**
     * A push arrived while this screen exists: the shows are fetched again. The sticky copy is
     * left for the poll screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewPush(NewPushEvent event) {
        updateShows();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(EnterEvent event) {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogOut(LogOutShowEvent event) {
        logout();
    }

    /**
     * A logged-in user without a confirmed phone finishes the registration by confirming one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFinishRegistrationDialog(ShowFinishRegistrationDialogEvent event) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.phone_confirmation)
                .setMessage(R.string.phone_confirmation_text)
                .setPositiveButton(R.string.get_code, (dialog, which) ->
                        startActivity(new Intent(this, ConfirmationPhoneActivity.class)))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDiscounts(ShowDiscountsEvent event) {
        showDiscounts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSettingsNotification(ShowSettingsNotificationEvent event) {
        startActivity(new Intent(this, SettingNotificationActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showRules(RulesEvent event) {
        UtilsKotlinKt.getTerms(this, TermsActivity.TERMS_KEY_RULES);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showHowWorks(HowWorksEvent event) {
        UtilsKotlinKt.getTerms(this, TermsActivity.TERMS_KEY_HOW_IT_WORKS);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void invite(InviteEvent event) {
        Utils.shareWithChooser(this, getString(R.string.invite_text));
    }

    /**
     * An e-mail with the app's version in the subject; the user picks the mail app and address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reportBug(ReportBugEvent event) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.report_bug_subject, BuildConfig.VERSION_NAME));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Shows the user's first promo code that is not used yet; a guest is sent to log in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPromoCodeDialog(ShowPromoCodeDialogEvent event) {
        String token = sharedPreferencesHelper.getToken();
        if (token == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        api.getPromoCodes(token)
                .compose(this.<ArrayList<PromoCodes>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(promoCodes -> {
                    for (PromoCodes promoCode : promoCodes) {
                        if (!promoCode.getIs_used()) {
                            showCopyPromoCodeDialog(promoCode);
                            return;
                        }
                    }
                    Toast.makeText(this, getString(R.string.promo_codes_not_exist), Toast.LENGTH_LONG).show();
                }, throwable -> {
                    Crashlytics.logException(throwable);
                    Toast.makeText(this, getString(R.string.error_get_promo_code), Toast.LENGTH_LONG).show();
                });
    }
}
