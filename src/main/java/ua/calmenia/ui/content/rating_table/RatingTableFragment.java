/*
 * Shows a paged tournament ranking for one show. The show comes from the fragment arguments, the
 * injected services are filled in, and page one of the table is fetched, together with the user's
 * own rank when a token is stored. The page count from that response then builds the pager. The
 * network callbacks hand their results to the pager adapter through mPairresponse and mTitles, so
 * both must be set before updateViews attaches the adapter. Users move between pages only through
 * buttons that drive the tab layout, a banner is shown or hidden based on the ad manager's link
 * pair, and analytics are logged for the screen and for banner taps.
 */
package ua.calmenia.ui.content.rating_table;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.Pair;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nshmura.recyclertablayout.RecyclerTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import lib.wvp.WrappingFragmentStatePagerAdapter;
import lib.wvp.WrappingViewPager;

import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import ua.calmenia.AdsManager;
import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.api.models.tourtable.Ranks;
import ua.calmenia.api.models.tourtable.TourTableResponse;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.ui.userprofile.TermsActivity;
import ua.calmenia.ui.views.BaseRxFragment;
import ua.calmenia.utils.ProgramUtils;
import ua.calmenia.utils.UtilsKotlinKt;

/**
 * Must be created through newInstance, because initData reads the show argument without checking
 * for it.
 */
public class RatingTableFragment extends BaseRxFragment {

