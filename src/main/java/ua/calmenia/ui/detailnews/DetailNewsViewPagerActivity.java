/*
 * Shows the news items of one show in a swipeable pager, with a header tinted in the program's
 * color, an optional image banner and an optional ad banner under the pager. onCreate binds views,
 * injects dependencies and calls initData. initData builds the pager around the single news item
 * from the intent, then subscribes to the repository's news list for the show. Each emission
 * replaces or merges into mDataNewses, sorted newest first. Selecting a page, handled 100 ms
 * later, sends analytics, rebuilds the options menu so sharing follows the current item, and posts
 * selection, scroll and stop-player events on the default EventBus.
 */
package ua.calmenia.ui.detailnews;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaeger.library.StatusBarUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import lib.SwipeBackLayout;
import lib.app.SwipeBackActivity;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import ua.calmenia.AdsManager;
import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.models.news.News;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.db.ProgramStorage;
import ua.calmenia.db.cashe.ObservableSecondScreenRepo;
import ua.calmenia.events.OnScroolNewsEvent;
import ua.calmenia.events.OnSelectNewsEvent;
import ua.calmenia.events.OnStopPlayerEvent;
import ua.calmenia.ui.views.StackTransformer;
import ua.calmenia.utils.AdsActivitiesCounterHelper;
import ua.calmenia.utils.ProgramUtils;
import ua.calmenia.utils.Utils;
import ua.calmenia.utils.UtilsKotlinKt;

public class DetailNewsViewPagerActivity extends SwipeBackActivity {

