/*
 * Shows one page of a rating table in a RecyclerView. The arguments carry the user's own rank, an
 * optional prepared rank list, a program id and a page number. onCreateView binds the views,
 * injects Api and then reads those arguments. With a prepared list the adapter is set up at once.
 * Otherwise getRankFromPage fetches the page and builds the list when the response arrives, and
 * onDestroyView cancels that request.
 */
package ua.calmenia.ui.content.rating_table;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.models.tourtable.Ranks;
import ua.calmenia.ui.content.FixNestedRxFragment;
import ua.calmenia.ui.views.BlockScroolRecyclerView;
import ua.calmenia.ui.views.NpaLinearLayoutManager;

public class RatingListFragment extends FixNestedRxFragment {

    private static final String MY_RATING = "bundle:my_rating";
    private static final String RANK_LIST = "bundle:rank_list";
    private static final String PAGE = "bundle:page";
    private static final String PROGRAM_ID = "bundle:program_id";


    @BindView(R.id.rating_table_rv)
    BlockScroolRecyclerView mRatingRecyclerView;

    Ranks mMyRatingItem;
    List<Ranks> mRankList = new ArrayList<>();

    private RatingAdapter mAdapter;
    private Subscription mSubscription;
    @Inject
    Api api;

    String programId;
    int page;

    /**
     * All four values go into the arguments bundle so initData can read them back. A null rankList
     * makes the fragment load the page itself.
     */
    public static RatingListFragment getInstance(Ranks myRatingItem, ArrayList<Ranks> rankList, String programId, int page) {
        RatingListFragment f = new RatingListFragment();
        Bundle args = new Bundle();
        args.putParcelable(MY_RATING, myRatingItem);
        args.putParcelableArrayList(RANK_LIST, rankList);
        args.putInt(PAGE, page);
        args.putString(PROGRAM_ID, programId);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rating_list, null);
        ButterKnife.bind(this, view);
        // Injection must come before initData, because that path can call getRankFromPage, which
        // uses api.
        App.getComponent().inject(this);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending page request so its callback does not run initViews after the view is
        // gone.
        if (mSubscription != null) mSubscription.unsubscribe();
        super.onDestroyView();
    }

    private void initViews() {
        NpaLinearLayoutManager npaLinearLayoutManager = new NpaLinearLayoutManager(getActivity());
        npaLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRatingRecyclerView.setLayoutManager(npaLinearLayoutManager);
        mRatingRecyclerView.setHasFixedSize(true);
        mRatingRecyclerView.addItemDecoration(new RatingDividerItemDecoration(getContext().getApplicationContext()));
        // The adapter takes the list as it stands here, so initViews runs only after mRankList
        // holds its final contents.
        mAdapter = new RatingAdapter(mMyRatingItem, mRankList);
        mRatingRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Without arguments nothing is read and no adapter is ever set.
        if (bundle != null) {
            mMyRatingItem = bundle.getParcelable(MY_RATING);
            mRankList = bundle.getParcelableArrayList(RANK_LIST);
            page = bundle.getInt(PAGE);
            programId = bundle.getString(PROGRAM_ID);
            // Without a prepared list the page is loaded from the server
            if(mRankList == null){
                getRankFromPage();
            }else{
                initViews();
            }
        }
    }

    public void getRankFromPage(){
        // The request runs on the io scheduler, and its result is delivered on the main thread,
        // where the views can be touched.
        mSubscription = api.getTourTablefromPage(programId, String.valueOf(page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tourTableResponse -> {
                    mRankList = new ArrayList<>();
                    mRankList.addAll(tourTableResponse.body().getRanks());
                    initViews();
                },throwable -> {
                    mRankList = new ArrayList<>();
                    initViews();
                });
    }
}
