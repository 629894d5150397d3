/*
 * Shows a poll's options in a three-column grid and carries the user's vote through to a result
 * screen. onCreateView calls initData, which reads the arguments from newInstance, loads the user,
 * looks up a stored answer for this poll and builds the QuestionTwoAdapter; initViews then
 * installs the grid layout. Between onResume and onPause the EventBus handlers do the rest. A vote
 * event either opens the license dialog or sends every vote to the API in parallel, and only a
 * full success saves the votes. Result events replace this fragment in root_frame with a result
 * screen. The handlers share the mPoll, mShow, mProgram and user fields.
 */
package ua.calmenia.ui.content.questions.ARTIST_CHOOSE;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.models.questions.Poll;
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

public class QuestionArtistChooseFragment extends FixNestedRxFragment {

    /**
     * Span count of the grid; header and footer rows take all three spans, every option takes one.
     */
    public static final int ELEMENTS_IN_ROW = 3;

    /**
     * Argument keys written by newInstance and read back by initData; both must use the same keys.
     */
    private final static String BUNDLE_SHOW = "extra:show";
    private final static String BUNDLE_POLL = "extra:poll";
    private final static String BUNDLE_POLL_UPDATE = "extra:poll_update";
    private final static String BUNDLE_VOTE = "extra:vote";

    /**
     * Built in getJudges; the result handlers log its mSelected set.
     */
    private QuestionTwoAdapter mAdapter;

    @BindView(R.id.junges_rv)
    RecyclerView mJudgesRecyclerView;

    /**
     * Found from mShow's program in initData; its terms key and id drive the license check before
     * voting.
     */
    private FullProgram mProgram;

    private Show mShow;

    private Poll mPoll;

    /**
     * Set by the database lookup in initData, null if that lookup fails, and replaced when the
     * user accepts the license.
     */
    private UserDB user = null;

    /**
     * When true, a stored earlier answer does not jump straight to the results.
     */
    public boolean update;

    private boolean isUserVote = false;

    @Inject
    Api api;

    @Inject
    DBHelper dbHelper;

    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;

