/*
 * Shows a show's participants in a three-column grid driven by the repository's database stream.
 * initData reads the show from the arguments and subscribes with retries on an io thread. On the
 * main thread it refills, sorts and displays each emission. It then requests an update when the
 * last one is over a minute old or on the program's first run. Pull to refresh forces an update,
 * tapping a row opens the detail screen, and onDestroyView cancels the subscription.
 */
package ua.calmenia.ui.content.participants;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.models.participant.Participants;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.db.ProgramStorage;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.db.cashe.ObservableSecondScreenRepo;
import ua.calmenia.ui.content.participants.detailinformation.DetailParticipantActivity;
import ua.calmenia.ui.views.BaseRxFragment;
import ua.calmenia.ui.views.NpaGridLayoutManager;
import ua.calmenia.utils.ProgramUtils;
import ua.calmenia.utils.RetryWithDelay;
import ua.calmenia.utils.Utils;

public class ParticipantsFragment extends BaseRxFragment
    implements ParticipantsAdapterCallBack {

  public static final int ELEMENTS_IN_ROW_COUNT = 3;
  public static final int MILISECONDS_DIVIDER = 1000;
  public static final int SIXTY_SECONDS = 60;
  private static final String BUNDLE_SHOW = "extra:show";
  private static final String BUNDLE_PARTICIPANT = "extra:participant";
  /**
   * This single list is shared with the adapter. The subscriber refills it in place, so it is
   * never replaced.
   */
  private final ArrayList<Participants> mParticipants = new ArrayList<>();
  @BindView(R.id.participants_gv)
  RecyclerView mParticipantsGridView;
  @BindView(R.id.def_participant_text)
  TextView mDefPartText;
  @BindView(R.id.swipe_layout)
  SwipeRefreshLayout mSwipeRefresh;
  @Inject
  Api api;
  @Inject
  FirebaseAnalytics mFirebaseAnalytics;
  @Inject
  ProgramStorage programStorage;
  @Inject
  SharedPreferencesHelper sharedPreferencesHelper;
  @Inject
  ObservableSecondScreenRepo mRepository;
  @Inject
  ProgramUtils mProgramUtils;
  private ParticipantsAdapter mAdapter;
  private Show mShow;
  private Observable<List<Participants>> mObservable;
  private GridLayoutManager lLayout;
  private Subscription mDiskSubscription;
  private FullProgram fullProgram;

  /**
   * initData reads the show back from this argument, so the fragment must be created here or mShow
   * stays null.
   */
  public static ParticipantsFragment newInstance(Show show) {
    ParticipantsFragment f = new ParticipantsFragment();
    Bundle args = new Bundle();
    args.putParcelable(BUNDLE_SHOW, show);
    f.setArguments(args);
    return f;
  }

  @Override
  public void showAds(FullProgram fullProgram) {

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_participants, container, false);
    ButterKnife.bind(this, root);
    // Views are bound and dependencies injected before initData, because its subscriber and
    // fetchUpdates use both.
    App.getComponent().inject(this);
    initData();
    // The adapter may already exist when the view is recreated. In that case initViews reattaches
    // the old adapter, and the subscriber refills mParticipants and notifies it.
    initViews();

    return root;
  }

  @Override
  public void onDestroyView() {
    // Cancelling the database subscription stops emissions from touching views that are being
    // released.
    if (mDiskSubscription != null) {
      mDiskSubscription.unsubscribe();
    }

    super.onDestroyView();
  }

  /**
   * Requests an update for this program with both flags true. It is used for pull to refresh and
   * for a program's first run.
   */
  private void fetchUpdateForce() {
    mRepository.updateRepoParticipants(mShow.getProgram(), true, true);
  }

  private void fetchUpdates() {
    // Times are in seconds. For example, now 10000 and last update 9930 gives 70, which is over
    // 60, so an update is requested. A gap of 40 only stops the spinner, and abs treats a future
    // timestamp the same way.
    Long now = System.currentTimeMillis() / MILISECONDS_DIVIDER;
    Long lastUpdate = sharedPreferencesHelper.getTimeParticipants(mShow.getId());

    if (Math.abs(now - (lastUpdate)) > SIXTY_SECONDS) {// 1 min
      mRepository.updateRepoParticipants(mShow.getProgram(), null, true);
    } else {
      mSwipeRefresh.setRefreshing(false);
    }

    // Independently of the age check, a program's first run forces one update and is then
    // recorded, so both requests can fire together.
    if (sharedPreferencesHelper.isFirstRun(mShow.getProgram())) {
      fetchUpdateForce();
      sharedPreferencesHelper.setFirstRun(mShow.getProgram());
    }
  }

  /**
   * Shows the default text of the first tab of type member in this program's full data. With no
   * program, no tab types or no such tab, the text is left as it is.
   */
  private void setDefaultText() {
    fullProgram = Utils.findType(programStorage.getPrograms(), mShow.getProgram());
    if (fullProgram != null && fullProgram.getTabTypes() != null) {
      for (FullProgram.TabTypes tabType : fullProgram.getTabTypes()) {
        if ("member".equals(tabType.getType())) {
          mDefPartText.setVisibility(View.VISIBLE);
          mDefPartText.setText(tabType.getDefaulttext());
          break;
        }
      }
    }
  }

  private void initData() {
    mShow = getArguments().getParcelable(BUNDLE_SHOW);
    mObservable = mRepository.getDbObservableParticipants(mShow.getProgram());
    mObservable.unsubscribeOn(Schedulers.computation());
    // Database reads run on an io thread and results arrive on the main thread so views can be
    // updated. Failures pass through RetryWithDelay with 3 and 1000 before reaching the error
    // handler.
    mDiskSubscription = mObservable.subscribeOn(Schedulers.io())
        .retryWhen(new RetryWithDelay(3, 1000, mRepository))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(dbParticipants -> {
              // Every emission refills the list, so refreshed participants replace the old ones.
              mParticipants.clear();
              mParticipants.addAll(dbParticipants);
              // An empty result shows the program's default text, and any data hides it.
              if (dbParticipants.size() == 0) {
                setDefaultText();
              } else mDefPartText.setVisibility(View.INVISIBLE);
              // Sorts ascending by order, so orders 3, 1, 2 display as 1, 2, 3. Equal orders keep
              // their relative place because Collections.sort is stable.
              Collections.sort(mParticipants, (participants1, participants2) -> {
                if (participants2.getOrder() < participants1.getOrder()) {
                  return 1;
                } else if (participants2.getOrder() > participants1.getOrder()) {
                  return -1;
                } else {
                  return 0;
                }
              });
              // The first emission creates the adapter over mParticipants and attaches it. Later
              // emissions only notify, since the adapter already reads the refilled list.
              if (mAdapter == null) {
                mAdapter = new ParticipantsAdapter(Glide.with(ParticipantsFragment.this), mParticipants);
                mAdapter.setParticipantsAdapterCallback(this);
                mParticipantsGridView.setAdapter(mAdapter);
              } else {
                mAdapter.notifyDataSetChanged();
              }
              mSwipeRefresh.setRefreshing(false);
            }, error -> {
              // Errors that reach here are logged, the spinner stops and an empty list shows the
              // default text.
              Crashlytics.logException(error);
              Timber.d("ERROR DB :" + error.getMessage());
              mSwipeRefresh.setRefreshing(false);
              if (mParticipants.size() == 0) {
                setDefaultText();
              }
            }
        );
    // Update requests start only after the subscription is in place.
    fetchUpdates();
  }

  private void initViews() {
    lLayout = new NpaGridLayoutManager(getActivity(), ELEMENTS_IN_ROW_COUNT);
    mParticipantsGridView.setHasFixedSize(true);
    mParticipantsGridView.setLayoutManager(lLayout);
    if (mAdapter != null) {
      mParticipantsGridView.setAdapter(mAdapter);
    }
    // Pull to refresh always forces an update and skips the one-minute check in fetchUpdates.
    mSwipeRefresh.setOnRefreshListener(this::fetchUpdateForce);
  }

  @Override
  public void onItemClick(int position) {
    // The position comes from the row's bind time and indexes the same list the adapter shows.
    Participants participant = mParticipants.get(position);
    Intent intent = new Intent(getActivity(), DetailParticipantActivity.class);
    // The participant and the show travel as extras, and the show uses the same key as the
    // fragment's arguments.
    intent.putExtra(BUNDLE_PARTICIPANT, participant);
    intent.putExtra(BUNDLE_SHOW, mShow);
    startActivity(intent);
  }

  @Override
  public void sendAnalytics() {
    // Logs a content view to Answers and a select_content event to Firebase Analytics, both built
    // from the program name plus one fixed label. Nothing is sent without a show or a matching
    // program.
    if (mShow != null) {
      FullProgram list = mProgramUtils.findFullProgram(mShow.getProgram());
      if (list != null) {
        Bundle params = new Bundle();
        Map<String, String> content = new HashMap<>();
        content.put(
            "page", "\u0423\u0447\u0430\u0441\u043d\u0438\u043a\u0438".replace(",", "_").replace(":", "_"));
        content.put(
            "category", "\u0423\u0447\u0430\u0441\u043d\u0438\u043a\u0438".replace(",", "_").replace(":", "_"));

        params.putString("item_name", list.getName() + "-\u0423\u0447\u0430\u0441\u043d\u0438\u043a\u0438");
        params.putString("content_type", "\u0423\u0447\u0430\u0441\u043d\u0438\u043a\u0438");
        Answers.getInstance()
            .logContentView(
                new ContentViewEvent()
                    .putContentName(list.getName() + "-\u0423\u0447\u0430\u0441\u043d\u0438\u043a\u0438")
                    .putContentType("\u0423\u0447\u0430\u0441\u043d\u0438\u043a\u0438"));

        mFirebaseAnalytics.logEvent("select_content", params);
      }
    }
  }
}
