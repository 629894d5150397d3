/*
 * Shows one show's news as a newest-first list, filled from a database observable supplied by the
 * repository, with network updates requested through the same repository. onCreateView binds
 * views, injects dependencies and runs initData; initData resolves the show and program,
 * subscribes to the database stream, and asks for a synced update when the stored news time is
 * more than sixty seconds away from now. Each database emission is merged into mData, sorted by
 * published date descending, and either creates the adapter or notifies it; the first emission
 * with data also starts paging. EventBus delivery lasts from onAttach to onDetach, and an optional
 * bottom banner in adContentView gets matching bottom padding on the content view.
 */
package ua.calmenia.ui.content.news;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ua.calmenia.AdsManager;
import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.models.news.News;
import ua.calmenia.api.models.news.NewsV2List;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.db.ProgramStorage;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.db.cashe.ObservableSecondScreenRepo;
import ua.calmenia.events.ConnectIntenetConnectionEvent;
import ua.calmenia.events.LoadMoreViewPagerEvent;
import ua.calmenia.events.OnScroolNewsEvent;
import ua.calmenia.ui.views.BaseRxFragment;
import ua.calmenia.ui.views.NpaLinearLayoutManager;
import ua.calmenia.utils.ProgramUtils;
import ua.calmenia.utils.Utils;
import ua.calmenia.utils.UtilsKotlinKt;
import ua.calmenia.utils.pagination.EmulateResponseManager;
import ua.calmenia.utils.pagination.PaginationTool;

public class NewsFragment extends BaseRxFragment {

    /**
     * Argument key for the Show stored by newInstance; initData reads it back unchecked, so the
     * fragment must carry this argument.
     */
    private static final String BUNDLE_SHOW = "extra:show";

    /**
     * A paging response with fewer items than this is treated as the last page, which hides the
     * progress footer.
     */
    public static final int ONE_PAGE_LIMIT = 20;
    /**
     * Page size handed to PaginationTool in setPagination.
     */
    private static final int LIMIT = 20;
    /**
     * Divides System.currentTimeMillis() into whole seconds so it can be compared with the stored
     * news time.
     */
    public static final int MILISECONDS_DIVIDER = 1000;
    /**
     * Largest difference, in seconds, between now and the stored news time that skips the synced
     * network update.
     */
    public static final int SIXTY_SECONDS = 60;
    /**
     * Matched against tab types in setDefaultText and passed to AdsManager as the placement key
     * for banner lookup.
     */
    public static final String PROGRAM_NEWS = "news";
    @BindView(R.id.news_rv)
    RecyclerView mNewsRecyclerView;

    @BindView(R.id.adsContentView)
    ConstraintLayout adContentView;

    @BindView(R.id.contentView)
    RelativeLayout mContentView;

    private ValueAnimator changedMarginAnimator;

    @Inject
    Api api;

    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    @Inject
    ProgramStorage programStorage;

    @Inject
    ProgramUtils mProgramUtils;

    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;

    @Inject
    ObservableSecondScreenRepo mRepository;

    @BindView(R.id.def_news_text)
    TextView mDefPartText;

    /**
     * Database stream for the show's program; each emission is treated as a list of news to merge
     * into mData.
     */
    private Observable<List<News>> mObservable;

    /**
     * Single list instance shared with NewsAdapter; it is changed in place and followed by
     * notifyDataSetChanged, so the reference must never be swapped.
     */
    private final ArrayList<News> mData = new ArrayList<>();

    /**
     * Null until the first non-null database emission; initViews and the refresh listener check it
     * before use.
     */
    private NewsAdapter mAdapter;

    /**
     * Kept so onDestroy can unsubscribe; bindToLifecycle in loadFromDB also ties the stream to the
     * fragment lifecycle.
     */
    private Subscription mDiskSubscription;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private FullProgram mFullProgram;
    private Show mShow;

    /**
     * A null value is read by loadFromDB as "paging not started yet", so setPagination runs at
     * most once per emission path.
     */
    private Subscription pagingSubscription;
    /**
     * Assigned only in showAdsView; onDestroyView removes its listener.
     */
    NativeExpressAdView adView;

