/*
 * Shows one participant's videos as swipeable pages, each page a fragment built by
 * ParticipantNewsViewPagerAdapter over a list this activity shares with it. The starting item
 * comes either from intent extras or from a deep-link URI whose last two path segments give a
 * program id and a video id fetched from the API. When a participant extra is present, the
 * repository's stored items are then merged into that same list and sorted newest first. onCreate
 * must read extras and any link before initAdView, which needs mShow to look up the program that
 * decides whether a banner is shown below the pager; the share menu item follows the current page,
 * and fullscreen callbacks hide the app bar.
 */
package ua.calmenia.ui.content.participants.video;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import lib.SwipeBackLayout;
import lib.app.SwipeBackActivity;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ua.calmenia.AdsManager;
import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.models.participant.DetailParticipants;
import ua.calmenia.api.models.participant.Participants;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.db.cashe.ObservableSecondScreenRepo;
import ua.calmenia.events.OnScroolPartisipantNewsEvent;
import ua.calmenia.events.onStopPartisipantNewsPlayerEvent;
import ua.calmenia.ui.views.StackTransformer;
import ua.calmenia.utils.AdsActivitiesCounterHelper;
import ua.calmenia.utils.ProgramUtils;

public class DetailParticipantVideoViewPagerActivity extends SwipeBackActivity
implements GoogleApiClient.OnConnectionFailedListener, FullscreenCallback{

    /**
     * Extra keys read in initData; the position extra picks the page to show once the stored list
     * replaces the single starting item.
     */
    private static final String BUNDLE_DETAIL_PARTICIPANT = "extra:detail_participant";
    private static final String BUNDLE_PARTICIPANT = "extra:participant";
    private static final String BUNDLE_SHOW = "extra:show";
    private static final String BUNDLE_DETAIL_PARTICIPANT_POSUTION = "extra:detail_participant_posution";
    /**
     * Bottom margin in dp given to the pager while a banner is requested, so the banner container
     * doesn't cover the pages; setMargin converts it to pixels.
     */
    private static final int AD_BANNER_HEIGTH = 50;
    @Inject public AdsActivitiesCounterHelper adsActivitiesCounterHelper;
    @Inject Api api;
    @BindView(R.id.appbarlayout) View appbarlayout;
    @BindView(R.id.toolbar)  Toolbar mToolbar;
    @BindView(R.id.adView_particip_video) RelativeLayout mAdContainer;
    @BindView(R.id.partisipant_viewpager) ViewPager mPartsipantNewsViewPager;
    @Inject FirebaseAnalytics mFirebaseAnalytics;
    @Inject ProgramUtils mProgramUtils;
    @Inject ObservableSecondScreenRepo mRepository;

    private Show mShow;
    private Subscription mDiskSubscription;
    /**
     * Page index selected after the first database load; 0 when the extra is absent.
     */
    private int mPosution;
    /**
     * Backing list for the pager; the adapter holds this same reference, so loadFromDB changes it
     * in place with clear and addAll, and only initViews swaps it for a new list together with a
     * new adapter.
     */
    ArrayList<DetailParticipants> mDataParticiantNews = new ArrayList<DetailParticipants>();
    private DetailParticipants mParticipantsDetail;
    private Participants mParticipant;
    private FullProgram fullProgram;
    private Observable<List<DetailParticipants>> mObservable;
    private PublisherAdView mAdView;
    ParticipantNewsViewPagerAdapter mAdapter;
    private ShareActionProvider mShareActionProvider;
    private SwipeBackLayout mSwipeBackLayout;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Set once a banner fails to load; later calls to initAdView then skip the ad and leave the
     * pager with no bottom margin.
     */
    private boolean onAdFailedToLoad;

    /**
     * Binding and injection come first because initData queries the repository; onNewIntent is
     * called directly so a link in the launching intent is handled, and it runs before initAdView
     * because it may replace mShow, whose program initAdView looks up.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager_detail_participant_video);
        ButterKnife.bind(this);
        App.getComponent().inject(this);
        initData();
        initViews(mParticipantsDetail);
        onNewIntent(getIntent());
        initAdView();
        createGoogleApiClient();

    }

    @Override protected void onNewIntent(Intent intent) {
        if (intent.getData() != null) {
            String uriStr= intent.getData().toString();
            if (uriStr != null) {
                // the last path segment is the video id, the one before it the program id
                String[] split = uriStr.split("/");
                // For a URI ending in /12/345 the video id is 345 and the program id 12; a
                // non-numeric segment makes parseInt throw NumberFormatException, and a string
                // with no slash throws ArrayIndexOutOfBoundsException at the program id.
                int int_participant_id = Integer.parseInt(split[split.length - 1]);
                getDetailVideo(int_participant_id);
                // The show built here carries only the program id, which later program lookups
                // use.
                mShow = new Show();
                int int_program_id = Integer.parseInt(split[split.length - 2]);
                mShow.setProgram(int_program_id);
            }
        }
        // Stores the intent so later getIntent calls return it instead of the one that started the
        // activity.
        setIntent(intent);
    }

    /**
     * enableAutoManage hands connecting and disconnecting to the activity lifecycle and routes
     * connection failures to onConnectionFailed below.
     */
    private void createGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                .addApi(AppInvite.API)
                .enableAutoManage(this, this).build();

        AppInvite.AppInviteApi.getInvitation(mGoogleApiClient, null, false);
    }

    @Override protected void onStart() {
        super.onStart();
        if (mParticipantsDetail != null && mParticipantsDetail != null && mParticipant != null && mShow != null) {
            // No analytics are sent when the program isn't found locally.
            FullProgram program = mProgramUtils.findFullProgram(mShow.getProgram());
            if (program != null) {
                Map<String, String> data = new HashMap<>();
                data.put("page", "Учасники -" + mParticipant.getName().replace(",", "_").replace(":", "_"));
                data.put("category", "Учасники".replace(",", "_").replace(":", "_"));
                String title = program.getName() + " Учасники - " + mParticipant.getName()+"-"+mParticipantsDetail.getName();
                // Caps the logged name: a 60-character title is sent whole, while any title of 100
                // or more characters is cut to its first 95.
                int max = 100;
                int length;
                if (title.length() < max) {
                    length = title.length();
                } else {
                    length = max - 5;
                }
                Bundle bundle = new Bundle();
                bundle.putString("content_type", "Учасники");
                bundle.putString("item_name", title.substring(0, length));
                // The same truncated name goes to both Firebase and Answers.
                mFirebaseAnalytics.logEvent("select_content", bundle);
                Answers.getInstance().logContentView(new ContentViewEvent()
                        .putContentType("Учасники")
                        .putContentName(title.substring(0, length)));
            }
        }
    }

    @Override protected void onResume() {
        super.onResume();
        if (mAdView != null)
            mAdView.resume();
    }

    @Override protected void onStop() {
        super.onStop();
        if (mAdView != null)
            mAdView.pause();
    }

    @Override protected void onDestroy() {
        // Stops database emissions so loadFromDB's callback no longer writes into the list or
        // adapter after teardown.
        if (mDiskSubscription != null) mDiskSubscription.unsubscribe();
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
        // The ad view is destroyed after super.onDestroy; it is null when no banner was requested.
        if (mAdView != null)
            mAdView.destroy();
    }

    /**
     * Failures from the auto-managed client arrive here and are ignored.
     */
    @Override public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Without the participant extra, nothing is loaded from the database. The position
     * defaults to 0.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mParticipant = intent.getParcelableExtra(BUNDLE_PARTICIPANT);
            mParticipantsDetail = intent.getParcelableExtra(BUNDLE_DETAIL_PARTICIPANT);
            mShow = intent.getParcelableExtra(BUNDLE_SHOW);
            mPosution = intent.getIntExtra(BUNDLE_DETAIL_PARTICIPANT_POSUTION, 0);
            // Only a participant extra lets the repository query run; the detail and show extras
            // may still be set without it.
            if (mParticipant != null) {
                mObservable = mRepository.getDbObservableDetailParticipants(mParticipant.getId());
                mObservable.unsubscribeOn(Schedulers.computation());
                loadFromDB();
            }
        }
    }

    /**
     * Fetches one video by id on an io thread and delivers on the main thread, bound to the
     * activity lifecycle so it stops with the activity. The first item of the response body
     * becomes the current detail, and initViews rebuilds the list and adapter around it, dropping
     * any items loaded before.
     */
    private void getDetailVideo(int int_participant_id) {
        api.getOneVideo(int_participant_id+"")
                .compose(this.<Response<List<DetailParticipants>>>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        listResponse -> {
                            if (listResponse != null) {
                                mParticipantsDetail = listResponse.body().get(0);
                                initViews(mParticipantsDetail);
                            }
                        },
                        e -> {
                            if (e instanceof HttpException) {
                                HttpException error = (HttpException) e;
                                // Only server errors (status 500 and above) show a toast; other
                                // failures, including network errors and 4xx codes, are just
                                // logged.
                                if (error.code() >= 500) {
                                    Toast.makeText(this, getString(R.string.not_response), Toast.LENGTH_LONG).show();
                                }
                            }
                            Timber.d(e.getMessage());
                        });
    }

    /**
     * Subscribes to the repository stream; each emission runs on the main thread and writes into
     * the list the adapter already holds.
     */
    private void loadFromDB() {
        mDiskSubscription = mObservable.subscribeOn(Schedulers.io())
                .compose(this.<List<DetailParticipants>>bindToLifecycle())
                .observeOn(
                        AndroidSchedulers.mainThread()).subscribe(listResponse -> {
                    // A size of 1 means the list still holds only the starting item from
                    // initViews, so the stored list replaces it and the pager jumps to the
                    // requested position; later emissions take the merge branch.
                    if (mDataParticiantNews.size() == 1) {
                        mDataParticiantNews.clear();
                        mDataParticiantNews.addAll(listResponse);
                        // Sorts by published date, newest first: dates 5, 9 and 7 end up as 9, 7,
                        // 5; equal dates keep their order because Collections.sort is stable.
                        Collections.sort(mDataParticiantNews, (o1, o2) -> {
                            if (o2.getPublishedDate() < o1.getPublishedDate())
                                return -1;
                            else if (o2.getPublishedDate() > o1.getPublishedDate())
                                return 1;
                            else
                                return 0;
                        });
                        mAdapter.notifyDataSetChanged();
                        // Called after notifyDataSetChanged so the pager already knows the new
                        // page count; ViewPager clamps an index past the end to the last page.
                        mPartsipantNewsViewPager.setCurrentItem(mPosution);
                    } else {
                        // Stored items go first, then existing ones, and LinkedHashSet drops any
                        // entry equal to one already added, so an item present in both lists
                        // appears once before the sort reorders everything.
                        Set<DetailParticipants> set = new LinkedHashSet<>(listResponse);
                        set.addAll(mDataParticiantNews);
                        mDataParticiantNews.clear();
                        mDataParticiantNews.addAll(set);
                        Collections.sort(mDataParticiantNews, (o1, o2) -> {
                            if (o2.getPublishedDate() < o1.getPublishedDate())
                                return -1;
                            else if (o2.getPublishedDate() > o1.getPublishedDate())
                                return 1;
                            else
                                return 0;
                        });
                        mAdapter.notifyDataSetChanged();
                    }
                }, e -> Timber.e(e, "Failed to load participant videos from database"));

    }


    /**
     * Sets up the pager around one starting item; called from onCreate and again when a linked
     * video arrives. When that item is null only swipe-back is configured and no adapter is set.
     */
    private void initViews(DetailParticipants mDetailParticipants) {
        mSwipeBackLayout = getSwipeBackLayout();
        // Swipe-to-close is enabled from the left edge only.
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        if (mDetailParticipants!=null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayUseLogoEnabled(true);

            mToolbar.setNavigationOnClickListener(view -> onBackPressed());
            // Uses the field mParticipantsDetail, not the parameter; both callers pass that same
            // field's value.
            mDataParticiantNews = new ArrayList<>();
            mDataParticiantNews.add(mParticipantsDetail);
            // The new adapter holds this new list, so earlier list contents no longer feed the
            // pager.
            mAdapter = new ParticipantNewsViewPagerAdapter(getSupportFragmentManager(), mShow, mDataParticiantNews);

            mPartsipantNewsViewPager.setPageTransformer(true, new StackTransformer());
            mPartsipantNewsViewPager.setAdapter(mAdapter);
            // Keeps up to five pages on each side alive, so their fragments are not recreated when
            // swiping nearby.
            mPartsipantNewsViewPager.setOffscreenPageLimit(5);
            // Clearing first keeps a second call to initViews from stacking another listener.
            mPartsipantNewsViewPager.clearOnPageChangeListeners();
            mPartsipantNewsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                @Override
                public void onPageSelected(int position) {
                    // Rebuilds the menu so the share item matches the new page's URL.
                    invalidateOptionsMenu();
                    EventBus.getDefault().post(new OnScroolPartisipantNewsEvent(position));
                    // The events carry the new position and the newly selected item; the ads
                    // helper is then told of the page change with the participant's program id.
                    EventBus.getDefault().post(new onStopPartisipantNewsPlayerEvent(mDataParticiantNews.get(position)));
                    adsActivitiesCounterHelper.newInterstitial(mParticipant.getIdProgram());
                }

                @Override
                public void onPageScrollStateChanged(int state) {}
            });
            // Colors the toolbar and status bar from the show's program.
            initHeaderImage();
        }
    }

    /**
     * Decides whether a banner goes below the pager, from the program found through mShow, and
     * sets the pager's bottom margin to match.
     */
    private void initAdView() {
        if(onAdFailedToLoad){
            setMargin(mPartsipantNewsViewPager,0);
            return;
        }
        FullProgram program = mProgramUtils.findFullProgram(mShow.getProgram());
        // AdsManager decides per program; when it declines, no ad view exists and the lifecycle
        // methods skip it.
        if (AdsManager.Companion.checkAddAsd(program)) {
            mAdView = new PublisherAdView(this);
            mAdView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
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
                    // On failure the margin is removed and the flag set, so later calls of
                    // initAdView don't request a banner again.
                    setMargin(mPartsipantNewsViewPager,0);
                    onAdFailedToLoad = true;
                }
            });
            mAdView.setAdSizes(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(program.getDfpBannerAndroid());
            mAdContainer.addView(mAdView);
            final PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // The margin is reserved before the banner loads; onAdFailedToLoad gives it back.
            setMargin(mPartsipantNewsViewPager,AD_BANNER_HEIGTH);
        } else {
            setMargin(mPartsipantNewsViewPager,0);
        }
    }


    /**
     * Sets only the bottom margin, converting dp to pixels: 50 dp at a density of 2.0 gives 100
     * px. Views whose layout params carry no margins are left unchanged.
     */
    private void setMargin(View view,int heigth) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                heigth, getResources().getDisplayMetrics());
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(0, 0, 0, px);
            view.requestLayout();
        }
    }

    /**
     * Picks the menu for the current page: the share variant only when its website URL is
     * non-blank after trimming, otherwise the menu without sharing. The index comes from the
     * pager, so the list must match the adapter's pages.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        DetailParticipants detailNews = null;
        if (mDataParticiantNews.size() > 0) {
            detailNews = mDataParticiantNews.get(mPartsipantNewsViewPager.getCurrentItem());
        }

        if (detailNews != null && detailNews.getWebsite_url() != null && !"".equals(detailNews.getWebsite_url().trim())) {

            inflater.inflate(R.menu.detail_participant, menu);
            MenuItem item = menu.findItem(R.id.menu_item_share);
            // The provider can be null if the menu item declares none; then no share intent is
            // set.
            mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);
            MenuItemCompat.setActionProvider(item, mShareActionProvider);
            if (mShareActionProvider != null) {
                mShareActionProvider.setShareIntent(createShareIntent());
            }
        }else {
            inflater.inflate(R.menu.detail_news_no_share, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Drops the share provider; the next onCreateOptionsMenu obtains a fresh one.
     */
    @Override protected void onPause() {
        if (mShareActionProvider != null) {
            mShareActionProvider.setOnShareTargetSelectedListener(null);
            mShareActionProvider = null;
        }
        super.onPause();
        if (mAdView != null)
            mAdView.pause();
    }

    /**
     * Builds a plain-text send intent carrying the current page's website URL and an empty
     * subject; with an empty list the text extra is left out.
     */
    private Intent createShareIntent() {
        DetailParticipants detailNews = null;
        if (mDataParticiantNews.size() > 0) {
            detailNews = mDataParticiantNews.get(mPartsipantNewsViewPager.getCurrentItem());
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        if (detailNews != null)
            shareIntent.putExtra(Intent.EXTRA_TEXT, detailNews.getWebsite_url());
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        return shareIntent;
    }

    /**
     * Also stores the found program in fullProgram.
     */
    private void initHeaderImage() {
        fullProgram = mProgramUtils.findFullProgram(mShow.getProgram());
        // 0 is fully transparent, so a program without a header color gets a transparent toolbar
        // and an unchanged status bar; a malformed color string makes parseColor throw
        // IllegalArgumentException.
        int color = 0;

        if (fullProgram.getHeaderColor() != null) {

            color = Color.parseColor(fullProgram.getHeaderColor());
            StatusBarUtil.setColor(this,color,0);
        }
        mToolbar.setBackgroundColor(color);
    }


    /**
     * Hides both the action bar and its app bar container so the page takes the full height;
     * onReturnFromFullscreen shows both again.
     */
    @Override
    public void onGoToFullscreen() {
        getSupportActionBar().hide();
        appbarlayout.setVisibility(View.GONE);
    }

    @Override
    public void onReturnFromFullscreen() {
        getSupportActionBar().show();
        appbarlayout.setVisibility(View.VISIBLE);
    }
}
