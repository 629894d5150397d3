/*
 * Builds and runs the tabbed content screen for one show. It finds the show's program in the
 * cached program list, or fetches and caches the list through the API when no match is found. It
 * then fills the ViewPager with one fragment per program tab type, picks the starting tab from the
 * request type and the program type, and styles the header, menu icons, status bar and tab badges
 * from the program's fields. Every step reads the resolved program in mProgram and does nothing
 * while it is null. onStart and onStop add and remove the page listener that sends analytics and
 * shows or hides the ad banner for each tab.
 */
package ua.calmenia.ui.content;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ua.calmenia.AdsManager;
import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.api.models.tourtable.Ranks;
import ua.calmenia.db.ProgramStorage;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.events.EnableRightIcon;
import ua.calmenia.events.HideToolbarTitle;
import ua.calmenia.ui.content.comment.CommentFragment;
import ua.calmenia.ui.content.emoji_vote.EmojiVoteFragment;
import ua.calmenia.ui.content.hotline.HotlineFragment;
import ua.calmenia.ui.content.mypoints.MyPointsDetailedFragment;
import ua.calmenia.ui.content.news.NewsFragment;
import ua.calmenia.ui.content.participants.ParticipantsFragment;
import ua.calmenia.ui.content.philips.PhilipsFragment;
import ua.calmenia.ui.content.promoShop.MyOrdersFragment;
import ua.calmenia.ui.content.promoShop.PromoShop2Fragment;
import ua.calmenia.ui.content.questions.DefaultTabSupporting;
import ua.calmenia.ui.content.rating.RatingFragment;
import ua.calmenia.ui.content.rating_table.RatingTableFragment;
import ua.calmenia.ui.views.BadgeView;
import ua.calmenia.ui.views.BaseRxFragment;

/**
 * Not a platform component: it holds references to views owned by the fragment and acts on them
 * directly.
 */
public class ContentPresenter {

    public final static int XFACTOR = 4;
    /**
     * Text size given to every tab BadgeView.
     */
    public static final int BADGE_SIZE = 8;
    /**
     * Tab keys compared with each tab type's getType() string to choose the page fragment, the
     * badge and whether ads show.
     */
    public static final String TAB_MY_ORDERS = "myOrders";
    public static final String TAB_MY_POINTS = "leboutique";
    public static final String TAB_PROMO_SHOP = "promoShop";
    public static final String TAB_MY_POINTS_HOTLINE = "hotline";
    public static final String TAB_MY_POINTS_PHILIPS = "philips";
    public static final String TAB_NEWS = "news";
    public static final String TAB_VOTE = "vote";
    public static final String TAB_JUDGE = "judge";
    public static final String TAB_MEMBER = "member";
    public static final String TAB_RATING = "rating";
    public static final String TAB_EMOJI = "emoji";
    public static final String TAB_RATING_TABLE = "tourntable";
    public static final String TAB_COMMENTS = "comments";
    @Inject
    FirebaseAnalytics mFirebaseAnalytics;
    @Inject
    Api api;
    @Inject
    ProgramStorage programStorage;
    @Inject
    SharedPreferencesHelper mSharedPreferencesHelper;
    /**
     * Passed on unchanged to the vote, judge and emoji fragments.
     */
    private final int mPollId;
    private final Show mShow;
    private final ContentFragment mFragment;
    private final TabLayout mTabLayout;
    private final ViewPager mViewPager;
    private int mViewPagerId;
    private final TextView mToolBarTitle;
    private final ImageView mRigthIcon, mCenterIcon, mBackdrop;
    /**
     * Created in onStart and null before it, which setPosutionViewPager checks.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;
    /**
     * Tab types whose pages show the ad banner. They stay a single space until
     * genereteFromTabTypes meets news, judge or member tabs, so until then no real tab type
     * matches them.
     */
    private String tabNewsName = " ";
    private String tabJudgeName = " ";
    private String tabMemberName = " ";
    private FullProgram mProgram;
    /**
     * Badge of the vote tab, set in getTabView and returned by getBadge; it is configured there
     * but never shown.
     */
    private BadgeView mBadge;
    private ViewPagerAdapter mAdapter;
    private final String mType;


