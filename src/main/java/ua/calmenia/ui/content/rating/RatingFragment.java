/*
 * Shows a ranked user list for one show's program in a pull-to-refresh list, with an optional
 * banner beneath a shared ads container. newInstance stores the Show in the arguments. initData
 * reads it back, resolves the matching FullProgram through ProgramUtils and requests ranks with
 * the stored token; every swipe refresh repeats the same request. An empty or failed response
 * falls back to the default text of the program's rating tab. The banner comes from AdsManager, is
 * added to adContentView at runtime, and when tapped logs an event and opens its link.
 */
package ua.calmenia.ui.content.rating;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.Pair;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import ua.calmenia.AdsManager;
import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.ui.views.BaseRxFragment;
import ua.calmenia.ui.views.NpaLinearLayoutManager;
import ua.calmenia.utils.ProgramUtils;
import ua.calmenia.utils.UtilsKotlinKt;

public class RatingFragment extends BaseRxFragment {

    /**
     * Argument key shared by newInstance, which writes the Show, and initData, which reads it
     * back.
     */
    private static final String BUNDLE_SHOW = "extra:show";
    private static final String URL_ALL_RATING = "http://tvsite.example/superint/tournamenttable";
    /**
     * Compared with each TabTypes type in setDefaultText to find the default text for this screen.
     */
    public static final String TAB_NAME_RATING = "rating";

    @BindView(R.id.rating_rv)
    RecyclerView mRatingRecyclerView;
    @BindView(R.id.all_rating)
    TextView mAllRattingTextView;
    @BindView(R.id.rating_refresh)
    SwipeRefreshLayout mRatingRefreshLayout;
    @BindView(R.id.rating_text)
    TextView mRatingText;

    /**
     * Hidden by showAds when no usable banner exists; otherwise showBannerView inserts the banner
     * image into it.
     */
    @BindView(R.id.adsContentView)
    ConstraintLayout adContentView;


    @Inject
    Api api;
    @Inject
    FirebaseAnalytics mFirebaseAnalytics;
    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;
    @Inject
    ProgramUtils mProgramUtils;

    /**
     * Set in initData and read by the refresh listener and sendAnalytics; sendAnalytics checks it
     * for null.
     */
    private Show mShow;
    private RatingAdapter mAdapter;
    /**
     * Null when ProgramUtils finds no match for the show's program; setDefaultText reassigns it on
     * every call.
     */
    private FullProgram fullProgram;

