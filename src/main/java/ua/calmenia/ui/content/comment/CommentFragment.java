/*
 * Shows the discussion thread for one show, lets a logged-in user post to it, and keeps the list
 * current while the fragment is visible. The show comes from the arguments bundle, and the
 * matching program is looked up from it. An initial page of comments fills a list that this
 * fragment and CommentAdapter share; the adapter calls back here to load older or newer pages. Two
 * interval streams run after setup: one redraws rows every 30 seconds, the other polls every 5
 * seconds and reveals a banner when newer comments exist. A posted comment is appended locally
 * without refetching, and fixRateRequest makes the poll discard one result after a send. An
 * optional image banner above the list is sized to a 640:150 ratio, and the list is padded down to
 * match.
 */
package ua.calmenia.ui.content.comment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Pair;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

import ua.calmenia.AdsManager;
import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.CommentApi;
import ua.calmenia.api.models.comment.AddComment;
import ua.calmenia.api.models.comment.Comment;
import ua.calmenia.api.models.comment.CommentV2List;
import ua.calmenia.api.models.comment.ResultCommentResponse;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.db.DBHelper;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.db.model.UserDB;
import ua.calmenia.ui.content.license_agreement.LicenseAgreementDialog;
import ua.calmenia.ui.login.LoginActivity;
import ua.calmenia.ui.views.BaseRxFragment;
import ua.calmenia.utils.ProgramUtils;
import ua.calmenia.utils.Utils;
import ua.calmenia.utils.UtilsKotlinKt;

public class CommentFragment extends BaseRxFragment implements OnCommentListener {

    public static final String TAB_NAME_COMMENT = "comments";

    private static final String BUNDLE_SHOW = "extra:show";
    /**
     * Seconds between forced redraws in periodicUpdateTimeComments; no data is fetched on these
     * ticks.
     */
    private static final long UPDATE_TIME_COMMENT_INTERVAL = 30;
    /**
     * Seconds between new-comment checks in periodicCheckNewComments.
     */
    private static final long UPDATE_INTERVAL = 5;
    @BindView(R.id.progress_content)
    View mProgressView;
    @BindView(R.id.contentView)
    RelativeLayout mContentView;
    @BindView(R.id.adsContentView)
    ConstraintLayout adContentView;

    /**
     * Created only in showAdsView and null otherwise, which is why onDestroyView checks it before
     * clearing its listener.
     */
    NativeExpressAdView adView;

