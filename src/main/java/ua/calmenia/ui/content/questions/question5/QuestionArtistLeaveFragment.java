/*
 * Shows the fifth question's poll options as a two-column grid, sends the user's votes to the
 * server and stores confirmed votes locally. onCreateView binds views, injects dependencies, then
 * initData reads the arguments, loads the user and any stored record for the poll, and builds the
 * adapter before initViews sets the grid layout. Navigation and voting are driven by EventBus
 * events, which are handled only between onResume and onPause. A program with a terms key blocks
 * sending until the user has agreed to the license.
 */
package ua.calmenia.ui.content.questions.question5;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.models.questions.Poll;
import ua.calmenia.api.models.questions.Poll_options;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.api.models.vote.Votes;
import ua.calmenia.db.DBHelper;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.db.model.UserDB;
import ua.calmenia.events.ResultPollingEvent;
import ua.calmenia.events.ResultPollingFromDBEvent;
import ua.calmenia.events.UserVotingManyEvent;
import ua.calmenia.events.UserVotingSaveDbEvent;
import ua.calmenia.ui.allpoll.AllPollFragment;
import ua.calmenia.ui.content.FixNestedRxFragment;
import ua.calmenia.ui.content.license_agreement.LicenseAgreementDialog;
import ua.calmenia.ui.content.questions.TypePoll;
import ua.calmenia.ui.views.NpaGridLayoutManager;
import ua.calmenia.utils.ProgramUtils;
import ua.calmenia.utils.Utils;
import ua.calmenia.utils.UtilsKotlinKt;

public class QuestionArtistLeaveFragment extends FixNestedRxFragment {

  /**
   * Column count of the grid; header and footer rows span all columns.
   */
  public static final int ITEM_CONNT_IN_ROW = 2;
  public static final String CREATED = "Created";
  public static final String NOT_CREATE = "Not Create";
  private static final String BUNDLE_SHOW = "extra:show";
  private static final String BUNDLE_POLL = "extra:poll";
  private static final String BUNDLE_POLL_UPDATE = "extra:poll_update";
  private static final String BUNDLE_VOTE = "extra:vote";
  /**
   * Bound by ButterKnife in onCreateView; it must be bound before getJudges sets the adapter on
   * it.
   */
  @BindView(R.id.junges_rv) RecyclerView mJudgesRecyclerView;
  /**
   * One list instance for the fragment's lifetime; getJudges clears and refills it before passing
   * it to a new adapter, and the span lookup reads its size.
   */
  private final ArrayList<Poll_options> mData = new ArrayList<>();
  @Inject Api api;
  @Inject DBHelper dbHelper;
  @Inject SharedPreferencesHelper sharedPreferencesHelper;
  @Inject ProgramUtils mProgramUtils;
  private Poll mPoll;
  private QuestionFiveAdapter mAdapter;
  private Show mShow;
  private boolean update;
  /**
   * Filled from the database in initData or by the license dialog on agreement; it stays null if
   * the lookup fails, and the license check in sentUserVoting reads it.
   */
  private UserDB user = null;
  /**
   * Read from BUNDLE_VOTE, with a default of false, and passed to the adapter.
   */
  private boolean isUserVote = false;
  private FullProgram mProgram;

  public static QuestionArtistLeaveFragment newInstance(Show show, Poll poll, Boolean update,
      Boolean vote) {
    QuestionArtistLeaveFragment fragment = new QuestionArtistLeaveFragment();
    Bundle args = new Bundle();
    args.putParcelable(BUNDLE_SHOW, show);
    args.putParcelable(BUNDLE_POLL, poll);
    args.putBoolean(BUNDLE_POLL_UPDATE, update);
    args.putBoolean(BUNDLE_VOTE, vote);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Order matters: binding and injection must come before initData, which uses dbHelper,
    // mProgramUtils and mJudgesRecyclerView.
    View view = inflater.inflate(R.layout.fragment_question_5, container, false);
    ButterKnife.bind(this, view);
    App.getComponent().inject(this);
    initData();
    initViews();
    return view;
  }

  @Override public void onResume() {
    super.onResume();
    // Registering here and unregistering in onPause keeps subscriber methods from running while
    // the fragment is paused.
    EventBus.getDefault().register(this);
  }

  @Override public void onPause() {
    EventBus.getDefault().unregister(this);
    super.onPause();
  }