    public ContentPresenter(ContentFragment fragment, int pollId, Show show, String type, TabLayout tablayout,
                            ViewPager viewPager, ImageView backDrop, ImageView rigthIcon, ImageView centerIcon,
                            TextView tollBarTitle) {
        mPollId = pollId;
        mShow = show;
        mFragment = fragment;
        mType = type;
        mTabLayout = tablayout;
        mViewPager = viewPager;
        mRigthIcon = rigthIcon;
        mCenterIcon = centerIcon;
        mBackdrop = backDrop;
        mToolBarTitle = tollBarTitle;
        // Injection must come before findType, which reads the injected programStorage.
        App.getComponent().inject(this);
        mViewPagerId = mViewPager.getId();
        // When the cache has no match, the fetch callback builds the pager, starting tab and
        // header itself; a cached match leaves those steps to callers of the public methods.
        mProgram = findType();
        if (mProgram == null) {
            getProgram();
        }
    }

    /**
     * Scans the cached programs for the one whose id equals the show's program value, stores it
     * and sets up the banner. With no list or no match it returns whatever mProgram already held,
     * which is null on the first call.
     */
    public FullProgram findType() {
        ArrayList<FullProgram> programs = programStorage.getPrograms();
        if (programs != null) {
            for (FullProgram program : programs) {
                if (mShow.getProgram() == program.getId()) {
                    mProgram = program;
                    createBanner();
                    return mProgram;
                }
            }
        }
        return mProgram;
    }

    private void createBanner() {
        if (AdsManager.Companion.checkAddAsd(mProgram))
            mFragment.createAdView(mProgram.getDfpBannerAndroid());
    }