    /**
     * Intent extra keys read in initData.
     */
    private final static String BUNDLE_SHOW = "extra:show";
    private final static String BUNDLE_NEWS = "extra:news";
    private final static String BUNDLE_NEWS_POSUTION = "extra:news_posution";
    /**
     * Bottom margin in dp kept under the pager while an ad banner is requested.
     */
    private final static int AD_BANNER_HEIGTH = 50;
    private News mNews;
    private Show mShow;
    private SwipeBackLayout mSwipeBackLayout;
    private ShareActionProvider mShareActionProvider;
    /**
     * Reassigned once in initViews just before the adapter is built. After that it is only cleared
     * and refilled in place, and each change is followed by notifyDataSetChanged.
     */
    ArrayList<News> mDataNewses = new ArrayList<News>();
    NewsViewPagerAdapter mAdapter;
    ViewPager.OnPageChangeListener onPageChangeListener;
    /**
     * Position from the intent, 0 when absent. It is applied once the first database list arrives.
     */
    int mPosution;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fade)
    View fade;
    @BindView(R.id.appbarlayout)
    View appbarlayout;
    @BindView(R.id.backdrop)
    ImageView mBackdrop;
    @BindView(R.id.adImageView)
    ImageView adImageView;
    @BindView(R.id.news_viewpager)
    ViewPager mNewsViewPager;
    @BindView(R.id.adView_news)
    RelativeLayout mAdContainer;
    @Inject
    public AdsActivitiesCounterHelper adsActivitiesCounterHelper;
    @Inject
    Api api;
    @Inject
    ProgramUtils mProgramUtils;
    @Inject
    ProgramStorage programStorage;
    @Inject
    FirebaseAnalytics mFirebaseAnalytics;
    @Inject
    ObservableSecondScreenRepo mRepository;
    private PublisherAdView mAdView;
    /**
     * Set when the banner fails to load. Later calls to initAdView then skip the banner and keep
     * the pager margin at 0.
     */
    private boolean onAdFailedToLoad;

    /**
     * Database stream of the show's news. It is created in initData and subscribed in loadFromDB.
     */
    private Observable<List<News>> mObservable;
    private Subscription mDiskSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on hardware acceleration for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.activity_detail_view_pager_news);
        // Views must be bound and fields injected before initData, which uses both mRepository and
        // the bound views.
        ButterKnife.bind(this);
        App.getComponent().inject(this);
        initData();
    }

    @Override
    public void onDestroy() {
        // This is null when no show was passed, because loadFromDB then never runs.
        if (mDiskSubscription != null) {
            mDiskSubscription.unsubscribe();
        }
        super.onDestroy();
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    /**
     * Reads the show, the opened news and the start position from the intent. The database load,
     * image banner, pager, toolbar and DFP banner are set up only when a show was passed.
     */
    private void initData() {
        mShow = getIntent().getParcelableExtra(BUNDLE_SHOW);
        mNews = getIntent().getParcelableExtra(BUNDLE_NEWS);
        mPosution = getIntent().getIntExtra(BUNDLE_NEWS_POSUTION, 0);

        // Without a show nothing is set up and mDataNewses stays empty, so onCreateOptionsMenu
        // inflates the no-share menu.
        if (mShow != null) {
            mObservable = mRepository.getDbObservableNews(mShow.getProgram());
            mObservable.unsubscribeOn(Schedulers.computation());

            // The order matters: initViews creates mAdapter and onPageChangeListener, and the
            // subscriber in loadFromDB uses both.
            initViews();
            loadFromDB();
            initAdImage();
        }
    }

    private void initViews() {
        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        setSupportActionBar(mToolbar);

        TextView mTitleTextView = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        initHeaderImage();
        // The navigation arrow acts like the back key.
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        // Start with the opened news only; the rest arrives from the database
        mDataNewses = new ArrayList<>();
        mDataNewses.add(mNews);
        mAdapter = new NewsViewPagerAdapter(getSupportFragmentManager(), mShow, mDataNewses);
        mNewsViewPager.setPageTransformer(true, new StackTransformer());
        mNewsViewPager.setAdapter(mAdapter);
        // Keeps up to 5 pages on each side of the current one alive instead of recreating them.
        mNewsViewPager.setOffscreenPageLimit(5);

        onPageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int newPosition) {
                // The selection is handled 100 ms after the callback, on a Handler created on the
                // thread that delivers page events.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changedPosution(newPosition);
                    }
                }, 100);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        mNewsViewPager.addOnPageChangeListener(onPageChangeListener);

        invalidateOptionsMenu();
        initAdView();
    }

    /**
     * Positions at or past the list size are ignored. Otherwise it logs analytics for the item,
     * rebuilds the menu so the share intent points at it, and posts three events carrying the item
     * or position. The interstitial counter gets the program id of mNews, the item opened from the
     * intent.
     */
    final void changedPosution(int position) {
        if (position < mDataNewses.size()) {
            sendAnalitiks(position);
            invalidateOptionsMenu();
            EventBus.getDefault().post(new OnSelectNewsEvent(mDataNewses.get(position)));
            EventBus.getDefault().post(new OnScroolNewsEvent(position));
            EventBus.getDefault().post(new OnStopPlayerEvent(mDataNewses.get(position)));
            adsActivitiesCounterHelper.newInterstitial(mNews.getIdProgram());
        }
    }

    private void initAdImage() {
        // The banner shows only when the show has an Android banner image. A tap opens the link
        // and logs the tap only when a link is also set.
        if (mShow.getSingleNewsBannerAndroid() != null) {
            adImageView.setVisibility(View.VISIBLE);
            Picasso
                    .with(this)
                    .load(mShow.getSingleNewsBannerAndroid())
                    .into(adImageView);
            adImageView.setOnClickListener(view -> {
                if (mShow.getSingleNewsLinkAndroid() != null) {
                    startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(mShow.getSingleNewsLinkAndroid())));
                    sendAnalyticsAdClickEvent();
                }
            });
        } else {
            adImageView.setVisibility(View.GONE);
        }
    }

    private void sendAnalyticsAdClickEvent() {
        if (mShow.getProgramName() != null) {
            // The event name is the transliterated program name plus a fixed suffix, and the same
            // name goes to both Firebase and Answers.
            String actionName = UtilsKotlinKt.calmeniaTransliterate(mShow.getProgramName()) + "_SingleNewsBTap";
            mFirebaseAnalytics.logEvent(actionName, new Bundle());
            Answers.getInstance().logCustom(new CustomEvent(actionName));
        }
    }

    private void initAdView() {
        // After one failed load, later calls skip creating a banner.
        if (onAdFailedToLoad) {
            setMargin(mNewsViewPager, 0);
            return;
        }
        FullProgram program = mProgramUtils.findFullProgram(mShow.getProgram());
        // A banner is created only when AdsManager allows ads for this program. Its unit id comes
        // from program.getDfpBannerAndroid().
        if (AdsManager.Companion.checkAddAsd(program)) {
            mAdView = new PublisherAdView(this);
            mAdView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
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
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.d("MyApp", "Banner Ads is failed to load with error -  " + i);
                    // Removes the space reserved under the pager, since no banner will fill it.
                    setMargin(mNewsViewPager, 0);
                    onAdFailedToLoad = true;
                }
            });
            mAdView.setAdSizes(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(program.getDfpBannerAndroid());
            mAdContainer.addView(mAdView);
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // Space is reserved right away, before the ad has loaded.
            setMargin(mNewsViewPager, AD_BANNER_HEIGTH);
        } else {
            setMargin(mNewsViewPager, 0);
        }
    }

    /**
     * Converts dp to pixels for the screen density, for example 50 dp at density 2.0 gives 100 px.
     * It sets that as the bottom margin. Views whose layout params carry no margins are left
     * unchanged.
     */
    private void setMargin(View view, int heightInDp) {
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightInDp,
                getResources().getDisplayMetrics());
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(0, 0, 0, dp);
            view.requestLayout();
        }
    }

    /**
     * No event is sent for a position outside the list, without a show, or when the full program
     * is not found.
     */
    private void sendAnalitiks(int posution) {
        News news = posution<mDataNewses.size() ? mDataNewses.get(posution) : null;
        if (news != null && mShow != null) {
            FullProgram program = mProgramUtils.findFullProgram(mShow.getProgram());
            if (program != null) {
                String analitiksString = program.getName() + "-Новини - " + news.getName();
                // Content name is limited to 80 characters
                int analitiksText = 80;
                // A 95-character string is cut to its first 80 characters, while a 30-character
                // one stays whole because the limit becomes 30.
                if (analitiksString.length() < 80) {
                    analitiksText = analitiksString.length();
                }
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Новини");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, analitiksString.substring(0, analitiksText));
                Answers.getInstance().logContentView(new ContentViewEvent()
                        .putContentType("Новини")
                        .putContentName(analitiksString.substring(0, analitiksText)));
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
            }
        }
    }

    private void loadFromDB() {

        // The database is read on the io scheduler and results are delivered on the main thread.
        // bindToLifecycle ties the stream to the activity lifecycle.
        mDiskSubscription = mObservable
                .subscribeOn(Schedulers.io())
                .compose(this.<List<News>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<News>>() {
                    @Override
                    public void call(List<News> newslist) {
                        // A size of 1 is taken to mean the seed item from initViews is still
                        // alone, so the list is replaced rather than merged. An empty emission
                        // leaves the pager empty, and changedPosution then does nothing.
                        if (mDataNewses.size() == 1) {
                            mDataNewses.clear();
                            mDataNewses.addAll(newslist);
                            mAdapter.notifyDataSetChanged();
                            // Orders by published date, newest first. For example, dates 300, 100,
                            // 200 become 300, 200, 100. Equal dates compare as 0 and keep their
                            // relative order, because Collections.sort is stable.
                            Collections.sort(mDataNewses, new Comparator<News>() {
                                @Override
                                public int compare(News lhs, News rhs) {
                                    return rhs.getPublishedDate() < lhs.getPublishedDate() ? (-1)
                                            : (rhs.getPublishedDate() > lhs.getPublishedDate()) ? 1
                                            : 0;
                                }
                            });
                            mAdapter.notifyDataSetChanged();
                            // The listener is detached while the pager moves, so the selection
                            // handling runs once, from the post below.
                            if (mPosution != 0) {
                                mNewsViewPager.removeOnPageChangeListener(onPageChangeListener);
                                mNewsViewPager.setCurrentItem(mPosution);
                                mNewsViewPager.addOnPageChangeListener(onPageChangeListener);
                            }
                            // The starting page fires no onPageSelected, so the first selected
                            // item gets its analytics and events from this call.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    changedPosution(mPosution);
                                }
                            }, 100);
                        } else {
                            // Merge the new list with the current one without duplicates
                            Set<News> set = new LinkedHashSet<>(newslist);
                            // Items from the new list come first, and an existing item equal to
                            // one of them by News.equals and hashCode is dropped. Items missing
                            // from the new list are kept. The sort below restores date order.
                            set.addAll(mDataNewses);
                            mDataNewses.clear();
                            mDataNewses.addAll(set);
                            mAdapter.notifyDataSetChanged();
                            Collections.sort(mDataNewses, new Comparator<News>() {
                                @Override
                                public int compare(News lhs, News rhs) {
                                    return rhs.getPublishedDate() < lhs.getPublishedDate() ? (-1)
                                            : (rhs.getPublishedDate() > lhs.getPublishedDate()) ? 1
                                            : 0;
                                }
                            });
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The menu depends on the current item. It is rebuilt through invalidateOptionsMenu each
        // time a page is handled.
        News news = mDataNewses.size()>0 ? mDataNewses.get(mNewsViewPager.getCurrentItem()) : null;
        // Offers sharing only when the item's website URL is non-blank after trimming.
        if (news != null && news.getWebsite_url() != null && !"".equals(news.getWebsite_url().trim())) {
            inflater.inflate(R.menu.detail_news, menu);

            MenuItem item = menu.findItem(R.id.menu_item_share);
            mShareActionProvider =
                    (ShareActionProvider) MenuItemCompat.getActionProvider(item);
            MenuItemCompat.setActionProvider(item, mShareActionProvider);
            if (mShareActionProvider != null) {
                mShareActionProvider.setShareIntent(createShareIntent());
            }
        } else {
            inflater.inflate(R.menu.detail_news_no_share, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The share text is the current item's website URL. With an empty list the intent carries no
     * text, only an empty subject.
     */
    private Intent createShareIntent() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        News news = mDataNewses.size()>0 ? mDataNewses.get(mNewsViewPager.getCurrentItem()) : null;
        if (news != null) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, news.getWebsite_url());
        }
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        return shareIntent;
    }

    private void initHeaderImage() {
        if (mShow != null) {
            FullProgram program = Utils.findType(programStorage.getPrograms(), mShow.getProgram());
            if (program.getHeaderColor() != null) {
                // The trimmed header color, such as "#FF0000", tints the status bar with alpha 0
                // and the backdrop. Color.parseColor throws on a string it cannot parse.
                int color = Color.parseColor(program.getHeaderColor().trim());
                StatusBarUtil.setColor(this, color, 0);
                mBackdrop.setBackgroundColor(color);
            }
        }
    }

    /**
     * Hides the toolbar and app bar for fullscreen; onReturnFromFullscreen shows them again.
     */
    public void onGoToFullscreen() {
        getSupportActionBar().hide();
        appbarlayout.setVisibility(View.GONE);
    }

    public void onReturnFromFullscreen() {
        getSupportActionBar().show();
        appbarlayout.setVisibility(View.VISIBLE);
    }
}
