/*
 * Hosts a show's tabbed screen: it reads the show, poll id and tab type from its arguments, hands
 * them with the bound views to a ContentPresenter, and lets the presenter set up the ViewPager,
 * header images, status bar colour and tab switching. onCreateView runs dependency injection, then
 * view binding, then initData, which builds the presenter, then initView, which resets the episode
 * filter and sort defaults, syncs the offline view and may open the topics dialog. It also owns
 * one lazily created banner ad, and showAdView and hideAdView animate the ad container and a
 * margin through AdsActivitiesCounterHelper.setMargin. EventBus delivery runs from onAttach to
 * onDetach, driving the offline view, tab selection and the badge.
 */
package ua.calmenia.ui.content;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.novoda.merlin.NetworkStatus;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.events.ConnectIntenetConnectionEvent;
import ua.calmenia.events.DisconnectIntenetConnectionEvent;
import ua.calmenia.events.OnBadgeEvent;
import ua.calmenia.events.SetCurrentTabCommentsEvent;
import ua.calmenia.events.SetCurrentTabMyPointsEvent;
import ua.calmenia.ui.content.promoShop.dialog.FilterAdapter;
import ua.calmenia.ui.content.promoShop.dialog.SortAdapter;
import ua.calmenia.ui.show_new.ShowActivity;
import ua.calmenia.ui.show_new.TopicsSubscribeDialog;
import ua.calmenia.ui.views.OfflineView;
import ua.calmenia.utils.AdsActivitiesCounterHelper;
import ua.calmenia.utils.Utils;

/**
 * Show Fragment.
 */
public class ContentFragment extends FixNestedRxFragment {

    /**
     * Argument keys written by newInstance and read back in initData.
     */
    private static final String EXTRA_SHOW = "extra:show";
    private static final String EXTRA_POLL_ID = "extra:poll_id";
    private static final String EXTRA_TAB_TYPE = "extra:type";
    /**
     * Static, so it is shared by every instance; initData sets it to 90 dp in pixels, and
     * coloredToolbar divides by it, so it must be set before that call.
     */
    private static int OFFSET_MAX;
    private static final int OFFSET_MAX_DP = 90;
    /**
     * Tab keys passed to the presenter by the two tab-switch event handlers.
     */
    public static final String TAB_COMMENTS = "comments";
    public static final String TAB_MY_POINTS = "leboutique";
    /**
     * Margin value handed to setMargin while the banner is shown; hiding or a failed load passes 0
     * instead.
     */
    public static final int AD_BANNER_HEIGTH = 50;
    public static final int VALUE_255 = 255;
    /**
     * Milliseconds onResume waits before reapplying the status bar colour.
     */
    public static final int DELAY_FOR_COLOR_STATUS_BAR = 200;
    @Inject
    Api api;
    @BindView(R.id.adMobView)
    RelativeLayout mAdContainer;
    @Inject
    AdsActivitiesCounterHelper adsActivitiesCounterHelper;
    /**
     * Created once per view by createAdView; onDestroyView destroys it and sets it back to null,
     * so the next view gets a new one.
     */
    private PublisherAdView mAdView;
    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;
    @Inject
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set by the ad listener: true after a failed load, false after a successful one; while true,
     * both show and hide only reset the margin to 0.
     */
    boolean onAdFailedToLoad;

    /**
     * Poll ID.
     */
    private int mPollId;