    @Inject
    ProgramUtils mProgramUtils;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_question_two, container, false);
        // Views must be bound and fields injected before initData, which uses mProgramUtils and
        // dbHelper and sets the adapter on mJudgesRecyclerView.
        ButterKnife.bind(this, rootView);
        App.getComponent().inject(this);
        initData();
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The @Subscribe handlers below run only while the fragment is between onResume and
        // onPause.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /**
     * update and isUser are unboxed by putBoolean, so passing null for either throws
     * NullPointerException.
     */
    public static QuestionArtistChooseFragment newInstance(Show show, Poll poll, Boolean update,Boolean isUser) {
        QuestionArtistChooseFragment fragment = new QuestionArtistChooseFragment();
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_SHOW, show);
        args.putParcelable(BUNDLE_POLL, poll);
        args.putBoolean(BUNDLE_POLL_UPDATE, update);
        args.putBoolean(BUNDLE_VOTE,isUser);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews() {
        GridLayoutManager manager = new NpaGridLayoutManager(getActivity(), ELEMENTS_IN_ROW);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {

                // Position 0 is a header that fills the whole row.
                if(i == 0) return ELEMENTS_IN_ROW;
                // While the poll or its options are missing, every position after the header gets
                // a single cell.
                if(mPoll == null) return 1;
                if(mPoll.getPoll_options() == null) return 1;

                // The position just after the last option is a full-width footer; with 5 options,
                // positions 1 to 5 fill rows of 3 and 2, and position 6 spans the next row.
                if (i == mPoll.getPoll_options().size() + 1) return ELEMENTS_IN_ROW;
                return 1;
            }
        });

        mJudgesRecyclerView.setLayoutManager(manager);
        mJudgesRecyclerView.setHasFixedSize(true);
    }

    /**
     * Picks the result screen by isShowRightAnswer and adds the swap to the back stack, so Back
     * returns to the voting grid.
     */
    private void onShowVotingResults() {

        // Events that arrive while the fragment is not visible open nothing.
        if(isVisible()){
            if(mPoll.isShowRightAnswer()){
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.root_frame, ResultRigthAnswersFragment.newInstance(mShow, mPoll));
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }else{
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.root_frame, ResultArtistChooseFragment.newInstance(mShow, mPoll));
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }

        }

    }

    private void onShowVotingResultsClick() {
        onShowVotingResults();
    }

    private void initData() {
        this.mShow = getArguments().getParcelable(BUNDLE_SHOW);
        this.mPoll = getArguments().getParcelable(BUNDLE_POLL);
        // mShow must be present in the arguments, since its program is read straight away.
        this.mProgram = mProgramUtils.findFullProgram(mShow.getProgram());
        dbHelper.getUserFromDB()
                .subscribe((UserDB userDB) -> {
                    user = userDB;
                }, (Throwable e) -> {
                    user = null;
                });
        update = getArguments().getBoolean(BUNDLE_POLL_UPDATE,false);
        isUserVote = getArguments().getBoolean(BUNDLE_VOTE,false);

        // Only an existing stored record posts ResultPollingFromDBEvent, which
        // onSelectedJudgesFromDb handles if the fragment is registered; lookup errors are only
        // logged.
        dbHelper.selectByKey(mPoll.getId())
                .filter(p -> p != null)
                .subscribe(p -> {
                            EventBus.getDefault().post(new ResultPollingFromDBEvent(TypePoll.TYPE2));
                        },
                        (Throwable error) -> {
                            Crashlytics.logException(error);
                            if(error != null) {
                                Timber.d("error %s", error.getMessage());
                            }
                        });

        getJudges();
    }

    /**
     * Replaces root_frame with the all-polls list and keeps this screen on the back stack; unlike
     * the result screens, no transition animation is set.
     */
    private void onShowAllPollsActivity() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.root_frame, AllPollFragment.newInstance(mShow));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void getJudges() {
        mAdapter = new QuestionTwoAdapter(mPoll, sharedPreferencesHelper, getActivity(),isUserVote,mShow);
        // The adapter's "all polls" action opens AllPollFragment.
        mAdapter.setListener(() -> {
            onShowAllPollsActivity();
        });

        mJudgesRecyclerView.setAdapter(mAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedJudges(ResultPollingEvent event){
        // Result events for other TypePoll values are ignored.
        if(event.getType().equals(TypePoll.TYPE2)){
            Timber.d("Select list judges : %s ", mAdapter.mSelected);
            onShowVotingResultsClick();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedJudgesFromDb(ResultPollingFromDBEvent event){
        // With update set, an already answered poll keeps showing the voting grid instead of the
        // results.
        if(event.getType().equals(TypePoll.TYPE2) && !update) {
            Timber.d("Select list judges : %s ", mAdapter.mSelected);
            onShowVotingResults();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sentUserVoting(UserVotingManyEvent event) {
            // The license check runs before the type check, so it applies to vote events of any
            // type. When the program has terms the user has not accepted, only the dialog is shown
            // and these votes are not sent.
            if (mProgram.getProgramTermsKey() != null && !Utils.isUserAgreeLicense(user, mProgram.getId())) {
                LicenseAgreementDialog dialog = LicenseAgreementDialog.Companion.show(getActivity(), mProgram);
                dialog.setLicenseArgreementListener(new LicenseAgreementDialog.LicenseArgreementListener() {

                    @Override
                    public void agreeWithLicense(UserDB userDB) {
                        // Storing the accepted user lets the next vote event pass the license
                        // check.
                        user = userDB;
                    }

                    @Override
                    public void disagreeWithLicense() {

                    }

                    @Override
                    public void showDetailInfoAboutLicense() {
                        // Opens the program's terms, looked up by its terms key.
                        UtilsKotlinKt.getTerms(getActivity(), mProgram.getProgramTermsKey());
                    }
                });
                dialog.setButtonTextColor(R.color.hotline_orange_button);
                dialog.setCompanyName("Philips");

            } else {
                if (event.getType().equals(TypePoll.TYPE2)) {

                    Timber.d(event.getVotes().toString());
                    // One request per vote, each subscribed on the io scheduler so all requests
                    // run concurrently.
                    ArrayList<Observable<String>> os = new ArrayList<>();
                    for (Votes v: event.getVotes()){
                        os.add(api.userVoting(v).subscribeOn(Schedulers.io()));
                    }
                    // Succeeds only if every single vote request returned "Created"
                    Observable.zip(os, new FuncN<String>() {
                        @Override
                        public String call(Object... args) {
                            for (Object result: args){
                                if(!"Created".equals((String) result)){
                                    return "Not Create";
                                }
                            }
                            // Every element is "Created" at this point, so returning the first one
                            // reports success.
                            return (String)args[0];
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            Timber.d("Sent voting results success");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.d(e.getMessage());
                        }

                        @Override
                        public void onNext(String result) {
                            // Only full success passes the save event to saveInDb, which stores
                            // it as TYPE2.
                            if(result.equals("Created")){
                                Timber.d("Sent voting results  created");
                                saveInDb(new UserVotingSaveDbEvent(event.getVotes(),TypePoll.TYPE2));
                            }else{
                                // A result other than "Created" is treated like a failed request:
                                // it is only logged and nothing is saved.
                                onError(new Error());
                            }
                        }
                    });
                }
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveInDb(UserVotingSaveDbEvent event) {
        if(event.getType().equals(TypePoll.TYPE2))
        dbHelper.saveInDB(event.getVotes(),TypePoll.TYPE2);
    }

}