  private void initViews() {
    GridLayoutManager gridLayoutManager =
        new NpaGridLayoutManager(getActivity(), ITEM_CONNT_IN_ROW);
    // Header and footer items take the whole row
    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      // Position 0 is the header and mData.size() + 1 the footer; with 4 options, positions 1 to 4
      // take one column each and position 5 takes the full row.
      @Override public int getSpanSize(int position) {
        if (position == 0) {
          return ITEM_CONNT_IN_ROW;
        } else if (position == mData.size() + 1) {
          return ITEM_CONNT_IN_ROW;
        }
        return 1;
      }
    });
    mJudgesRecyclerView.setLayoutManager(gridLayoutManager);
    mJudgesRecyclerView.setHasFixedSize(true);
  }

  /**
   * Skips the transaction when the fragment is not visible. Otherwise it replaces root_frame with
   * the results screen and adds it to the back stack so Back returns here.
   */
  private void onShowVotingResults() {
    if (!isVisible()) {
      return;
    }
    FragmentManager fragmentManager = getFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    fragmentTransaction.replace(R.id.root_frame,
        ResultQuestionFiveFragment.newInstance(mShow, mPoll));
    fragmentTransaction.addToBackStack(null);
    fragmentTransaction.commit();
  }

  private void onShowVotingResultsClick() {
    onShowVotingResults();
  }

  /**
   * Requires arguments holding non-null show and poll entries, since both are dereferenced right
   * away.
   */
  private void initData() {
    mShow = getArguments().getParcelable(BUNDLE_SHOW);
    mPoll = getArguments().getParcelable(BUNDLE_POLL);
    mProgram = mProgramUtils.findFullProgram(mShow.getProgram());
    // Any error leaves user null, which the license check later sees as a user who has not agreed.
    dbHelper.getUserFromDB()
        .subscribe(userDB -> user = userDB, throwable -> user = null);
    update = getArguments().getBoolean(BUNDLE_POLL_UPDATE, false);
    isUserVote = getArguments().getBoolean(BUNDLE_VOTE, false);
    // If a record exists for this poll id, a TYPE5 "from DB" event is posted so that
    // onSelectedJudgesFromDb can jump to results; null results are filtered out and errors are
    // only logged.
    dbHelper.selectByKey(mPoll.getId())
        .filter(poll -> poll != null)
        .subscribe(poll -> EventBus.getDefault()
                .post(new ResultPollingFromDBEvent(TypePoll.TYPE5)),
            error -> {
              if (error != null) {
                Crashlytics.logException(error);
                Timber.d("error %s", error.getMessage());
              }
            });
    getJudges();
  }

  private void onShowAllPollsActivity() {
    FragmentManager fragmentManager = getFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    fragmentTransaction.replace(R.id.root_frame, AllPollFragment.newInstance(mShow));
    fragmentTransaction.addToBackStack(null);
    fragmentTransaction.commit();
  }

  private void getJudges() {
    mData.clear();
    // A null option list gives an empty grid, showing only the header and footer positions.
    if (mPoll.getPoll_options() == null) {
      mData.addAll(new ArrayList<>());
    } else {
      mData.addAll(mPoll.getPoll_options());
    }
    mAdapter = new QuestionFiveAdapter(mShow, mData, mPoll, sharedPreferencesHelper, getActivity(),
        isUserVote);
    // The adapter's listener opens the all-polls screen for the same show.
    mAdapter.setListener(() -> onShowAllPollsActivity());
    mJudgesRecyclerView.setAdapter(mAdapter);
  }

  /**
   * A TYPE5 polling result always opens the results screen; other poll types are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onSelectedJudges(ResultPollingEvent event) {
    if (event.getType()
        .equals(TypePoll.TYPE5)) {
      Timber.d("Select list judges : %s ", mAdapter.mSelected);
      onShowVotingResultsClick();
    }
  }

  /**
   * A stored record opens results only when update is false, so an update view stays on the
   * question.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSelectedJudgesFromDb(ResultPollingFromDBEvent event) {
    if (event.getType()
        .equals(TypePoll.TYPE5) && !update) {
      Timber.d("Select list judges : %s ", mAdapter.mSelected);
      onShowVotingResults();
    }
  }

  /**
   * When the program has a terms key and the user has not agreed, only the license dialog is shown
   * and this event's votes are not sent. Agreeing just records the user, so sending needs a later
   * event.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void sentUserVoting(UserVotingManyEvent event) {
    if (mProgram.getProgramTermsKey() != null && !Utils.isUserAgreeLicense(user,
        mProgram.getId())) {
      LicenseAgreementDialog licenseAgreementDialog =
          LicenseAgreementDialog.Companion.show(getActivity(), mProgram);
      licenseAgreementDialog.setLicenseArgreementListener(new LicenseAgreementDialog.LicenseArgreementListener() {
        @Override public void agreeWithLicense(UserDB user) {
          QuestionArtistLeaveFragment.this.user = user;
        }

        @Override public void showDetailInfoAboutLicense() {
          UtilsKotlinKt.getTerms(getActivity(), mProgram.getProgramTermsKey());
        }

        @Override public void disagreeWithLicense() {

        }
      });
      licenseAgreementDialog.setButtonTextColor(R.color.hotline_orange_button);
      licenseAgreementDialog.setCompanyName("Brightwave");
    } else if (event.getType()
        .equals(TypePoll.TYPE5)) {
      Timber.d(event.getVotes()
          .toString());
      // One request per vote, each subscribed on the IO scheduler so the requests can run in
      // parallel.
      final List<Observable<String>> arrayObservables = new ArrayList<>();
      for (Votes vote : event.getVotes()) {
        arrayObservables.add(api.userVoting(vote)
            .subscribeOn(Schedulers.io()));
      }
      // Any response other than "Created" marks the whole batch as failed
      Observable.zip(arrayObservables, objects -> {
        for (Object object : objects) {
          if (!CREATED.equals((String) object)) {
            return NOT_CREATE;
          }
        }
        // Reached only when every response equals CREATED, so the result is "Created"; for
        // example, "Created","Created" gives "Created", while "Created","Fail" already returned
        // NOT_CREATE.
        return (String) objects[0];
      })
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<String>() {
            @Override public void onCompleted() {
              Timber.d("Sent voting results success");
            }

            @Override public void onError(Throwable e) {
              Timber.d(e.getMessage());
            }

            // A NOT_CREATE result is sent to onError, which only logs it, so nothing is saved.
            @Override public void onNext(String created) {
              if (created.equals(CREATED)) {
                Timber.d("Sent voting results  created");
                // Saved directly, so confirmed votes are stored even if this fragment is paused.
                dbHelper.saveInDB(event.getVotes(), TypePoll.TYPE5);
              } else {
                onError(new Error());
              }
            }
          });
    }
  }

  /**
   * Saves the event's votes under TYPE5 when the event is of that type; other types are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void saveInDb(UserVotingSaveDbEvent event) {
    if (event.getType()
        .equals(TypePoll.TYPE5)) {
      dbHelper.saveInDB(event.getVotes(), TypePoll.TYPE5);
    }
  }
}