    /**
     * Use this rather than the constructor, because initData reads the Show from the arguments and
     * fails without them.
     */
    public static RatingFragment newInstance(Show show) {
        RatingFragment fragment = new RatingFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_SHOW, show);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rating, container, false);
        // Views are bound and dependencies injected before initData, which uses mProgramUtils,
        // sharedPreferencesHelper, api and mRatingText.
        ButterKnife.bind(this, view);
        App.getComponent().inject(this);
        // initData runs before initViews because showAds receives fullProgram, which initData
        // assigns.
        initData();
        initViews();
        return view;
    }

    private void initViews() {
        // The cast on the next line only works because NpaLinearLayoutManager is a
        // LinearLayoutManager.
        RecyclerView.LayoutManager mLayoutManager = new NpaLinearLayoutManager(getActivity());
        ((LinearLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        mRatingRecyclerView.setLayoutManager(mLayoutManager);
        mRatingRecyclerView.setHasFixedSize(true);
        // The token is read again on each swipe, so a token saved after the fragment opened is
        // used.
        mRatingRefreshLayout.setOnRefreshListener(() -> getUserRanks(String.valueOf(mShow.getProgram()), sharedPreferencesHelper.getToken()));
        showAds(fullProgram);
    }

    private void initData() {
        mShow = getArguments().getParcelable(BUNDLE_SHOW);
        fullProgram = mProgramUtils.findFullProgram(mShow.getProgram());
        // With no token the default text appears at once, but the request below is still sent,
        // with a null token.
        if (sharedPreferencesHelper.getToken() == null) {
            setDefaultText();
        }
        getUserRanks(String.valueOf(mShow.getProgram()), sharedPreferencesHelper.getToken());
    }

    private void setDefaultText() {
        // If the program or its tab list is missing, this returns without changing mRatingText.
        fullProgram = mProgramUtils.findFullProgram(mShow.getProgram());
        if (fullProgram == null || fullProgram.getTabTypes() == null) {
            return;
        }
        // The first tab whose type equals "rating" sets the text; if no tab matches, mRatingText
        // keeps its previous state.
        for (FullProgram.TabTypes tabTypes : fullProgram.getTabTypes()) {
            if (TAB_NAME_RATING.equals(tabTypes.getType())) {
                mRatingText.setVisibility(View.VISIBLE);
                mRatingText.setText(tabTypes.getDefaulttext());
                return;
            }
        }
    }

    private void getUserRanks(String program, String token) {

        // The network call runs on the io scheduler, and results come back on the main thread
        // because both handlers touch views.
        api.getUserRanks(token, program)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listResponse -> {
            // A null body or zero entries falls back to the default text; any other result
            // replaces the whole list with a new adapter. Both branches stop the refresh spinner.
            if (listResponse.body() == null || listResponse.body().size() == 0) {
                setDefaultText();
                mRatingRefreshLayout.setRefreshing(false);
            } else {
                mAdapter = new RatingAdapter(listResponse.body());
                mRatingRecyclerView.setAdapter(mAdapter);
                mRatingRefreshLayout.setRefreshing(false);
            }
        }, throwable -> {
            // Errors are handled like an empty result, so a failed refresh never leaves the
            // spinner running.
            setDefaultText();
            mRatingRefreshLayout.setRefreshing(false);
        });
    }

    @OnClick(R.id.all_rating)
    public void showAllRatting() {
        // Opens the fixed tournament-table page in a Custom Tab.
        new CustomTabsIntent.Builder().build().launchUrl(getActivity(), Uri.parse(URL_ALL_RATING));
    }

    @Override
    public void sendAnalytics() {
        // Logs only after both the show and its FullProgram are resolved; otherwise nothing is
        // sent.
        if (mShow != null) {
            FullProgram program = mProgramUtils.findFullProgram(mShow.getProgram());
            if (program != null) {
                // Commas and colons in the label are turned into underscores before it is used as
                // an analytics value.
                String value = "\u0412\u0456\u043a\u0442\u043e\u0440\u0438\u043d\u0430".replace(",", "_").replace(":", "_");
                Bundle bundle = new Bundle();
                HashMap<String, String> customAttributes = new HashMap<>();
                customAttributes.put("page", value);
                customAttributes.put("category", value);
                // The item name joins the program name and the label with a hyphen; a program
                // named "A" gives "A-" followed by the label.
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, program.getName() + "-" + value);
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, value);
                Answers.getInstance().logContentView(new ContentViewEvent().putContentName(program.getName() + "-" + value).putContentType(value));
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            }
        }
    }

    @Override
    public void showAds(FullProgram fullProgram) {
        // The banner is looked up under the "rating" placement key. The image and the link must
        // both be non-null and non-empty, or the whole container is hidden.
        Pair<String, String> pair = AdsManager.Companion.getBannerLink(fullProgram, "rating");
        if (pair == null || pair.getFirst() == null || pair.getFirst().isEmpty() || pair.getSecond() == null || pair.getSecond().isEmpty()) {
            adContentView.setVisibility(View.GONE);
        } else {
            showBannerView(pair.getFirst(), pair.getSecond());
        }
    }

    /**
     * The image is created with a fixed id and 0x0 layout params, so its constraints alone decide
     * its size. It is added at index 0, beneath the container's other children.
     */
    public void showBannerView(String bannerImage, String bannerLink) {
        ImageView imageView = new ImageView(getContext());
        imageView.setId(R.id.bannerImageView);
        imageView.setLayoutParams(new ConstraintLayout.LayoutParams(0, 0));

        ConstraintSet set = new ConstraintSet();
        adContentView.addView(imageView, 0);
        // The set is cloned after addView so that it already contains the new image; applyTo then
        // commits the constraints.
        set.clone(adContentView);
        // The image is pinned to all four container edges with zero margins, so its width fills
        // the container.
        set.connect(imageView.getId(), ConstraintSet.TOP, adContentView.getId(), ConstraintSet.TOP, 0);
        set.connect(imageView.getId(), ConstraintSet.LEFT, adContentView.getId(), ConstraintSet.LEFT, 0);
        set.connect(imageView.getId(), ConstraintSet.RIGHT, adContentView.getId(), ConstraintSet.RIGHT, 0);
        set.connect(imageView.getId(), ConstraintSet.BOTTOM, adContentView.getId(), ConstraintSet.BOTTOM, 0);
        // The height is derived from the width at 640:135. For example, a 640px width gives a
        // 135px height, and a 1080px width gives about 228px.
        set.setDimensionRatio(imageView.getId(), "H,640:135");
        set.applyTo(adContentView);
        Glide.with(getContext()).load(bannerImage).into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendAnalyticBannerEvent();
                // showAds passes only non-empty links, but the method is public, so a null link is
                // still skipped here; the tap event is logged either way.
                if (bannerLink != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerLink));
                    startActivity(intent);
                }
            }
        });
        adContentView.setVisibility(View.VISIBLE);
    }

    private void sendAnalyticBannerEvent() {
        Bundle bundle = new Bundle();
        // The event name is the transliterated program name with "_TournTableBTap" appended. It is
        // sent to both Firebase and Answers with no parameters, and it uses the fullProgram field
        // as it was last assigned.
        String eventName = UtilsKotlinKt.calmeniaTransliterate(fullProgram.getName()) + "_TournTableBTap";
        mFirebaseAnalytics.logEvent(eventName, bundle);
        Answers.getInstance().logCustom(new CustomEvent(eventName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