    /**
     * The show goes into the arguments bundle so it is still available to initData when the system
     * recreates the fragment.
     */
    public static NewsFragment newInstance(Show show) {
        NewsFragment fragment = new NewsFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable(BUNDLE_SHOW, show);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news, container, false);
        // Views are bound and fields injected before initData, because initData uses
        // programStorage, mRepository and sharedPreferencesHelper, and its callbacks touch bound
        // views.
        ButterKnife.bind(this, rootView);
        App.getComponent().inject(this);
        initData();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On first creation mAdapter is normally still null here because database results arrive
        // later on the main thread; when the view is rebuilt on a kept fragment instance,
        // initViews reattaches the existing adapter.
        initViews();
    }


    /**
     * Shows the default text of the first tab type whose type is "news"; if the program or its tab
     * types are null, or no tab matches, the text view is left unchanged.
     */
    private void setDefaultText() {
        if (mFullProgram != null && mFullProgram.getTabTypes() != null) {
            for (FullProgram.TabTypes type : mFullProgram.getTabTypes()) {
                if (PROGRAM_NEWS.equals(type.getType())) {
                    mDefPartText.setVisibility(View.VISIBLE);
                    mDefPartText.setText(type.getDefaulttext());
                    return;
                }
            }
        }
    }


    private void initViews() {

        NpaLinearLayoutManager layoutManager = new NpaLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mNewsRecyclerView.setLayoutManager(layoutManager);
        mNewsRecyclerView.setHasFixedSize(true);
        final NewsFragment fragment = this;
        // Pull-to-refresh drops recycled views and rebinds, then requests an unsynced update only
        // when more than one item is loaded; with zero or one item it just stops the spinner,
        // otherwise the spinner stops in loadFromDB's callbacks.
        mSwipeRefreshLayout.setOnRefreshListener(
                () -> {
                    if (fragment.mNewsRecyclerView != null) {
                        fragment.mNewsRecyclerView.getRecycledViewPool().clear();
                    }
                    if (fragment.mAdapter != null) {
                        fragment.mAdapter.notifyDataSetChanged();
                    }
                    if (fragment.mData.size() > 1) {
                        fetchUpdates(false);
                    } else {
                        fragment.mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
        );

        // Only true when the view is recreated after an adapter already exists; paging is then
        // rebuilt for the new RecyclerView.
        if (mAdapter != null) {
            mNewsRecyclerView.setAdapter(mAdapter);
            setPagination();
        }
        showAds(mFullProgram);

    }

    private void initData() {
        // Throws if the arguments or the show are missing, since both are dereferenced without
        // checks.
        mShow = getArguments().getParcelable(BUNDLE_SHOW);
        mFullProgram = Utils.findType(programStorage.getPrograms(), mShow.getProgram());
        mObservable = mRepository.getDbObservableNews(mShow.getProgram());
        mObservable.unsubscribeOn(Schedulers.computation());

        // Both values are in seconds: e.g. now 1000100 and stored 1000030 differ by 70, above 60,
        // so the network branch runs; Math.abs means a stored time more than 60 s ahead of now
        // also triggers it.
        Long nowSeconds = System.currentTimeMillis() / MILISECONDS_DIVIDER;
        Long lastNewsTime = sharedPreferencesHelper.getTimeNews(mShow.getProgram());

        // Refresh from the network only when the cached news are older than a minute
        if (Math.abs(nowSeconds - lastNewsTime) > SIXTY_SECONDS) {
            Timber.d("LIST   load network ");
            // The database is read in both branches; fetchUpdates only asks the repository to
            // update, and the list itself is filled solely by the database subscription.
            loadFromDB();
            fetchUpdates(true);
        } else {
            Timber.d("LIST   load DB ");
            loadFromDB();
        }
    }

    @Override
    public void onDestroyView() {
        // The ad listener, paging subscription and adapter all refer to this view's widgets, so
        // they are released with the view.
        if (adView != null) {
            adView.setAdListener(null);
        }
        if (pagingSubscription != null && !pagingSubscription.isUnsubscribed()) {
            pagingSubscription.unsubscribe();
        }
        if (mNewsRecyclerView != null) {
            mNewsRecyclerView.setAdapter(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The database subscription ends with the fragment rather than its view.
        if (mDiskSubscription != null) {
            mDiskSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Registered from onAttach to onDetach so the two @Subscribe handlers receive events only
        // while attached.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    private void loadFromDB() {
        final NewsFragment fragment = this;
        // Reads on the io scheduler and delivers on the main thread, because every callback
        // touches the adapter or views.
        mDiskSubscription = mObservable.subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(news -> {
                            if (news != null) {

                                // Each non-null emission is posted as LoadMoreViewPagerEvent
                                // before being merged here.
                                EventBus.getDefault().post(new LoadMoreViewPagerEvent(news));
                                Timber.d("LIST " + news.size() + " 1");
                                // First emission: items are copied into mData, sorted, and a new
                                // adapter is created over mData.
                                if (fragment.mAdapter == null) {
                                    fragment.mData.addAll(news);
                                    // Orders by published date descending, e.g. dates 5, 9, 7
                                    // become 9, 7, 5; Collections.sort is stable, so equal dates
                                    // keep their incoming order.
                                    Collections.sort(fragment.mData, (o1, o2) -> {
                                        if (o2.getPublishedDate() < o1.getPublishedDate())
                                            return -1;
                                        if (o2.getPublishedDate() > o1.getPublishedDate())
                                            return 1;
                                        return 0;
                                    });

                                    fragment.mAdapter = new NewsAdapter(Glide.with(fragment), fragment.mData, fragment.mShow);
                                    fragment.mNewsRecyclerView.setAdapter(fragment.mAdapter);

                                } else {
                                    // Later emissions: the new list goes into the set first, so
                                    // for items equal under News.equals the new object is kept and
                                    // the old one dropped, then the merged list is re-sorted; this
                                    // depends on how News defines equals and hashCode.
                                    Set<News> newsSet = new LinkedHashSet<>(news);
                                    newsSet.addAll(fragment.mData);
                                    fragment.mData.clear();
                                    fragment.mData.addAll(newsSet);
                                    Collections.sort(fragment.mData, (o1, o2) -> {
                                        if (o2.getPublishedDate() < o1.getPublishedDate())
                                            return -1;
                                        if (o2.getPublishedDate() > o1.getPublishedDate())
                                            return 1;
                                        return 0;
                                    });

                                    fragment.mAdapter.notifyDataSetChanged();

                                }
                                Timber.d("LIST " + news.size() + "  2 ");
                                // Paging starts only after an adapter exists, since its callbacks
                                // call mAdapter.
                                if (fragment.pagingSubscription == null) {
                                    fragment.setPagination();
                                }
                            } else {
                                // A null emission leaves the list untouched and shows the
                                // program's default news text.
                                fragment.setDefaultText();
                            }
                            // Runs after every emission, ending a pull-to-refresh started in
                            // initViews.
                            fragment.mSwipeRefreshLayout.setRefreshing(false);
                        }
                        , error -> {
                            // Every error is logged; only HTTP errors with code 500 or above show
                            // a toast, and all errors stop the spinner.
                            Crashlytics.logException(error);
                            Timber.d("ERROR DB :" + error.getMessage());

                            if (error instanceof HttpException) {
                                if (((HttpException) error).code() >= 500) {
                                    Toast.makeText(fragment.getActivity(), getString(R.string.not_response), Toast.LENGTH_LONG).show();

                                }
                            }

                            fragment.mSwipeRefreshLayout.setRefreshing(false);
                            Timber.d(error.getMessage());
                        });
    }

    private void setPagination() {
        // PaginationTool watches the RecyclerView's scrolling and requests page numbers, each
        // turned into a response by EmulateResponseManager from the show and repository.
        EmulateResponseManager emulateResponseManager = new EmulateResponseManager(mShow, null, mRepository);
        pagingSubscription =
                PaginationTool.buildPagingObservable(mNewsRecyclerView,
                        page -> emulateResponseManager.getNewsResponse(page)).setLimit(LIMIT).build().getPagingObservable().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Subscriber<Response<NewsV2List>>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Timber.d(e.getMessage());
                                        // After onError this subscriber receives no further pages,
                                        // so the footer is hidden.
                                        mAdapter.hideProgress();
                                    }

                                    @Override
                                    public void onNext(Response<NewsV2List> newsEntityResponse) {
                                        // A page of 12 items, fewer than 20, is the last one and
                                        // hides the footer; a full page of 20 keeps it shown for
                                        // the next load. The response body is dereferenced
                                        // unchecked.
                                        if (newsEntityResponse.body().getNewsList().size() < ONE_PAGE_LIMIT) {
                                            mAdapter.hideProgress();
                                        } else {
                                            mAdapter.showProgress();
                                        }
                                    }
                                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connectIntenetConnection(ConnectIntenetConnectionEvent event) {
        // Regaining connectivity requests a synced update regardless of how old the cached news
        // are.
        fetchUpdates(true);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrool(OnScroolNewsEvent event) {
        // Runs on the main thread and scrolls the list to the position carried by the event.
        mNewsRecyclerView.getLayoutManager().scrollToPosition(event.getPosution());
    }


    /**
     * True on stale cache or connectivity events calls updateRepoNews; false, used by
     * pull-to-refresh, calls updateRepoNewsWithoutSync.
     */
    private void fetchUpdates(boolean withSync) {
        if (withSync) {
            mRepository.updateRepoNews(mShow.getProgram());
        } else {
            mRepository.updateRepoNewsWithoutSync(mShow.getProgram());
        }
    }


    @Override
    public void sendAnalytics() {
        if (mShow != null) {
            FullProgram fullProgram = mProgramUtils.findFullProgram(mShow.getProgram());
            if (fullProgram != null) {
                Bundle bundle = new Bundle();

                HashMap attributes = new HashMap();
                // Method calls bind tighter than +, so the replace calls act only on the suffix
                // literal and the program name is used as it is.
                attributes.put("page", fullProgram.getName() + " \u041d\u043e\u0432\u0438\u043d\u0438".replace(",", "_").replace(":", "_"));
                attributes.put("category", "\u041d\u043e\u0432\u0438\u043d\u0438".replace(",", "_").replace(":", "_"));
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, fullProgram.getName() + "-\u041d\u043e\u0432\u0438\u043d\u0438");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "\u041d\u043e\u0432\u0438\u043d\u0438");

                Answers.getInstance().logContentView(new ContentViewEvent()
                        .putContentName(fullProgram.getName() + "-\u041d\u043e\u0432\u0438\u043d\u0438")
                        .putContentType("\u041d\u043e\u0432\u0438\u043d\u0438")

                );
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                Pair<String, String> ads = AdsManager.Companion.getBannerLink(fullProgram, PROGRAM_NEWS);
                if (ads != null && ads.getFirst() != null && !ads.getFirst().isEmpty() &&
                        ads.getSecond() != null && !ads.getSecond().isEmpty()) {
                    // A fresh bundle keeps the first event's parameters out of the banner event.
                    bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, fullProgram.getName() + "-\u041d\u043e\u0432\u0438\u043d\u0438  - \u0411\u0430\u043d\u043d\u0435\u0440");
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "\u041d\u043e\u0432\u0438\u043d\u0438");

                    Answers.getInstance().logContentView(new ContentViewEvent()
                            .putContentName(fullProgram.getName() + "-\u041d\u043e\u0432\u0438\u043d\u0438  - \u0411\u0430\u043d\u043d\u0435\u0440")
                            .putContentType("\u041d\u043e\u0432\u0438\u043d\u0438")
                    );
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                }
            }
        }
    }


    @Override
    public void showAds(FullProgram program) {
        // The banner appears only when both parts of the pair, image source and click URL, are
        // non-empty; otherwise the ad area is hidden.
        Pair<String, String> ads = AdsManager.Companion.getBannerLink(program, PROGRAM_NEWS);
        if (ads != null && ads.getFirst() != null && !ads.getFirst().isEmpty()
                && ads.getSecond() != null && !ads.getSecond().isEmpty()) {

            showBannerView(ads.getFirst(), ads.getSecond());
        } else {
            adContentView.setVisibility(View.GONE);
        }
    }

    /**
     * Adds an ImageView with 0x0 layout params so the constraints alone size it: pinned to all
     * four edges of adContentView with height derived from width at 640:135.
     */
    public void showBannerView(String imgSource, String url) {

        ImageView imageView = new ImageView(getContext());
        imageView.setId(R.id.bannerImageView);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
        imageView.setLayoutParams(layoutParams);
        ConstraintSet constraintSet = new ConstraintSet();

        adContentView.addView(imageView, 0);
        // Cloned after addView so the set includes the new view; applyTo then writes these
        // constraints back to adContentView.
        constraintSet.clone(adContentView);
        constraintSet.connect(imageView.getId(), ConstraintSet.TOP, adContentView.getId(), ConstraintSet.TOP, 0);
        constraintSet.connect(imageView.getId(), ConstraintSet.LEFT, adContentView.getId(), ConstraintSet.LEFT, 0);
        constraintSet.connect(imageView.getId(), ConstraintSet.RIGHT, adContentView.getId(), ConstraintSet.RIGHT, 0);
        constraintSet.connect(imageView.getId(), ConstraintSet.BOTTOM, adContentView.getId(), ConstraintSet.BOTTOM, 0);
        constraintSet.setDimensionRatio(imageView.getId(), "H,640:135");
        constraintSet.applyTo(adContentView);
        Glide.with(getContext()).load(imgSource).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendAnalyticBannerEvent();
                // The tap is logged before the link opens with ACTION_VIEW.
                if (url != null) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
        adContentView.setVisibility(View.VISIBLE);
        adContentView.setVisibility(View.VISIBLE);
        // Reserve space at the bottom for the 640:135 banner; wait for layout if width is not known yet
        int paddind = mContentView.getWidth() * 135 / 640;
        // Before the first layout getWidth() returns 0, so a one-shot global layout listener
        // computes the padding once the width is known and removes itself so it does not run on
        // every layout pass.
        if(paddind==0){
            mContentView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                        mContentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        // E.g. a width of 1080 gives 1080 * 135 / 640 = 227 in integer division,
                        // the banner's height at the 640:135 ratio.
                        int paddind = mContentView.getWidth() * 135 / 640;
                        mContentView.setPadding(0, 0, 0, paddind);}
                    });

        }else {
                    mContentView.setPadding(0, 0, 0, paddind);
                }
    }

    private void sendAnalyticBannerEvent() {
        Bundle bundle = new Bundle();
        // The event name is the transliterated program name plus "_NewsBTap"; mFullProgram is
        // dereferenced unchecked.
        String event = UtilsKotlinKt.calmeniaTransliterate(mFullProgram.getName()) + "_NewsBTap";
        mFirebaseAnalytics.logEvent(event, bundle);
        Answers.getInstance().logCustom(new CustomEvent(event));


    }

    /**
     * Builds a NativeExpressAdView in adContentView with the same edge constraints and ratio as
     * the image banner; the area is shown only once the ad loads, and hidden with zero padding if
     * loading fails.
     */
    public void showAdsView(String ADD_UNIT_ID) {
        adView = new NativeExpressAdView(getContext());

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);

        adView.setLayoutParams(layoutParams);

        ConstraintSet constraintSet = new ConstraintSet();

        adContentView.addView(adView, 0);
        constraintSet.clone(adContentView);

        constraintSet.connect(adView.getId(), ConstraintSet.TOP, adContentView.getId(), ConstraintSet.TOP, 0);
        constraintSet.connect(adView.getId(), ConstraintSet.LEFT, adContentView.getId(), ConstraintSet.LEFT, 0);
        constraintSet.connect(adView.getId(), ConstraintSet.RIGHT, adContentView.getId(), ConstraintSet.RIGHT, 0);
        constraintSet.connect(adView.getId(), ConstraintSet.BOTTOM, adContentView.getId(), ConstraintSet.BOTTOM, 0);
        constraintSet.setDimensionRatio(adView.getId(), "H,640:135");
        constraintSet.applyTo(adContentView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d("MyApp", "Banner Ads is Loaded");

                // Same padding rule as showBannerView: width times 135 / 640, deferred to the next
                // layout when the width is still 0.
                adContentView.setVisibility(View.VISIBLE);
                int paddind = mContentView.getWidth() * 135 / 640;
                if(paddind==0){
                    mContentView.getViewTreeObserver().addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    mContentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                                    int paddind = mContentView.getWidth() * 135 / 640;
                                    mContentView.setPadding(0, 0, 0, paddind);}
                            });

                }else {
                    mContentView.setPadding(0, 0, 0, paddind);
                }
            }


            public void onAdClosed() {

                super.onAdClosed();
                // Only logs; layout is left unchanged when the ad is opened or closed.
                Log.d("MyApp", "Banner Ads is closed");
            }

            public void onAdOpened() {
                super.onAdOpened();
                Log.d("MyApp", "Banner Ads is opened");
            }

            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.d("MyApp", "Banner Ads is failed to load with error -  " + errorCode);
                // On failure the padding is cleared and the area hidden so the list takes the full
                // height.
                mContentView.setPadding(0, 0, 0, 0);
                adContentView.setVisibility(View.GONE);
            }

        });
        // Size and ad unit id are set before loadAd so the request has both.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(ADD_UNIT_ID);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

}