    @BindView(R.id.tabs)
    TabLayout mTabLayout;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.backdrop)
    ImageView mBackdrop;

    /*
      Right icon image view.
     */
    @BindView(R.id.rigth_icon)
    ImageView mRigthIcon;

    /*
     Center icon image view.
    */
    @BindView(R.id.toolbar_image)
    ImageView mCenterIcon;

    /**
     * CollapsingToolbarLayout for showname
     */
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapseToolbarLayout;

    @BindView(R.id.toolbar_title)
    TextView mToolBarTitle;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;


    @BindView(R.id.offline)
    View mOfflineView;

    /**
     * Created in initData only when arguments exist; onStart, onStop, onResume and the event
     * handlers all call it, so the fragment must be created with arguments, as newInstance does.
     */
    private ContentPresenter mPresenter;

    /**
     * Show details.
     */
    private Show mShow;

    /**
     * Tab type from the arguments, "" when the key is absent.
     */
    private String mType;

    /**
     * Latest animator returned by setMargin; each call passes the previous one back in, and
     * onDestroyView cancels it.
     */
    private ValueAnimator changedMarginAnimator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come before initView, which reads sharedPreferencesHelper, and binding
        // must come before initData, which uses mToolbar, mTabLayout, mViewPager and the header
        // views.
        View view = inflater.inflate(R.layout.fragment_content, container, false);
        App.getComponent().inject(this);
        ButterKnife.bind(this, view);
        initData();
        initView();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Header image and colour setup need a show; the presenter's pager start runs either way
        // and is matched by onStop.
        if (mShow != null) {
            mPresenter.initStatusBarColor();
            mPresenter.initHeaderImage(mBackdrop, mRigthIcon, mCenterIcon);
        }
        mPresenter.onStart(mViewPager);
    }

    @Override
    public void onStop() {
        mPresenter.onStop(mViewPager);
        super.onStop();
        // The ad is paused here and resumed in onResume; it exists only after showAdView has run
        // at least once.
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling the animator first stops it from changing the layout of a pager whose view is
        // being destroyed.
        if (changedMarginAnimator != null) {
            changedMarginAnimator.cancel();
        }
        if (mAdView != null) {
            mAdContainer.removeView(mAdView);
            mAdView.destroy();
            mAdView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        Timber.d("onResume");
        // A single emission delayed by 200 ms and bound to the fragment lifecycle, so it is
        // dropped if that lifecycle ends first; it is observed on the main thread because it
        // changes the UI.
        Observable.just("").delay(DELAY_FOR_COLOR_STATUS_BAR, TimeUnit.MILLISECONDS).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
            mPresenter.initStatusBarColor();
        }, e -> {
            // Errors from the timer are reported to Crashlytics and logged, not thrown.
            Crashlytics.logException(e);
            Timber.e("error timer " + e.getMessage());
        });
    }

    /**
     * Requires a Show that can be stored as a Parcelable; pollId is stored as a long, but initData
     * narrows it to int.
     */
    public static ContentFragment newInstance(Show show, long pollId, String type) {
        ContentFragment fragment = new ContentFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_SHOW, show);
        args.putLong(EXTRA_POLL_ID, pollId);
        args.putString(EXTRA_TAB_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    private void showDialog() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        // Remove a previously added dialog before showing a new one
        Fragment prev = getChildFragmentManager().findFragmentByTag(TopicsSubscribeDialog.class.getName());
        if (prev != null) {
            ft.remove(prev);
        }
        // Putting the dialog on the back stack lets the back button pop the transaction and remove
        // it.
        ft.addToBackStack(null);

        // show commits the transaction and tags the dialog with the class name, which is the tag
        // the lookup above searches for.
        TopicsSubscribeDialog.newInstance(mPresenter.findType(), mShow).show(ft, TopicsSubscribeDialog.class.getName());
    }

    private void initData() {
        ((ShowActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationOnClickListener(v -> {
            // The drawer opens only when the activity has already created drawerResult; otherwise
            // a navigation tap does nothing.
            if (((ShowActivity) getActivity()).drawerResult != null) {
                ((ShowActivity) getActivity()).drawerResult.openDrawer();
            }
        });
        Bundle args = getArguments();
        if (args != null) {
            mShow = args.getParcelable(EXTRA_SHOW);
            // Cast to int: a poll id of 4294967297 would become 1.
            mPollId = (int) args.getLong(EXTRA_POLL_ID);
            mType = args.getString(EXTRA_TAB_TYPE, "");
            OFFSET_MAX = Utils.convertDpToPixel(OFFSET_MAX_DP, getActivity());
            // The presenter keeps the bound views, so it must be created after ButterKnife.bind.
            mPresenter = new ContentPresenter(this, mPollId, mShow, mType, mTabLayout, mViewPager, mBackdrop, mRigthIcon, mCenterIcon, mToolBarTitle);
            mPresenter.setupViewPager(mViewPager, mTabLayout);
            mPresenter.showPollFragment(mViewPager);
        }
    }

    private void initView() {
        /**
         * set default checked position in Filter choose episodes
         */
        HashSet<Integer> checkedEisodes = new HashSet<>();
        // Static state on the adapters' companions is shared by every user, so each new view
        // resets both the filter and the sort choice to position 0.
        checkedEisodes.add(0);
        FilterAdapter.ViewHolder.Companion.setCheckPosutions(checkedEisodes);
        /**
         * set default checked RadioButton in Sort choose episodes
         */
        SortAdapter.ViewHolder.Companion.setCheckPosution(0);
        NetworkStatus status = ((ShowActivity) getActivity()).mNetworkStatus;
        // With no status recorded yet, the offline view keeps its layout visibility; the handlers
        // are called directly with a null event, which they ignore.
        if (status != null) {
            if (!status.isAvailable()) {
                disconnectIntenetConnection(null);
            } else {
                connectIntenetConnection(null);
            }
        }
        mCollapseToolbarLayout.setTitleEnabled(false);
        // At offset 0 the unselected tab colour is rgb(255, 255, 255), the same white as the
        // selected tab.
        coloredToolbar(0);
        // The dialog is offered only when a show was passed in.
        if (mShow != null && sharedPreferencesHelper.isFarebaseSubscribe(mShow.getProgram()) == 0) {
            showDialog();
        }
    }

    public void createAdView(String SHOW_PUBLISHER_AD_ID){
        // A second call on the same view reuses the existing ad, so the listener and ad request
        // are set up only once.
        if(mAdView==null) {
            mAdView = new PublisherAdView(getContext());
            mAdView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            ));
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // A successful load clears the failure flag, so later show calls animate the
                    // banner normally again.
                    onAdFailedToLoad=false;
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
                    // On failure the ViewPager margins are zeroed at once; hideAdView then takes
                    // its failed branch and zeroes them again through setMargin.
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mViewPager.getLayoutParams();
                    mlp.setMargins(0, 0, 0, 0);
                    mViewPager.requestLayout();
                    onAdFailedToLoad=true;
                    hideAdView();
                }
            });

            mAdView.setAdSizes(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(SHOW_PUBLISHER_AD_ID);
            // The view is added to the container before loading so it can render as soon as the ad
            // arrives.
            mAdContainer.addView(mAdView);
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
        }
    }

    public void showAdView(String SHOW_PUBLISHER_AD_ID) {
        // Does nothing once the fragment is detached, because loading animations and ads needs a
        // Context.
        if (! isAdded()){
            return;
        }
        createAdView(SHOW_PUBLISHER_AD_ID);
        // After a failed load the banner is never shown; the pager margin just animates to 0.
        if(onAdFailedToLoad){
            changedMarginAnimator = AdsActivitiesCounterHelper.setMargin(mViewPager, (ViewGroup.MarginLayoutParams) mViewPager.getLayoutParams(), 0, changedMarginAnimator, getContext());
            return;
        }
        // Bringing the container to the front keeps the banner drawn above the pager whose margin
        // changes.
        mAdContainer.bringToFront();
        // An already visible container only needs the margin animation; a hidden one first slides
        // in with ad_in.
        if (mAdContainer.getVisibility() == View.VISIBLE) {
            changedMarginAnimator = AdsActivitiesCounterHelper.setMargin(mViewPager, (ViewGroup.MarginLayoutParams) mViewPager.getLayoutParams(), AD_BANNER_HEIGTH, changedMarginAnimator, getContext());
        } else {
            if (mAdContainer != null) {
                Animation animSlide = AnimationUtils.loadAnimation(getContext(), R.anim.ad_in);
                mAdContainer.startAnimation(animSlide);
                mAdContainer.setVisibility(View.VISIBLE);
            }
            changedMarginAnimator = AdsActivitiesCounterHelper.setMargin(mViewPager, (ViewGroup.MarginLayoutParams) mViewPager.getLayoutParams(), AD_BANNER_HEIGTH, changedMarginAnimator, getContext());
        }
    }

    /**
     * Same flow as the other overload, but shows the caller's adView and sends the margin change
     * to fragmentView, still reading mViewPager's layout params; the ad itself is still created
     * inside mAdContainer.
     */
    public void showAdView(String SHOW_PUBLISHER_AD_ID, View adView, View fragmentView) {
        if (! isAdded()){
            return;
        }
        createAdView(SHOW_PUBLISHER_AD_ID);
        if(onAdFailedToLoad){
            changedMarginAnimator = AdsActivitiesCounterHelper.setMargin(fragmentView, (ViewGroup.MarginLayoutParams) mViewPager.getLayoutParams(), 0, changedMarginAnimator, getContext());
            return;
        }
        adView.bringToFront();
        if (adView.getVisibility() == View.VISIBLE) {
            changedMarginAnimator = AdsActivitiesCounterHelper.setMargin(fragmentView, (ViewGroup.MarginLayoutParams) mViewPager.getLayoutParams(), AD_BANNER_HEIGTH, changedMarginAnimator, getContext());
        } else {
            if (adView != null) {
                Animation animSlide =
                        AnimationUtils.loadAnimation(getContext(), R.anim.ad_in);
                adView.startAnimation(animSlide);
                adView.setVisibility(View.VISIBLE);
            }
            changedMarginAnimator = AdsActivitiesCounterHelper.setMargin(fragmentView, (ViewGroup.MarginLayoutParams) mViewPager.getLayoutParams(), AD_BANNER_HEIGTH, changedMarginAnimator, getContext());
        }
    }


    /***
     * Hide Ad banner.
     */
    public void hideAdView() {
        if (!isAdded()){
            return;
        }
        // After a failed load, the container's visibility is left as it is and only the margin
        // goes to 0.
        if (onAdFailedToLoad){
            changedMarginAnimator = AdsActivitiesCounterHelper.setMargin(mViewPager, (ViewGroup.MarginLayoutParams) mViewPager.getLayoutParams(), 0, changedMarginAnimator, getContext());
            return;
        }
        // An already INVISIBLE container skips the ad_out slide; either path ends with the margin
        // animated to 0.
        if (mAdContainer.getVisibility() == View.INVISIBLE) {
            changedMarginAnimator = AdsActivitiesCounterHelper.setMargin(mViewPager, (ViewGroup.MarginLayoutParams) mViewPager.getLayoutParams(), 0, changedMarginAnimator, getContext());
        } else {
            if (mAdContainer != null) {
                Animation animSlide = AnimationUtils.loadAnimation(getContext(), R.anim.ad_out);
                mAdContainer.startAnimation(animSlide);
                mAdContainer.setVisibility(View.INVISIBLE);
            }
            changedMarginAnimator = AdsActivitiesCounterHelper.setMargin(mViewPager, (ViewGroup.MarginLayoutParams) mViewPager.getLayoutParams(), 0, changedMarginAnimator, getContext());
        }
    }

    @Override
    public void onDetach() {
        // Unregistering here matches the register in onAttach, so events arrive only while the
        // fragment is attached, even when it has no view.
        EventBus.getDefault().unregister(this);
        super.onDetach();
        Timber.d("onDetach");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering twice with EventBus throws, so each registration must be matched by the
        // unregister in onDetach.
        EventBus.getDefault().register(this);
        Timber.d("onAttach");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void disconnectIntenetConnection(DisconnectIntenetConnectionEvent e) {
        ((OfflineView) mOfflineView).init();
        mOfflineView.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetCommentPagerPosition(SetCurrentTabCommentsEvent e) {
        // Both tab events go through the same presenter method, and only the key differs.
        mPresenter.setPosutionViewPagerComments(TAB_COMMENTS);
        Timber.d(TAB_COMMENTS);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetMyPointsPagerPosition(SetCurrentTabMyPointsEvent e) {
        mPresenter.setPosutionViewPagerComments(TAB_MY_POINTS);
        Timber.d(TAB_MY_POINTS);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connectIntenetConnection(ConnectIntenetConnectionEvent e) {
        ((OfflineView) mOfflineView).init();
        mOfflineView.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home is consumed here without any action; navigation taps are handled by the toolbar
        // listener set in initData.
        if (id == android.R.id.home) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void coloredToolbar(int i) {
        // Fades the unselected tab text from white toward black as the offset grows; for example,
        // with OFFSET_MAX 180 and i = -90, diff = 255 - 90*255/180 = 255 - 127 = 128, using
        // integer division.
        int diff = VALUE_255 - Math.abs(i) * VALUE_255 / OFFSET_MAX;
        int color = Color.rgb(diff, diff, diff);
        mTabLayout.setTabTextColors(color, Color.WHITE);
        mTabLayout.setSelectedTabIndicatorColor(Color.WHITE);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangedBadge(OnBadgeEvent onBadgeEvent) {
        // Badge events are ignored while the presenter has no badge.
        if (mPresenter.getBadge() != null) {
            if (onBadgeEvent.isStatus()) {
                mPresenter.getBadge().show();
            } else {
                mPresenter.getBadge().hide();
            }
        }
    }
}
