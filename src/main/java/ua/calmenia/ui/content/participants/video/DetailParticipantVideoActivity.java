/*
 * Shows a participant's video details: a toolbar coloured from the program's header colour and a
 * VideoDescriptionFragment in the content area. Data comes either from parcelable extras
 * (participant, detail, show) read in onCreate, or from a deep link whose last two path segments
 * are a program id and a video id. For a deep link, the detail is fetched from Api and the views
 * are built when the response arrives. onCreate runs initData and initViews before onNewIntent, so
 * the extras are read before a deep link replaces mShow. Analytics fire in onStart and when the
 * activity is opened from a push, and the fullscreen callbacks hide and show the app bar.
 */
package ua.calmenia.ui.content.participants.video;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jaeger.library.StatusBarUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.models.participant.DetailParticipants;
import ua.calmenia.api.models.participant.Participants;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.utils.ProgramUtils;

public class DetailParticipantVideoActivity extends RxAppCompatActivity implements GoogleApiClient.OnConnectionFailedListener, FullscreenCallback {

    /**
     * An int extra. Only the value 1 marks the launch as a push open and triggers
     * sendAnalitickEvent.
     */
    public static final String EXTRA_FROM_NOTIFICATION = "extra:from_notification";
    /**
     * Keys for the parcelable extras that initData reads.
     */
    private static final String BUNDLE_DETAIL_PARTICIPANT = "extra:detail_participant";
    private static final String BUNDLE_SHOW = "extra:show";
    private static final String BUNDLE_PARTICIPANT = "extra:participant";
    private static final String BUNDLE_DETAIL_PARTICIPANT_POSUTION = "extra:detail_participant_posution";

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.appbarlayout) View appbarlayout;

    /**
     * Set only when the menu has a share item, and cleared again in onPause.
     */
    private ShareActionProvider mShareActionProvider;

    /**
     * Comes from the extra or, for a deep link, from the first element of the fetched list. While
     * it is null, initViews does nothing and the menu has no share item.
     */
    private DetailParticipants mParticipantsDetail;
    private Participants mParticipant;
    private Show mShow;

    private GoogleApiClient mGoogleApiClient;
    /**
     * The last program lookup, reassigned by both sendAnalitickEvent and initHeaderImage.
     */
    private FullProgram fullProgram;

    @Inject Api api;
    @Inject ProgramUtils mProgramUtils;
    @Inject FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_participant_video2);
        // Views are bound and dependencies injected before initViews, because initViews uses
        // mToolbar and mProgramUtils.
        ButterKnife.bind(this);
        App.getComponent().inject(this);
        initData();
        initViews(mParticipantsDetail);
        // The launch intent goes through the same handler as later intents, so deep links work
        // both on first start and when the activity is reused.
        onNewIntent(getIntent());
        // With enableAutoManage, the client's connection follows this activity's lifecycle.
        createGoogleApiClient();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent.getData() != null) {
            String data = intent.getData().toString();
            if (data != null) {
                // Deep link ends with .../{programId}/{videoId}
                String[] videoid = data.split("/");
                // For example, ".../12/345" loads video 345 and sets program 12. Both segments
                // must be numeric, otherwise the link is ignored.
                if (videoid.length >= 2) {
                    try {
                        int videoId = Integer.parseInt(videoid[videoid.length - 1]);
                        int programId = Integer.parseInt(videoid[videoid.length - 2]);
                        // The fetch is asynchronous and mShow is replaced right after this call,
                        // so the later initViews in the callback uses the new program. Both ids
                        // are parsed before the fetch, so a bad segment means nothing is fetched.
                        getDetailVideo(videoId);
                        mShow = new Show();
                        mShow.setProgram(programId);
                    } catch (NumberFormatException e) {
                        Timber.d(e.getMessage());
                    }
                }
            }
        }
        // Later getIntent calls return this intent rather than the launch intent.
        setIntent(intent);
        // Push analytics fire only when the extra equals 1 and a show is known. A missing extra
        // reads as 0.
        if (intent != null && mShow != null &&
                intent.getExtras() != null &&
                intent.getExtras().getInt(EXTRA_FROM_NOTIFICATION, 0) == 1) {

            sendAnalitickEvent(mShow.getProgram());
        }
    }

    private void sendAnalitickEvent(int programId) {
        // A program that is not found falls back to a fixed placeholder name.
        fullProgram = mProgramUtils.findFullProgram(programId);
        String name = fullProgram == null ? "UNKNOWN_OpenPush_DETAILS_VIDEO" : fullProgram.getName();
        // Names shorter than 100 chars stay whole, and longer ones are cut to 95. For example, a
        // 120-char name keeps its first 95. Only the Answers attribute is cut; Firebase gets the
        // full name.
        int length = name.length() < 100 ? name.length() : 95;

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        bundle.putString("customAttribute", name);
        mFirebaseAnalytics.logEvent("OpenPush", bundle);

        Answers.getInstance().logCustom(new CustomEvent("OpenPush")
                .putCustomAttribute("OpenPush",
                        name.substring(0, length).trim()));
    }

    private void createGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                .addApi(AppInvite.API)
                .enableAutoManage(this, this)
                .build();
        boolean autoLaunchDeepLink = false;
        // Passing false means a pending invitation's deep link is not started automatically. A
        // null activity is passed for the invitation lookup.
        AppInvite.AppInviteApi.getInvitation(mGoogleApiClient, null, autoLaunchDeepLink);
    }

    /**
     * Called by the auto-managed client for connection failures it cannot resolve. Nothing is done
     * with them here.
     */
    @Override public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Needs the participant, the detail and the show. A deep-link launch sets only mShow and,
        // later, the detail, and mParticipant stays null, so this event is skipped.
        if(mParticipantsDetail != null && mParticipantsDetail != null && mParticipant != null && mShow != null) {
            FullProgram fullProgram = mProgramUtils.findFullProgram(mShow.getProgram());
            if (fullProgram != null) {
                HashMap<String, String> params = new HashMap<>();
                // Commas and colons become underscores, for example "A, B: C" becomes "A_ B_ C".
                params.put("page", "Учасники -" + mParticipant.getName().replace(",","_").replace(":","_"));
                params.put("category", "Учасники".replace(",","_").replace(":","_"));

                String eventString = fullProgram.getName() + " Учасники - "
                        + mParticipant.getName()
                        + "-" + mParticipantsDetail.getName();

                // Same 100/95 rule as in sendAnalitickEvent, but here Firebase and Answers both
                // get the shortened string.
                int length = eventString.length() < 100 ? eventString.length() : 95;
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Учасники");
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, eventString.substring(0, length));
                mFirebaseAnalytics.logEvent("select_content", bundle);

                Answers.getInstance().logContentView(new ContentViewEvent()
                        .putContentType("Учасники")
                        .putContentName(eventString.substring(0, length))
                );
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Checked for null in case onCreate stopped before the client was built, and checked for
        // connected so disconnect is only called on a live client.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Each missing extra leaves its field null, which the null checks elsewhere rely on.
            mParticipant = intent.getParcelableExtra(BUNDLE_PARTICIPANT);
            mParticipantsDetail = intent.getParcelableExtra(BUNDLE_DETAIL_PARTICIPANT);
            mShow = intent.getParcelableExtra(BUNDLE_SHOW);
        }
    }

    private void getDetailVideo(int one) {
        // The id is sent as a string. bindToLifecycle ends the subscription with the activity's
        // lifecycle, so late responses don't touch a finished screen.
        api.getOneVideo("" + one)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detailParticipantsResponse -> {
                    if (detailParticipantsResponse != null) {
                        // Throwing inside the success handler sends a non-2xx response to the
                        // error handler below.
                        if (!detailParticipantsResponse.isSuccessful()) throw new HttpException(detailParticipantsResponse);
                        // Only the first list element is used, and an empty list throws here,
                        // which also goes to the error handler.
                        mParticipantsDetail = detailParticipantsResponse.body()
                                .get(0);
                        initViews(mParticipantsDetail);
                    }
                }, throwable -> {
                    // Only 5xx server errors show a toast; every failure is logged.
                    if (throwable instanceof HttpException && ((HttpException) throwable).code() >= 500) {
                        Toast.makeText(this, this.getString(R.string.not_response), Toast.LENGTH_LONG)
                                .show();
                    }
                    Timber.d(throwable.getMessage());
                });
    }

    private void initViews(DetailParticipants participantsDetail) {

        // A null detail builds nothing yet. On the deep-link path this method runs again once the
        // fetch succeeds.
        if (participantsDetail != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayUseLogoEnabled(true);

            mToolbar.setNavigationOnClickListener(v -> onBackPressed());
            final FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // Replacing by container id and tag means a second call swaps the fragment instead of
            // stacking another one.
            final Fragment fragmentDes = VideoDescriptionFragment.newInstance(mShow, participantsDetail);
            transaction.replace(R.id.videoDescription, fragmentDes, "videoDescription");
            transaction.commit();
            // Runs the commit now rather than on a later main-thread pass, so the fragment exists
            // before this method returns.
            fragmentManager.executePendingTransactions();
            // Reads mShow's program, so mShow must be set by this point.
            initHeaderImage();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The share item appears only for a non-blank website URL, and that URL is the shared
        // text.
        if (mParticipantsDetail != null && mParticipantsDetail.getWebsite_url() != null && !"".equals(mParticipantsDetail.getWebsite_url().trim())) {
            inflater.inflate(R.menu.detail_participant, menu);
            MenuItem item = menu.findItem(R.id.menu_item_share);
            mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);
            MenuItemCompat.setActionProvider(item, mShareActionProvider);
            if (mShareActionProvider != null) {
                mShareActionProvider.setShareIntent(createShareIntent());
            }
        } else {
            inflater.inflate(R.menu.detail_news_no_share, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onPause() {
        // The listener and provider are dropped on pause. A provider is only obtained again in
        // onCreateOptionsMenu.
        if (mShareActionProvider != null) {
            mShareActionProvider.setOnShareTargetSelectedListener(null);
            mShareActionProvider = null;
        }
        super.onPause();
    }

    private Intent createShareIntent() {
        // Plain-text share of the website URL with an empty subject. It is reached only after
        // onCreateOptionsMenu has checked that the URL is non-blank.
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, mParticipantsDetail.getWebsite_url());
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        return intent;
    }

    private void initHeaderImage() {

        fullProgram = mProgramUtils.findFullProgram(mShow.getProgram());

        // Stays 0, which is fully transparent, when the program or its colour is unknown. The
        // toolbar then turns transparent and the status bar is left alone.
        int color = 0;
        if (fullProgram != null && fullProgram.getHeaderColor() != null) {
            // Color.parseColor takes forms such as #RRGGBB and throws IllegalArgumentException on
            // an unparseable string.
            color = Color.parseColor(fullProgram.getHeaderColor());

            // The last argument is the status bar alpha, so 0 adds no darkening overlay on top of
            // the colour.
            StatusBarUtil.setColor(this, color, 0);
        }
        mToolbar.setBackgroundColor(color);
    }

    @Override
    public void onGoToFullscreen() {

        // Both the action bar and its enclosing app bar are hidden for fullscreen video, and
        // onReturnFromFullscreen restores both.
        getSupportActionBar().hide();
        appbarlayout.setVisibility(View.GONE);
    }

    @Override
    public void onReturnFromFullscreen() {

        getSupportActionBar().show();
        appbarlayout.setVisibility(View.VISIBLE);
    }
}