    public static final String TAB_NAME_RATING_TABLE = "tourntable";
    /**
     * Key under which newInstance stores the show and initData reads it back.
     */
    private static final String BUNDLE_SHOW = "extra:show";
    private static final String URL_ALL_RATING = "http://media.example/superint/tournamenttable";
    @BindView(R.id.rating_table_points)
    TextView ratingTablePointsTextView;
    @BindView(R.id.all_rating)
    TextView allRatingTextView;
    @BindView(R.id.recycler_tab_layout)
    RecyclerTabLayout mTabLayout;
    @BindView(R.id.ratting_viewpager)
    WrappingViewPager viewpager;
    @BindView(R.id.adsContentView)
    ConstraintLayout adContentView;
    /**
     * first is the user's rank response, or null when no token is stored or the rank request is
     * unsuccessful; second is the page-one table response, which MyPagerAdapter reads when
     * building pages.
     */
    Pair<Response<Ranks>, Response<TourTableResponse>> mPairresponse;
    private RatingAdapter mAdapter;
    private View contentView;
    /**
     * Holds one label per page, "1" to "n"; its size is the pager's page count, so the list stays
     * empty until a table load succeeds.
     */
    private ArrayList<String> mTitles = new ArrayList<>();
    private Show mShow;
    private PagerAdapter mPagenationAdapter;
    /**
     * Set in setDefaultText and null when the program lookup finds nothing; passed to showAds and
     * used to name the banner tap event.
     */
    private FullProgram fullProgram;
    /**
     * Holds the points-text requests, which onDestroyView unsubscribes.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    @Inject
    Api api;
    @Inject
    FirebaseAnalytics mFirebaseAnalytics;
    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;
    @Inject
    ProgramUtils mProgramUtils;


    public static RatingTableFragment newInstance(Show show) {
        RatingTableFragment fragment = new RatingTableFragment();
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_SHOW, show);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView = inflater.inflate(R.layout.fragment_rating_table, container, false);
        ButterKnife.bind(this, this.contentView);
        // Binding has to come before initData because its request callback writes
        // ratingTablePointsTextView. Injection has to come before initData too, because
        // setDefaultText uses mProgramUtils and api.
        App.getComponent().inject(this);
        initData();
        initViews(contentView);
        return this.contentView;
    }

    //set adapter to viewsPager
    public void updateViews() {

        // A new adapter is built on every call, and it takes its page count from mTitles as it
        // stands at that moment.
        mPagenationAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewpager.setAdapter(mPagenationAdapter);
        // Measuring with an unconstrained height lets the wrapping pager size itself to its page.
        viewpager.measure(View.MeasureSpec.makeMeasureSpec(viewpager.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The tabs take their labels from getPageTitle, which means they show the mTitles entries.
        mTabLayout.setUpWithViewPager(viewpager);
        // Swiping is turned off, so pages change only through the navigation buttons.
        viewpager.setCanScroll(false);
    }

    private void initViews(View view) {
        // Consuming every touch stops users from tapping or dragging the tabs directly; the
        // buttons move them with setCurrentItem.
        mTabLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                return true;
            }
        });
        getTournTableFirsth(String.valueOf(this.mShow.getProgram()));
        // showAds depends on fullProgram, which initData sets through setDefaultText, so initData
        // must run first.
        showAds(fullProgram);
    }

    // generate page titles
    private ArrayList<String> genereteTitlePage(int number) {
        // For number 3 the result is ["1", "2", "3"]; for 0 or a negative number it is an empty
        // list, which gives an adapter with no pages.
        ArrayList<String> data = new ArrayList<>();
        for (int i = 1; i <= number; i++) {
            data.add(i + "");
        }
        return data;
    }

    public int convertPixelsToDp(float px) {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Divides by density over the 160 dpi baseline. At 320 dpi the factor is 2, so 90 px gives
        // 45; the cast then truncates toward zero.
        float dp = px / (metrics.densityDpi / 160f);
        return (int) dp;
    }

    @Override
    public void sendAnalytics() {
        // Logs nothing unless a show is set and its full program is found.
        if (mShow != null) {
            FullProgram fp = mProgramUtils.findFullProgram(mShow.getProgram());
            if (fp != null) {
                Bundle bundle = new Bundle();
                Map<String, String> params = new HashMap<>();
                // Commas and colons are replaced with underscores before the label is stored.
                params.put("page", "\u0422\u0443\u0440\u043d\u0438\u0440\u043d\u0430 \u0442\u0430\u0431\u043b\u0438\u0446\u044f".replace(",", "_").replace(":", "_"));
                params.put("category", "\u0422\u0443\u0440\u043d\u0438\u0440\u043d\u0430 \u0442\u0430\u0431\u043b\u0438\u0446\u044f".replace(",", "_").replace(":", "_"));
                // The fixed label goes after a hyphen following the program name for the item
                // name, and is used on its own as the content type.
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, fp.getName() +
                        "-\u0422\u0443\u0440\u043d\u0438\u0440\u043d\u0430 \u0442\u0430\u0431\u043b\u0438\u0446\u044f");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "\u0422\u0443\u0440\u043d\u0438\u0440\u043d\u0430 \u0442\u0430\u0431\u043b\u0438\u0446\u044f");
                Answers.getInstance().logContentView(new ContentViewEvent()
                        .putContentName(fp.getName() +
                                "-\u0422\u0443\u0440\u043d\u0438\u0440\u043d\u0430 \u0442\u0430\u0431\u043b\u0438\u0446\u044f")
                        .putContentType("\u0422\u0443\u0440\u043d\u0438\u0440\u043d\u0430 \u0442\u0430\u0431\u043b\u0438\u0446\u044f"));


                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing before the view is torn down stops pending points-text callbacks from writing
        // to a view that has been released.
        compositeSubscription.clear();
        super.onDestroyView();
    }

    // set Show
    private void initData() {
        // Without arguments, getArguments returns null and this line throws.
        mShow = getArguments().getParcelable(BUNDLE_SHOW);
        setDefaultText();
    }

    // init default text on page
    private void setDefaultText() {
        // Also runs when a table load fails, so it re-requests the points text and reassigns
        // fullProgram.
        fullProgram = mProgramUtils.findFullProgram(mShow.getProgram());
        if (fullProgram != null && fullProgram.getTabTypes() != null) {
            // Requested only when the program is found and has tab types. For program id 7 the key
            // is "tournament_pointsname_7".
            Subscription subscription = api.getTerms("tournament_pointsname_" + fullProgram.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(termsOfUseResponse -> ratingTablePointsTextView.setText(Html.fromHtml(termsOfUseResponse.getText().trim())), throwable -> {
                        // Errors are only logged, so the text view keeps the text it already had.
                        Log.e("TAG", throwable.getMessage());
                    });
            compositeSubscription.add(subscription);
        }
    }

    //first load ranks and first page
    private void getTournTableFirsth(String showId) {
        //if we have token
        if (sharedPreferencesHelper.getToken() != null) {
            // zip waits until both the rank request and the page-one request have emitted, then
            // combines them in a single call.
            Observable.zip(
                    api.getUserPosutionInTourTable(showId, sharedPreferencesHelper.getToken()),
                    api.getTourTablefromPage(showId, "1"),
                    (Response<Ranks> ranksResponse, Response<TourTableResponse> tourTableResponseResponse) -> {
                        // When the table is unsuccessful, mTitles is left as it was, which is
                        // empty on a first load.
                        if (!tourTableResponseResponse.body().getSuccess()) {
                            setDefaultText();
                        } else {
                            mTitles = genereteTitlePage(tourTableResponseResponse.body().getCountPages());
                        }
                        mPairresponse = new Pair<>(ranksResponse, tourTableResponseResponse);
                        // An unsuccessful rank response is replaced by null so the adapter passes
                        // no rank to its pages.
                        if (!ranksResponse.body().getSuccess()) {
                            mPairresponse = new Pair<>(null, tourTableResponseResponse);
                        }

                        return mPairresponse;
                    })
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ranksResponseResponsePair -> {
                        // The pager is built only when the table response succeeded; otherwise the
                        // points text is requested again.
                        if (ranksResponseResponsePair.second.body().getSuccess()) {
                            updateViews();
                        } else if (!ranksResponseResponsePair.second.body().getSuccess()) {
                            setDefaultText();
                        }
                    }, throwable -> {
                        Log.e("TAG", "Tournament table load failed", throwable);
                    });
        } else {
            // Without a token only page one is fetched, and the rank slot of the pair is always
            // null.
            api.getTourTablefromPage(showId, "1")
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.body().getSuccess()) {
                            mPairresponse = new Pair<>(null, response);
                            mTitles = genereteTitlePage(response.body().getCountPages());
                            updateViews();
                        } else {
                            setDefaultText();
                        }
                    }, throwable -> {
                        Log.e("TAG", "Tournament table load failed", throwable);
                    });
        }

    }

    @OnClick(R.id.next_page)
    public void onNextPage() {
        // Clamps at the last page. With 5 pages, current index 4 stays at 4 and index 2 moves to
        // 3. Moving the tab layout keeps the tabs and the pager in step.
        int item = viewpager.getCurrentItem();
        if (viewpager.getCurrentItem() == viewpager.getAdapter().getCount() - 1) {
            item = viewpager.getAdapter().getCount() - 1;
        } else {
            item = viewpager.getCurrentItem() + 1;
        }
        mTabLayout.setCurrentItem(item, true);


    }

    @OnClick(R.id.previos_page)
    public void onPrevPage() {
        int item;
        // Clamps at the first page, so index 0 stays at 0.
        if (viewpager.getCurrentItem() == 0) {
            item = 0;
        } else {
            item = viewpager.getCurrentItem() - 1;
        }
        mTabLayout.setCurrentItem(item, true);
    }

    @OnClick(R.id.first_page)
    public void onFirsthPage() {
        mTabLayout.setCurrentItem(0, true);
    }

    @OnClick(R.id.last_page)
    public void onLastPage() {
        // Targets index count - 1, the last page.
        mTabLayout.setCurrentItem(viewpager.getAdapter().getCount() - 1, true);
    }

    @OnClick(R.id.all_rating)
    public void showAllRatting() {
        Intent intent = new Intent(getContext(), TermsActivity.class);
        // Opens the rules text keyed by program id, for example "tournament_rules_7". The show's
        // program id is used, so this also works when the full program is not found.
        intent.putExtra("extra:termKey", "tournament_rules_" + mShow.getProgram());
        startActivity(intent);
    }

    @Override
    public void showAds(FullProgram fullProgram) {
        // The "rating" placement is requested. The first value is the image URL loaded into the
        // banner and the second is the link opened when it is tapped.
        kotlin.Pair<String, String> bannerLinkPair = AdsManager.Companion.getBannerLink(fullProgram, "rating");

        // Both values must be non-null and non-empty; otherwise the whole ad container is hidden.
        if (bannerLinkPair != null
                && bannerLinkPair.getFirst() != null && !bannerLinkPair.getFirst().isEmpty()
                && bannerLinkPair.getSecond() != null && !bannerLinkPair.getSecond().isEmpty()) {
            this.showBannerView(bannerLinkPair.getFirst(), bannerLinkPair.getSecond());
        } else {
            adContentView.setVisibility(View.GONE);
        }
    }

    /**
     * Adds an image view pinned to all four edges of the ad container. Its 0 by 0 layout params
     * let the constraints and the ratio decide its size.
     */
    public void showBannerView(String bannerurl, final String linkurl) {
        ImageView iv = new ImageView(getContext());
        iv.setId(R.id.bannerImageView);
        iv.setLayoutParams(new ConstraintLayout.LayoutParams(0, 0));
        ConstraintSet set = new ConstraintSet();
        // The view must be added before clone, so that the copied constraint set includes it.
        adContentView.addView(iv, 0);
        set.clone(adContentView);
        set.connect(iv.getId(), ConstraintSet.TOP, adContentView.getId(), ConstraintSet.TOP, 0);
        set.connect(iv.getId(), ConstraintSet.LEFT, adContentView.getId(), ConstraintSet.LEFT, 0);
        set.connect(iv.getId(), ConstraintSet.RIGHT, adContentView.getId(), ConstraintSet.RIGHT, 0);
        set.connect(iv.getId(), ConstraintSet.BOTTOM, adContentView.getId(), ConstraintSet.BOTTOM, 0);
        // Height is derived from width at 640:135. A width of 640 gives a height of 135, and 1280
        // gives 270.
        set.setDimensionRatio(iv.getId(), "H,640:135");
        set.applyTo(adContentView);
        Glide.with(getContext())
                .load(bannerurl)
                .into(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is logged before the link is opened.
                sendAnalyticBannerEvent();

                if (linkurl != null) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkurl)));
                }
            }
        });
        adContentView.setVisibility(View.VISIBLE);
    }

    private void sendAnalyticBannerEvent() {
        Bundle bundle = new Bundle();
        // The event name is the transliterated program name followed by "_TournTableBTap".
        String eventName = UtilsKotlinKt.calmeniaTransliterate(fullProgram.getName()) + "_TournTableBTap";
        mFirebaseAnalytics.logEvent(eventName, bundle);
        Answers.getInstance().logCustom(new CustomEvent(eventName));
    }

    /**
     * Keeps pages as fragment state and takes its count and titles from mTitles.
     */
    private class MyPagerAdapter extends WrappingFragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mTitles.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Stays null when the pair holds no rank response, so pages get no user rank.
            Ranks rank = null;
            if (mPairresponse.first != null) {
                rank = mPairresponse.first.body();
            }
            int page = position + 1;
            // Only page 1 gets the rows already loaded, copied into a new list. Every other page
            // gets null rows along with its page number.
            if (page == 1) {
                return RatingListFragment.getInstance(rank, new ArrayList<>(mPairresponse.second.body().getRanks()),
                        String.valueOf(mShow.getProgram()), page);
            }
            return RatingListFragment.getInstance(rank, null,
                    String.valueOf(mShow.getProgram()), page);
        }
    }
}