    private void getProgram() {
        // The request is bound to the fragment lifecycle, runs on the IO scheduler and delivers on
        // the main thread, so the view work in the callback runs on the UI thread; errors are only
        // logged.
        api.getProgramList().map(Response::body).compose(mFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            // The list is cached first so that findType can resolve mProgram before the pager, the
            // starting tab and the header are built, in that order.
            programStorage.setPrograms(list);
            findType();
            setupViewPager(mViewPager, mTabLayout);
            showPollFragment(mViewPager);
            initHeaderImage();
        }, e -> Timber.d(e.getMessage()));

    }

    /**
     * Picks the starting page in two stages. First a fixed index is chosen from the program type
     * and mType. Then, when the program lists tab types and mType is non-empty, the index of a tab
     * whose type equals mType overrides it. Example: a SUPERINTUITION program with an unlisted
     * type and show status 2 opens page 1, status 0 opens page 0; an XFACTOR program with ANNOUNCE
     * opens page 2.
     */
    public void showPollFragment(ViewPager viewPager) {
        if (mProgram != null) {
            if ("XFACTOR".equals(mProgram.getType())) {
                switch (mType) {
                    case "ANNOUNCE":
                        viewPager.setCurrentItem(2);
                        break;
                    case "VOTING":
                        viewPager.setCurrentItem(1);
                        break;
                    case "FIFTH_JUDGE":
                        viewPager.setCurrentItem(2);
                        break;
                    default:
                        // The show status is used directly as the page index.
                        viewPager.setCurrentItem(mShow.getStatus());
                        break;
                }
            }

            if ("SUPERINTUITION".equals(mProgram.getType())) {
                switch (mType) {
                    case "ANNOUNCE":
                        viewPager.setCurrentItem(1);
                        break;
                    case "VOTING":
                        viewPager.setCurrentItem(1);
                        break;
                    case "FIFTH_JUDGE":
                        viewPager.setCurrentItem(1);
                        break;
                    default:
                        if (mShow.getStatus() == 2) viewPager.setCurrentItem(1);
                        else viewPager.setCurrentItem(mShow.getStatus());
                        break;
                }
            }
            if (mProgram.getTabTypes() != null) {
                if (mProgram.getTabTypes().size() > 0 && !mType.equals("")) {
                    setPosutionViewPager(mProgram, viewPager);
                }
            }
        }
    }

    /**
     * Walks the tab types in adapter order, so position is the page index of the first tab whose
     * type equals mType; with no match the page stays as it is. Example: tabs news, vote, comments
     * with mType vote select page 1.
     */
    private void setPosutionViewPager(FullProgram program, ViewPager viewPager) {
        int position = 0;
        for (FullProgram.TabTypes tabTypes : program.getTabTypes()) {
            if (mType.equals(tabTypes.getType())) {
                viewPager.setCurrentItem(position);
                // The listener is called directly so that analytics, ad visibility and the hotline
                // login run for the chosen page; before onStart it is null and this step is
                // skipped.
                if (mPageChangeListener != null)
                    mPageChangeListener.onPageSelected(viewPager.getCurrentItem());
                return;
            }
            position++;
        }
    }

    /**
     * Same lookup as setPosutionViewPager for a type the caller gives, but without calling the
     * listener; it reads mProgram's tab types, so a program with tab types must already be
     * resolved.
     */
    public void setPosutionViewPagerComments(String type) {
        int position = 0;
        for (FullProgram.TabTypes tabTypes : mProgram.getTabTypes()) {
            if (type.equals(tabTypes.getType())) {
                mViewPager.setCurrentItem(position);
                return;
            }
            position++;
        }
    }

    /**
     * Replaces the adapter with a new one on the child fragment manager, so each call rebuilds all
     * pages; with no program it does nothing. Pages exist only when the program lists tab types,
     * and page i always matches tab type i, which getTabView, onStart and the page listener rely
     * on.
     */
    public void setupViewPager(ViewPager viewPager, TabLayout tabLayout) {
        if (mProgram != null) {
            mAdapter = new ViewPagerAdapter(mFragment.getChildFragmentManager());
            mAdapter.mFragmentList.clear();
            mAdapter.mFragmentTitleList.clear();
            if (mProgram.getTabTypes() != null) {
                if (mProgram.getTabTypes().size() > 0) {
                    genereteFromTabTypes(mProgram, mAdapter, tabLayout);
                }
            }
            viewPager.setAdapter(mAdapter);
            // setupWithViewPager creates the tabs from the adapter, so the custom tab views can
            // only be set after it.
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                tabLayout.getTabAt(i).setCustomView(getAdapter().getTabView(i));
            }
            // EnableRightIcon is posted only for program id 4, and only when both menu logo fields
            // are set.
            if (mProgram.getLogoMenuAndroid() != null && mProgram.getLogoLinkMenuAndroid() != null) {
                if (mProgram.getId() == 4) {
                    EventBus.getDefault().post(new EnableRightIcon());
                }
            }
        }
    }

    /**
     * Adds one page per tab type in list order, titled with the upper-cased tab name, and records
     * the news, judge and member types that adMustBeShown compares against; scrollable mode lets
     * the tab strip scroll sideways.
     */
    private void genereteFromTabTypes(FullProgram showItem, ViewPagerAdapter adapter, TabLayout tabLayout) {
        for (FullProgram.TabTypes tabTypes : showItem.getTabTypes()) {
            if (tabTypes.getType().equals(TAB_NEWS)) {
                tabNewsName = tabTypes.getType();
            } else if (tabTypes.getType().equals(TAB_JUDGE)) {
                tabJudgeName = tabTypes.getType();
            } else if (tabTypes.getType().equals(TAB_MEMBER)) {
                tabMemberName = tabTypes.getType();
            }
            adapter.addFrag(selectTab(tabTypes), tabTypes.getName().toUpperCase());
        }
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    /**
     * Maps a tab type to its page fragment. An unknown type still gets a DefaultTabSupporting
     * page, so the page count always equals the tab type count.
     */
    private BaseRxFragment selectTab(FullProgram.TabTypes tabTypes) {

        switch (tabTypes.getType()) {
            case TAB_NEWS:
                return NewsFragment.newInstance(mShow);
            case TAB_VOTE:
                return VotingRootFragment.newInstance(mProgram, mShow, mPollId);
            case TAB_JUDGE:
                return RootFragment.newInstance(mProgram, mShow, mPollId);
            case TAB_MEMBER:
                return ParticipantsFragment.newInstance(mShow);
            case TAB_RATING:
                return RatingFragment.newInstance(mShow);
            case TAB_RATING_TABLE:
                return RatingTableFragment.newInstance(mShow);
            case TAB_COMMENTS:
                return CommentFragment.newInstance(mShow);
            case TAB_PROMO_SHOP:
                return PromoShop2Fragment.Companion.newInstance(mProgram);
            case TAB_MY_ORDERS:
                return MyOrdersFragment.Companion.newInstance(mProgram);
            case TAB_MY_POINTS:
                return MyPointsDetailedFragment.newInstance(mProgram, mShow);
            case TAB_MY_POINTS_HOTLINE:
                return HotlineFragment.Companion.newInstance(mProgram);
            case TAB_MY_POINTS_PHILIPS:
                return PhilipsFragment.Companion.newInstance(mProgram);
            case TAB_EMOJI:
                return EmojiVoteFragment.newInstance(mProgram, mShow, mPollId);
            default:
                return DefaultTabSupporting.newInstance();
        }
    }

    /**
     * Styles the header from the program. A watermark image, decoded as a 100 by 100 bitmap, goes
     * into the backdrop; without one, the header colour string colours its background
     * (Color.parseColor throws on a malformed value). Both menu icons are loaded in either case,
     * and a centre logo makes it post HideToolbarTitle.
     */
    public void initHeaderImage(ImageView mBackdrop, ImageView menuIcon, ImageView menuCenterIcon) {
        if (mProgram != null) {
            if (mProgram.getLogoWatermarkAndroid() != null) {
                Glide.with(mFragment).load(mProgram.getLogoWatermarkAndroid()).asBitmap().override(100, 100)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                mBackdrop.setImageBitmap(resource);
                            }

                        });
            } else if (mProgram.getHeaderColor() != null) {
                mBackdrop.setBackgroundColor(Color.parseColor(mProgram.getHeaderColor()));
            }
            Glide.with(mFragment).load(mProgram.getLogoMenuAndroid()).into(menuIcon);
            Glide.with(mFragment).load(mProgram.getLogoMenucenterAndroid()).into(menuCenterIcon);
            if (mProgram.getLogoMenucenterAndroid() != null) {
                EventBus.getDefault().post(new HideToolbarTitle());
            }
        }
    }

    /**
     * Runs after the program list is fetched: loads the watermark at full size into the backdrop
     * field and the menu logo into the right icon, with no colour fallback and no centre icon.
     */
    private void initHeaderImage() {
        if (mProgram != null) {
            Glide.with(mFragment).load(mProgram.getLogoWatermarkAndroid()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    mBackdrop.setImageBitmap(resource);
                }
            });
            Glide.with(mFragment).load(mProgram.getLogoMenuAndroid()).into(mRigthIcon);
        }
    }

    /**
     * Tints the status bar with the trimmed header colour through StatusBarUtil, with a status bar
     * alpha of 0; it does nothing without a program or a colour.
     */
    public void initStatusBarColor() {
        if (mProgram != null && mProgram.getHeaderColor() != null) {
            StatusBarUtil.setColor(mFragment.getActivity(), Color.parseColor(mProgram.getHeaderColor().trim()), 0);
            Timber.d("initHeaderImageColor" + mProgram.getHeaderColor().trim());
        }
    }

    private ViewPagerAdapter getAdapter() {
        return mAdapter;
    }

    public BadgeView getBadge() {
        return mBadge;
    }

    /**
     * Sets ad visibility for the current page, then registers a listener kept in
     * mPageChangeListener so that onStop can remove it. It indexes tab types by page position, so
     * a program with tab types must be resolved before this is called.
     */
    public void onStart(ViewPager viewPager) {
        initAdViewVisibility(mProgram.getTabTypes().get(viewPager.getCurrentItem()).getType());
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // instantiateItem returns the page the fragment manager already holds for that
                // position, or creates it, so analytics go to the live page.
                BaseRxFragment page = (BaseRxFragment) mAdapter.instantiateItem(viewPager, position);
                page.sendAnalytics();
                initAdViewVisibility(mProgram.getTabTypes().get(position).getType());
                // For the hotline tab the page is cast to HotlineFragment, which selectTab always
                // creates for that type, and its login activity is started.
                if (mProgram.getTabTypes().get(position).getType().equals(TAB_MY_POINTS_HOTLINE)) {
                    HotlineFragment fragment = (HotlineFragment) page;

                    fragment.startLoginActivity();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        };
        viewPager.addOnPageChangeListener(mPageChangeListener);
    }

    /**
     * Shows the program's DFP banner only on ad tabs and only when the program has one; in every
     * other case it hides the banner.
     */
    private void initAdViewVisibility(String type) {
        if (adMustBeShown(type) && mProgram.getDfpBannerAndroid() != null) {
            mFragment.showAdView(mProgram.getDfpBannerAndroid());
        } else {
            mFragment.hideAdView();
        }
    }

    /**
     * A null type never shows ads. Example: with tabs news and vote, news matches tabNewsName and
     * shows the banner, while vote matches nothing and hides it.
     */
    private boolean adMustBeShown(String type) {
        if (type == null) {
            return false;
        }

        return type.equals(tabNewsName) ||
                type.equals(tabJudgeName) ||
                type.equals(tabMemberName);
    }

    public void onStop(ViewPager viewPager) {
        if (mPageChangeListener != null) viewPager.removeOnPageChangeListener(mPageChangeListener);
    }

    /**
     * Keeps pages and titles in two parallel lists filled by addFrag, so index i in each list
     * refers to the same tab.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<BaseRxFragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(BaseRxFragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        /**
         * Builds the custom view for tab i from custom_tab, sets its stored title and, based on
         * the tab type at the same index, attaches a badge.
         */
        private View getTabView(final int position) {
            View view = LayoutInflater.from(mFragment.getContext()).inflate(R.layout.custom_tab, null);

            TextView mTextView = (TextView) view.findViewById(R.id.text);
            TextView mBadgeTextView = (TextView) view.findViewById(R.id.badge_tv);
            mTextView.setText(mFragmentTitleList.get(position));

            FullProgram.TabTypes tabTypes = mProgram.getTabTypes().get(position);
            if (TAB_VOTE.equals(tabTypes.getType())) {
                // Stored in the field for getBadge and given the open label, but not shown here.
                mBadge = new BadgeView(mTextView.getContext(), mBadgeTextView);
                mBadge.setTextColor(Color.BLACK);
                mBadge.setTextSize(BADGE_SIZE);
                mBadge.setText("  " + mTextView.getContext().getString(R.string.open) + "  ");
                mBadge.setBadgeBackgroundColor(ContextCompat.getColor(mTextView.getContext(), R.color.badge_backgrount));
            }

            if (TAB_PROMO_SHOP.equals(tabTypes.getType()) && mProgram.getPointsName() != null) {
                // Without a token the badge shows only the points name. With a token it asks the
                // API for the user's entry for this program and puts the points before the name;
                // for example, 120 points and a points name of coins give the text 120 coins,
                // padded with spaces.
                String token = mSharedPreferencesHelper.getToken();
                if (token == null) {
                    BadgeView mBadge = new BadgeView(mTextView.getContext(), mBadgeTextView);
                    mBadge.setTextColor(Color.BLACK);
                    mBadge.setTextSize(BADGE_SIZE);
                    mBadge.setText("  " + mProgram.getPointsName() + "  ");
                    mBadge.setBadgeBackgroundColor(ContextCompat.getColor(mTextView.getContext(), R.color.badge_backgrount));
                    mBadge.show();
                } else {
                    api.getUserPosutionInTourTable(String.valueOf(mProgram.getId()), token)
                            .compose(mFragment.<Response<Ranks>>bindToLifecycle())
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                int position_user = response.body().getPoints();
                                BadgeView mBadge = new BadgeView(mTextView.getContext(), mBadgeTextView);
                                mBadge.setTextColor(Color.BLACK);
                                mBadge.setTextSize(BADGE_SIZE);
                                mBadge.setText(" " + position_user + " " + mProgram.getPointsName() + " ");
                                mBadge.setBadgeBackgroundColor(ContextCompat.getColor(mTextView.getContext(), R.color.badge_backgrount));
                                mBadge.show();
                            }, e -> Crashlytics.logException(e));
                }
            }
            return view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Compares the page view with the fragment's own view; a null object never matches.
            if (object != null) {
                return ((Fragment) object).getView() == view;
            } else {
                return false;
            }
        }


        /**
         * Ignores a NullPointerException thrown by FragmentPagerAdapter.finishUpdate.
         *
         * @param container The containing View in which the page will be shown.
         */
        @Override
        public void finishUpdate(ViewGroup container) {
            try {
                super.finishUpdate(container);
            } catch (NullPointerException nullPointerException) {
                System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
            }
        }


    }

}