    @BindView(R.id.comment)
    EditText mCommentsEditText;
    @BindView(R.id.comment_rv)
    RecyclerView mCommentsRecyclerView;
    /**
     * Banner announcing newer comments; while it is VISIBLE, the poll skips its network check.
     */
    @BindView(R.id.toast_root)
    View mToastView;
    @Inject
    CommentApi api;
    @Inject
    DBHelper dbHelper;
    @Inject
    ProgramUtils mProgramUtils;
    @Inject
    SharedPreferencesHelper mSharedPreferencesHelper;
    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    private CommentAdapter mAdapter;
    private UserDB user = null;
    private Show mShow;
    private FullProgram mProgram;
    /**
     * The same list instance is handed to CommentAdapter, so every change here must be followed by
     * notifyDataSetChanged. Index 0 holds the oldest comment and the last index the newest: older
     * pages are prepended, new ones appended, and the dates at both ends drive the paging queries.
     */
    private ArrayList<Comment> mData = new ArrayList<>();
    /**
     * Set to true on every send; the poll reads it, resets it to false and drops that one check
     * result, so a comment the user just posted is not reported back as "new".
     */
    public boolean fixRateRequest = false;
    /**
     * Holds only the polling subscription; onDestroyView clears it so polling stops with the view.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_comment, container, false);
        // The keyboard stays hidden when the screen opens; the touch listener in initViews
        // switches the mode back to unspecified once the user taps the input.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Views must be bound and dependencies injected here, because onActivityCreated uses both
        // right away.
        ButterKnife.bind(this, rootView);
        App.getComponent().inject(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData has to run first: initViews reads mShow and mProgram, which initData sets.
        initData();
        initViews();
    }

    /**
     * initData reads the show back from BUNDLE_SHOW, so instances are expected to be built through
     * this factory.
     */
    public static CommentFragment newInstance(Show show) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_SHOW, show);

        fragment.setArguments(bundle);
        return fragment;
    }

    private void initViews() {
        // Returning false lets the EditText still handle the touch normally (focus, cursor); the
        // listener only changes the soft-input mode.
        mCommentsEditText.setOnTouchListener((v, event) -> {
            mCommentsEditText.requestLayout();
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
            return false;
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Stacking from the end keeps the list anchored to the bottom, where the newest comment
        // sits.
        mLayoutManager.setStackFromEnd(true);
        mCommentsRecyclerView.setLayoutManager(mLayoutManager);
        mCommentsRecyclerView.setHasFixedSize(true);
        mCommentsRecyclerView.addItemDecoration(new CommentDividerItemDecoration(getContext().getApplicationContext()));
        // The adapter is given mData itself, not a copy, so later mutations of mData are what the
        // adapter displays.
        mAdapter = new CommentAdapter(Glide.with(this), mData);
        mAdapter.setCommentListener(this);
        mCommentsRecyclerView.setAdapter(mAdapter);

        // Starts the initial load, both interval streams and the banner; all of them need
        // mAdapter, which is created above.
        getComment(mShow);
        periodicCheckNewComments();
        periodicUpdateTimeComments();
        showAds(mProgram);
    }

    private void initData() {
        mShow = getArguments().getParcelable(BUNDLE_SHOW);
        // No scheduler is set, so user is assigned whenever the database call emits; it can still
        // be null when the user sends, and an error leaves it null.
        dbHelper.getUserFromDB()
                .subscribe(userDB -> user = userDB,
                        e -> user = null);
        // mProgram can stay null; onSendComents then refuses to send.
        this.mProgram = mProgramUtils.findFullProgram(mShow.getProgram());
    }

    @OnClick(R.id.toast_root)
    public void onClickNewComment(View view) {
        // Tapping the new-comments banner passes control to the adapter.
        mAdapter.onLoadNewsNews();
    }


    @OnClick(R.id.btn_send)
    public void onSendComents() {
        // A missing token means the user is not logged in, so they are sent to the login screen
        // and the message is kept.
        if (mSharedPreferencesHelper.getToken() != null) {
            // Newlines inside the message become spaces, e.g. "  hi\nthere \n" becomes "hi there".
            String mTrimedMessage = mCommentsEditText.getText().toString().trim().replace("\n", " ").trim();
            // An empty message or a missing program is ignored silently, with no feedback to the
            // user.
            if (!TextUtils.isEmpty(mTrimedMessage) && mProgram != null) {
                // When the program has a terms key and the user has not yet agreed, the dialog is
                // shown instead of sending. The typed text stays in place, and once the user
                // agrees, user is replaced so the next tap passes this check; agreeing does not
                // send by itself.
                if (mProgram.getProgramTermsKey() != null && !Utils.isUserAgreeLicense(user, mProgram.getId())) {
                    LicenseAgreementDialog licenseAgreementDialog = LicenseAgreementDialog.Companion.show(getActivity(), mProgram);
                    licenseAgreementDialog.setLicenseArgreementListener(new LicenseAgreementDialog.LicenseArgreementListener() {
                        @Override
                        public void agreeWithLicense(UserDB newUser) {
                            user = newUser;
                        }

                        @Override
                        public void disagreeWithLicense() {
                        }

                        @Override
                        public void showDetailInfoAboutLicense() {
                            UtilsKotlinKt.getTerms(getActivity(), mProgram.getProgramTermsKey());
                        }
                    });
                    licenseAgreementDialog.setButtonTextColor(R.color.hotline_orange_button);
                    licenseAgreementDialog.setCompanyName("Philips");
                } else {
                    sendComment(mTrimedMessage);
                    // The input is cleared right away, before the request finishes, so the text is
                    // gone even if the send fails.
                    mCommentsEditText.setText("");
                }
            }
        } else {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
        }
    }

    private void sendComment(String mTrimedMessage) {
        mProgressView.setVisibility(View.VISIBLE);
        // Raised before the request starts so that a poll finishing during the send is already
        // discarded.
        fixRateRequest = true;
        Observable<Response<ResultCommentResponse>> statusObservable = api.addComment(new AddComment(mTrimedMessage, mShow.getCommentsTopic(), mSharedPreferencesHelper.getToken()))
                .compose(this.bindToLifecycle());
        statusObservable.subscribeOn(Schedulers.io())
                .flatMap(resultCommentResponse -> {
                    ResultCommentResponse response = null;
                    fixRateRequest = true;
                    // Non-2xx responses carry their JSON in errorBody, which Gson parses into the
                    // same ResultCommentResponse shape to read its message.
                    if (resultCommentResponse.errorBody() != null) {
                        try {
                            response = new Gson().fromJson(resultCommentResponse.errorBody().string(), ResultCommentResponse.class);
                            if ("user banned".equals(response.message.trim().toLowerCase())) {
                                // flatMap runs on the io scheduler, so the toast has to be posted
                                // to the UI thread. Returning an empty Observable completes the
                                // stream, and the completion handler hides the progress.
                                getActivity().runOnUiThread(() -> {
                                    Toast.makeText(getContext().getApplicationContext(), getString(R.string.user_banned_message), Toast.LENGTH_LONG).show();
                                });
                                return Observable.empty();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if ("user banned".equals(resultCommentResponse.body().message.trim().toLowerCase())) {
                            getActivity().runOnUiThread(() -> {
                                Toast.makeText(getContext().getApplicationContext(), getString(R.string.user_banned_message), Toast.LENGTH_LONG).show();
                            });
                            return Observable.empty();
                        }
                    }
                    // On success, the comment is built locally from the cached user instead of
                    // being fetched again. If user is null, the comment is added with empty
                    // fields.
                    if (resultCommentResponse.body().success) {
                        CommentV2List commentList = new CommentV2List();
                        Comment commentBody = new Comment();
                        if (user != null) {
                            commentBody.setPhoto(user.getUserPhoto());
                            commentBody.setUsername(user.getUiName());
                            commentBody.setUuid(mSharedPreferencesHelper.getToken());
                            commentBody.setText(mTrimedMessage);
                            // The date is stored in whole seconds since the epoch, the same unit
                            // the poll adds 1 to.
                            commentBody.setDate((int) ((System.currentTimeMillis()) / 1000));
                        }

                        ArrayList<Comment> commentList1 = new ArrayList<>();
                        commentList1.add(commentBody);
                        commentList.setComments(commentList1);
                        // The 300 ms delay comes before the result reaches the main thread and the
                        // list.
                        return Observable.just(commentList).delay(300, TimeUnit.MILLISECONDS);
                    }

                    // A reply that is not successful turns into an error, which only hides the
                    // progress.
                    return Observable.error(new Exception(resultCommentResponse.body().message));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultCommentResponseResponse -> {
                    fixRateRequest = true;
                    if (resultCommentResponseResponse.getComments().size() == 20) {
                        mData.clear();
                    }

                    // Appending at the end keeps the newest-last order.
                    mData.addAll(resultCommentResponseResponse.getComments());
                    mAdapter.notifyDataSetChanged();
                    // The scroll is posted 200 ms later so it runs after the adapter has applied
                    // the change.
                    new Handler().postDelayed(() -> mCommentsRecyclerView.smoothScrollToPosition(mData.size()), 200);


                    mProgressView.setVisibility(View.INVISIBLE);
                    mToastView.setVisibility(View.INVISIBLE);
                }, throwable -> {
                    mProgressView.setVisibility(View.INVISIBLE);
                }, () -> {
                    mProgressView.setVisibility(View.INVISIBLE);
                });
    }

    private void getComment(Show mShow) {
        // Without a comments topic nothing is requested and the list stays empty.
        if (mShow.getCommentsTopic() != null) {
            // The first page is requested with a zero date and direction "prev"; onPreviosComment
            // uses the same direction with the oldest loaded date.
            Observable<Response<CommentV2List>> observableCommendList = api.getComments(mShow.getCommentsTopic(), 0, "prev")
                    .compose(this.bindToLifecycle());
            observableCommendList.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(commentListResponse -> {
                        // Any code other than 200 leaves the current list untouched but still
                        // hides the progress.
                        if (commentListResponse.code() == 200) {
                            // The adapter header is shown only when a full page of 20 came back;
                            // 19 or fewer hides it.
                            if (commentListResponse.body().getComments().size() < 20) {
                                mAdapter.setShowHeader(false);
                            } else {
                                mAdapter.setShowHeader(true);
                            }

                            // The initial load replaces the list rather than merging into it.
                            mData.clear();
                            mData.addAll(commentListResponse.body().getComments());

                            mAdapter.notifyDataSetChanged();
                        }
                        mProgressView.setVisibility(View.INVISIBLE);
                    }, throwable -> {
                        Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_LONG).show();
                        mProgressView.setVisibility(View.INVISIBLE);
                    });
        }
    }

    private void periodicUpdateTimeComments() { // need for update time of posting comment
        // Bound only to the lifecycle, not added to compositeSubscription, so onDestroyView does
        // not clear it.
        Observable.interval(UPDATE_TIME_COMMENT_INTERVAL, TimeUnit.SECONDS)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    mAdapter.notifyDataSetChanged();
                    mProgressView.setVisibility(View.INVISIBLE);
                }, e -> {
                    mProgressView.setVisibility(View.INVISIBLE);
                    Timber.d("checkNewComments : %s", e.getMessage());
                });
    }

    private void periodicCheckNewComments() {
        // Each tick runs through the chain: redraw, skip if the banner is already showing, skip if
        // the list is empty, ask the server about comments newer than the last one, then drop the
        // result if a send happened meanwhile.
        compositeSubscription.add(
                Observable.interval(UPDATE_INTERVAL, TimeUnit.SECONDS)
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(aLong -> {
                    // Every tick also forces a redraw, even when the check itself is skipped.
                    mToastView.post(() -> mAdapter.notifyDataSetChanged());
                    // While the banner is visible no checks run; polling resumes only after
                    // onNewComent hides it again.
                    return mToastView.getVisibility() == View.INVISIBLE;
                })
                .filter(aLong -> mData.size() > 0)
                .flatMap(aLong -> api.checkNewComments(mShow.getCommentsTopic(), mData.get(mData.size() - 1).getDate() + 1)
                        .subscribeOn(Schedulers.io()))
                .filter(response -> {
                    // Reads and resets the flag in one step, so a single send suppresses exactly
                    // one check result.
                    boolean ret = fixRateRequest;
                    fixRateRequest = false;
                    return !ret;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseCheckNewComment -> {
                    // The banner mirrors the server's answer: shown when newer comments exist,
                    // hidden otherwise.
                    if (responseCheckNewComment.body().isNewComments) {
                        mToastView.setVisibility(View.VISIBLE);
                    } else {
                        mToastView.setVisibility(View.INVISIBLE);
                    }
                    mProgressView.setVisibility(View.INVISIBLE);
                }, e -> {
                    mProgressView.setVisibility(View.INVISIBLE);
                    Timber.d("checkNewComments : %s", e.getMessage());
                })
        );
    }
    @Override
    public void onPreviosComment() {
        mProgressView.setVisibility(View.VISIBLE);
        Observable.just("")
                .filter(s -> mData.size() > 0)
                .flatMap(s -> api.getComments(mShow.getCommentsTopic(), mData.get(0).getDate(), "prev"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultCommentResponseResponse -> {
                    // Same full-page rule as the initial load: the header stays only if 20 older
                    // comments came back.
                    if (resultCommentResponseResponse.body().getComments().size() < 20) {
                        mAdapter.setShowHeader(false);
                    } else {
                        mAdapter.setShowHeader(true);
                    }

                    // The existing items are appended to the response's own list, so the older
                    // comments end up first before mData is refilled from it.
                    resultCommentResponseResponse.body().getComments().addAll(mData);
                    mData.clear();
                    mData.addAll(resultCommentResponseResponse.body().getComments());
                    mAdapter.notifyDataSetChanged();
                    mProgressView.setVisibility(View.INVISIBLE);
                }, throwable -> {
                    mProgressView.setVisibility(View.INVISIBLE);
                });

    }

    @Override
    public void onNewComent() {
        mProgressView.setVisibility(View.VISIBLE);
        Observable.just("")
                .filter(s -> mData.size() > 0)
                .flatMap(s -> api.getComments(mShow.getCommentsTopic(), mData.get(mData.size() - 1).getDate(), "next"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultCommentResponseResponse -> {
                    // A full page of 20 replaces the whole list instead of growing it, so the
                    // newest page is what remains.
                    if (resultCommentResponseResponse.body().getComments().size() == 20) {
                        mData.clear();
                    }

                    mData.addAll(resultCommentResponseResponse.body().getComments());
                    mAdapter.notifyDataSetChanged();
                    new Handler().postDelayed(() -> mCommentsRecyclerView.smoothScrollToPosition(mData.size()), 200);

                    mProgressView.setVisibility(View.INVISIBLE);
                    // Hiding the banner re-enables the poll's visibility filter.
                    mToastView.setVisibility(View.INVISIBLE);
                }, throwable -> {
                    mProgressView.setVisibility(View.INVISIBLE);
                });
    }

    @Override
    public void sendAnalytics() {
        if (mShow != null) {
            FullProgram currentProgram = mProgramUtils.findFullProgram(mShow.getProgram());
            if(currentProgram == null){
                return;
            }
            Bundle bundle = new Bundle();
            Map<String, Object> params = new HashMap<>();
            String category = "Обговорювання";
            params.put("page", category.replace(",", "_").replace(":", "_"));
            params.put("category", category.replace(",", "_").replace(":", "_"));

            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, currentProgram.getName() + "-Обговорювання");
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Обговорювання");
            Answers.getInstance().logContentView(new ContentViewEvent().putContentName(currentProgram.getName() + "-Обговорювання")
                    .putContentType("Обговорювання"));
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            // The banner view event uses the same both-parts-non-empty test as showAds, so it is
            // logged only when a banner would actually be shown.
            Pair<String, String> bannerLink = AdsManager.Companion.getBannerLink(currentProgram, TAB_NAME_COMMENT);
            if(bannerLink != null
                    && bannerLink.getFirst() != null
                    && !bannerLink.getFirst().isEmpty()
                    && bannerLink.getSecond() != null
                    && !bannerLink.getSecond().isEmpty()){
                Bundle bannerBundle = new Bundle();
                bannerBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, currentProgram.getName() + "-Обговорення  - Баннер");
                bannerBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Обговорення");
                Answers.getInstance().logContentView(new ContentViewEvent().putContentName(currentProgram.getName() + "-Обговорення  - Баннер")
                        .putContentType("Обговорення"));
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bannerBundle);
            }
        }
    }

    @Override
    public void showAds(FullProgram program) {
        // The pair holds the banner image URL and its click link; both must be non-empty,
        // otherwise the ad container is hidden.
        Pair<String, String> bannerLink = AdsManager.Companion.getBannerLink(program, TAB_NAME_COMMENT);
        if(bannerLink != null
                && bannerLink.getFirst() != null
                && !bannerLink.getFirst().isEmpty()
                && bannerLink.getSecond() != null
                && !bannerLink.getSecond().isEmpty()){
            showBannerView(bannerLink.getFirst(), bannerLink.getSecond());
        } else {
            adContentView.setVisibility(View.GONE);
        }
    }

    public void showBannerView(String url, String clickLink){
        // Builds the banner image in code and puts it at child index 0, constrained to all four
        // edges of the container.
        ImageView adImageView = new ImageView(getContext());
        // A fixed id is needed because ConstraintSet connects views by id.
        adImageView.setId(R.id.bannerImageView);
        adImageView.setLayoutParams(new ConstraintLayout.LayoutParams(0, 0));
        adImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ConstraintSet constraintSet = new ConstraintSet();
        adContentView.addView(adImageView, 0);
        // The set is cloned after addView so that it includes the new view before the constraints
        // are added.
        constraintSet.clone(adContentView);
        constraintSet.connect(adImageView.getId(), ConstraintSet.TOP, adContentView.getId(), ConstraintSet.TOP, 0);
        constraintSet.connect(adImageView.getId(), ConstraintSet.LEFT, adContentView.getId(), ConstraintSet.LEFT, 0);
        constraintSet.connect(adImageView.getId(), ConstraintSet.RIGHT, adContentView.getId(), ConstraintSet.RIGHT, 0);
        constraintSet.connect(adImageView.getId(), ConstraintSet.BOTTOM, adContentView.getId(), ConstraintSet.BOTTOM, 0);
        // "H,640:150" derives the height from the width, so the banner keeps a 640:150 shape at
        // any width.
        constraintSet.setDimensionRatio(adImageView.getId(), "H,640:150");
        constraintSet.applyTo(adContentView);
        Glide.with(getContext()).load(url).into(adImageView);
        adImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is logged before the link is opened; with a null link, only the event is
                // sent.
                sendAnalyticBannerEvent();
                if( clickLink != null){
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(clickLink));
                    startActivity(intent);
                }
            }
        });
        adContentView.setVisibility(View.VISIBLE);
        // The content is padded down by the banner height, e.g. a width of 1080 gives 1080 * 150 /
        // 640 = 253 after integer division.
        int padding = mContentView.getWidth() * 150 / 640;

        // A width of 0 means the view has not been laid out yet, so the padding is computed on the
        // first layout pass instead.
        if(padding == 0){
            mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first; setPadding causes another layout, and the
                    // padding should be set only once.
                    mContentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    int padding = mContentView.getWidth() * 150 / 640;
                    mContentView.setPadding(0, padding, 0, 0);
                }
            });
        } else {
            mContentView.setPadding(0, padding, 0 , 0);
        }
    }

    private void sendAnalyticBannerEvent() {
        Bundle bundle = new Bundle();
        // The event name is the transliterated program name plus a fixed suffix; mProgram must be
        // non-null here.
        String programNameTransliterate = UtilsKotlinKt.calmeniaTransliterate(mProgram.getName());
        String actionString = programNameTransliterate + "_DiscussionBTap";
        mFirebaseAnalytics.logEvent(actionString, bundle);
        Answers.getInstance().logCustom(new CustomEvent(actionString));
    }

    /**
     * The ad unit id comes in as the parameter named api; the container becomes visible only after
     * an ad loads.
     */
    public void showAdsView(String api) {
        adView = new NativeExpressAdView(getContext());
        adView.setLayoutParams(new ConstraintLayout.LayoutParams(0, 0));
        ConstraintSet constraintSet = new ConstraintSet();
        // Inserted at index 0 and constrained to the container's edges at the same 640:150 ratio
        // as the image banner.
        adContentView.addView(adView, 0);
        constraintSet.clone(adContentView);
        constraintSet.connect(adView.getId(), ConstraintSet.TOP, adContentView.getId(), ConstraintSet.TOP, 0);
        constraintSet.connect(adView.getId(), ConstraintSet.LEFT, adContentView.getId(), ConstraintSet.LEFT, 0);
        constraintSet.connect(adView.getId(), ConstraintSet.RIGHT, adContentView.getId(), ConstraintSet.RIGHT, 0);
        constraintSet.connect(adView.getId(), ConstraintSet.BOTTOM, adContentView.getId(), ConstraintSet.BOTTOM, 0);
        constraintSet.setDimensionRatio(adView.getId(), "H,640:150");
        constraintSet.applyTo(adContentView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d("MyApp", "Banner Ads is Loaded");
                adContentView.setVisibility(View.VISIBLE);
                int padding = mContentView.getWidth() * 150 / 640;

                // Same deferred padding as showBannerView: if the content has no width yet, the
                // padding waits for the next global layout.
                if(padding == 0){
                    mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            mContentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                            int padding = mContentView.getWidth() * 150 / 640;
                            mContentView.setPadding(0, padding, 0, 0);
                        }
                    });
                } else {
                    mContentView.setPadding(0, padding, 0 , 0);
                }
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
            public void onAdFailedToLoad(int error) {
                super.onAdFailedToLoad(error);
                Log.d("MyApp", "Banner Ads is failed to load with error -  " + error);
                // When loading fails, the padding is removed and the container hidden, so no empty
                // gap remains above the list.
                mContentView.setPadding(0,0,0,0);
                adContentView.setVisibility(View.GONE);
            }
        });

        // The listener is attached before loadAd, so no load callback can arrive without it.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(api);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onDestroyView() {
        if (adView != null) {
            // Detaching the listener keeps late ad callbacks from touching views that are being
            // destroyed.
            adView.setAdListener(null);
        }
        // clear() unsubscribes the poll and still allows adding subscriptions later if the view is
        // recreated.
        compositeSubscription.clear();
        super.onDestroyView();
    }
}
