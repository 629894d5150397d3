/*
 * Shows the user's promo codes and point balance in a list and lets the user request a new promo
 * code. onCreateView binds the views, injects dependencies, reads the program and show from the
 * arguments and builds the adapter; onStart then loads codes when a token is stored and wires
 * pull-to-refresh. A code load triggers a points request, and every request swaps the adapter's
 * header strategies between a disabled waiting button and an enabled get-code button. A successful
 * code request opens a copy dialog and reloads the list.
 */
package ua.calmenia.ui.content.mypoints;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ua.calmenia.App;
import ua.calmenia.R;
import ua.calmenia.api.Api;
import ua.calmenia.api.models.promocodes.GetPromoCode;
import ua.calmenia.api.models.promocodes.PromoCodes;
import ua.calmenia.api.models.show.FullProgram;
import ua.calmenia.api.models.show.Show;
import ua.calmenia.api.models.user.profille.GetPoinsUser;
import ua.calmenia.db.SharedPreferencesHelper;
import ua.calmenia.db.model.UserDB;
import ua.calmenia.ui.views.BaseRxFragment;
import ua.calmenia.ui.views.StickyFooterItemDecoration;
import ua.calmenia.utils.ProgramUtils;

/**
 * Registers itself with the adapter as its GetPromoCodeListener, so getPromeCode and copyPromeCode
 * below are the adapter's callbacks into this fragment.
 */
public class MyPointsDetailedFragment extends BaseRxFragment implements MyPointsDetailedAdapter.GetPromoCodeListener {


    private static final String BUNDLE_PROGRAM = "extra:program";
    private static final String BUNDLE_SHOW = "extra:show";
    public static final String TERMS_KEY_LE_BOUTIQUE = "rulesLeBoutique";
    public static final String REPLACING_FRAGMENT = "MyPointsFragment";
    /**
     * Only HTTP 200 from the code request counts as success; any other status is handled by
     * reading the error body.
     */
    public static final int RESPONSE_CODE_SUCCESS = 200;
    /**
     * Replaced by a new empty list on each getPromoCodesObservable call and refilled from the
     * response in getPromoCodesAndUpdateScreen; the 404 path hands this same list to the adapter.
     */
    ArrayList<PromoCodes> promoCodes;

    // Renders the state of the header's "get promo code" button.
    public abstract class ShowViewsPromoCodeStrategy {

        public abstract void render(MyPointsDetailedAdapter.ViewHolderHeader viewHolder);
    }

    private MyPointsDetailedAdapter mAdapter;
    private Show mShow;
    private FullProgram mProgram;

    @BindView(R.id.promo_codes_rv)
    RecyclerView rvPromoCodes;

    @BindView(R.id.pbLoad)
    ProgressBar mProgressBar;

    @BindView(R.id.mypoints_swiperefresh)
    SwipeRefreshLayout myPointsSwipeRefreshLayout;


    @Inject
    Api api;

    @Inject
    SharedPreferencesHelper sharedPreferencesHelper;

    @Inject
    FirebaseAnalytics mFirebaseAnalytics;


    @Inject
    ProgramUtils mProgramUtils;


    /**
     * Puts both values in the arguments bundle so initData can read them back when the fragment is
     * recreated; either may be null, and sendAnalytics logs nothing when the show is null.
     */
    public static MyPointsDetailedFragment newInstance(FullProgram program, Show show) {
        MyPointsDetailedFragment fragment = new MyPointsDetailedFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_PROGRAM, program);
        bundle.putParcelable(BUNDLE_SHOW, show);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_points_details, container, false);
        // Order matters: views must be bound and fields injected before initViews, which uses the
        // RecyclerView and the injected analytics object to build the adapter.
        ButterKnife.bind(this, view);
        App.getComponent().inject(this);
        initData();
        initViews();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a stored token nothing is requested: the adapter is emptied and pull-to-refresh
        // only stops the spinner.
        if(sharedPreferencesHelper.getToken() != null) {
            getPromoCodesAndUpdateScreen();
            RxSwipeRefreshLayout.refreshes(myPointsSwipeRefreshLayout)
                    .subscribe(aVoid -> {
                        getPromoCodesAndUpdateScreen();
                        // The spinner is stopped as soon as the reload starts, not when its
                        // response arrives.
                        myPointsSwipeRefreshLayout.setRefreshing(false);
                    });
        } else {
            mAdapter.empty();
            RxSwipeRefreshLayout.refreshes(myPointsSwipeRefreshLayout)
                    .subscribe(aVoid -> {

                        myPointsSwipeRefreshLayout.setRefreshing(false);
                    });
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void initData() {
        // Reads back the values stored by newInstance; getArguments must be non-null, so the
        // fragment has to be created through newInstance.
        mProgram = getArguments().getParcelable(BUNDLE_PROGRAM);
        mShow = getArguments().getParcelable(BUNDLE_SHOW);

    }

    private void initViews() {
        // The adapter is created once per view, and header button taps come back to this fragment
        // through the listener registered below.
        mAdapter = new MyPointsDetailedAdapter(getContext(), getFragmentManager(), mFirebaseAnalytics);
        mAdapter.addGetPromoCodeListener(this);

        rvPromoCodes.setHasFixedSize(true);
        rvPromoCodes.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvPromoCodes.setAdapter(mAdapter);
        rvPromoCodes.addItemDecoration(new StickyFooterItemDecoration());
    }

    /**
     * Builds the code request on the io scheduler, bound to the fragment lifecycle, and hides the
     * progress bar when a response arrives whether or not it is null; subscribers receive results
     * on the main thread.
     */
    private Observable<ArrayList<PromoCodes>> getPromoCodesObservable() {
        // Starts each load from an empty shared list, so codes from an earlier load are not kept.
        promoCodes = new ArrayList<>();
        return api.getPromoCodes(sharedPreferencesHelper.getToken())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .doOnNext(promoCodesArrayList -> {
                    if(promoCodesArrayList != null) {

                        // doOnNext runs on the io thread, so every view change here is posted to
                        // the UI thread.
                        getActivity().runOnUiThread(() -> {
                            mProgressBar.setVisibility(View.GONE);
                            mAdapter.setPromoCodes(promoCodes);
                        });
                    }
                    getActivity().runOnUiThread(() -> mProgressBar.setVisibility(View.GONE));
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Requests the user's points with the token and, when the response reports success, posts the
     * points value to the adapter.
     */
    private void getUserPoints(String token) {
       api.getPoints(token).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .flatMap(response -> {
                    if(response.getSuccess()) {
                        getActivity().runOnUiThread(() -> mAdapter.setPointsUser(((GetPoinsUser)response).getPoints()));
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userDB -> {
                    if(userDB != null) {
                        getActivity().runOnUiThread(() -> mAdapter.setPointsUser(((UserDB)userDB).getPoints()));
                    }else {
                        Timber.d("Failed");
                    }
                }, throwable -> {
                    // A 5xx HTTP error shows a no-response toast, other HTTP codes are ignored,
                    // and non-HTTP failures are only logged.
                    if(throwable instanceof HttpException) {
                        if(((HttpException) throwable).code() >=500) {
                            Toast.makeText(getActivity(), getString(R.string.not_response), Toast.LENGTH_LONG).show();
                        }
                    }else{
                        Timber.d(throwable.getMessage());
                    }
                });
    }

    @Override
    public void sendAnalytics() {
        if(mShow != null) {
            FullProgram fullp = mProgramUtils.findFullProgram(mShow.getProgram());
            if (fullp != null) {
                String keyName = "item_name";
                String keyType = "content_type";
                String valueName = fullp.getName() + "-Мої бали ";
                String valueType = "Мої бали";
                Bundle params = new Bundle();
                HashMap<String, String> analyticsParams = new HashMap<>();
                analyticsParams.put("page", "Мої бали ".replace(",", "_").replace(":", "_"));
                analyticsParams.put("category", "Мої бали".replace(",", "_").replace(":", "_"));

                params.putString(keyName, valueName);
                params.putString(keyType, valueType);

                Answers.getInstance().logContentView(new ContentViewEvent()
                        .putContentName(valueName)
                        .putContentType(valueType));

                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
            }
        }
    }

    @Override
    public void showAds(FullProgram program) {

    }

    /**
     * Disables the header button while codes load and re-enables it once they arrive; points are
     * fetched only when the code list is non-null.
     */
    private void getPromoCodesAndUpdateScreen() {
        if(sharedPreferencesHelper.getToken() == null) {
            return;
        }
        // One strategies list is reused: the wait strategy goes in first and the has-code strategy
        // is appended later, so after a load the adapter holds both, wait first.
        ArrayList<ShowViewsPromoCodeStrategy> strategies = new ArrayList<>();
        strategies.add(new WaitPromoCodeStrategy());
        mAdapter.setHeaderStrategies(strategies);
        getPromoCodesObservable()
                .map(promoCodes -> {
                    // This field is the list getPromoCodesObservable passed to the adapter, so
                    // clearing and refilling it updates that list in place before the adapter
                    // receives the response itself.
                    this.promoCodes.clear();
                    if (promoCodes != null) {
                        this.promoCodes.addAll(promoCodes);
                        getUserPoints(sharedPreferencesHelper.getToken());
                    }
                    strategies.add(new HasPromoCodeStrategy());
                    mAdapter.setHeaderStrategies(strategies);
                    mAdapter.setPromoCodes((ArrayList)promoCodes);
                    mAdapter.notifyDataSetChanged();
                    return new ArrayList<PromoCodes>();
                })
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(promoCodesList -> {
                    if (promoCodesList != null) {
                        Timber.d("Success");
                    } else {
                        Timber.d("Failed ");
                    }
                }, throwable -> {
                    // A 5xx shows a toast; a 404 is handled as having no codes: the header button
                    // is re-enabled and the adapter gets the current list, which was emptied at
                    // the start of the load.
                    if (throwable instanceof HttpException) {
                        if (((HttpException) throwable).code() >= 500) {
                            Toast.makeText(getActivity(), getString(R.string.not_response), Toast.LENGTH_LONG).show();
                        }
                        if (((HttpException) throwable).code() == 404) {
                            promoCodes.addAll(new ArrayList<PromoCodes>());
                            strategies.add(new HasPromoCodeStrategy());
                            mAdapter.setHeaderStrategies(strategies);
                            mAdapter.setPromoCodes(promoCodes);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Timber.d(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getPromeCode() {
        ArrayList<ShowViewsPromoCodeStrategy> strategies = new ArrayList<>();
        strategies.add(new WaitPromoCodeStrategy());
        mAdapter.setHeaderStrategies(strategies);
        getPromoCode(sharedPreferencesHelper.getToken());
    }

    @Override
    public void copyPromeCode(PromoCodes promoCode) {
        showCopyPromoCodeDialog(promoCode, true);
    }

    /**
     * Sends a GetPromoCode body built from the token; the map step re-enables the header button
     * for every response before the subscriber sees it, and the error handler does the same on
     * failure.
     */
    private void getPromoCode(String token) {
        GetPromoCode getPromoCodeModel = new GetPromoCode(token);
        api.getCode(getPromoCodeModel)
                .subscribeOn(Schedulers.io())
                .map(responsePromo -> {
                    ArrayList<ShowViewsPromoCodeStrategy> strategies = new ArrayList<>();
                    strategies.add(new HasPromoCodeStrategy());
                    mAdapter.setHeaderStrategies(strategies);
                    return responsePromo;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // On 200 the returned code is shown in the copy dialog and the list is
                    // reloaded from the server.
                    if (response.code() == RESPONSE_CODE_SUCCESS) {
                        showCopyPromoCodeDialog(response.body(), true);
                        getPromoCodesAndUpdateScreen();
                    } else {
                        try {
                            // The error body can only be read once.
                            String errorBody = response.errorBody().string();
                            // Non-200 responses are told apart by text in the error body: too few
                            // points, no codes available, or a generic error toast for anything
                            // else.
                            if (errorBody.contains("User has less than")) {
                                Toast.makeText(getActivity(), getString(R.string.user_has_less_points), Toast.LENGTH_LONG).show();
                            } else if (errorBody.contains("Promo codes not exist")) {
                                Toast.makeText(getActivity(), getString(R.string.promo_codes_not_exist), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getActivity(), getString(R.string.error_get_promo_code), Toast.LENGTH_LONG).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }, throwable -> {
                    ArrayList<ShowViewsPromoCodeStrategy> strategies = new ArrayList<>();
                    strategies.add(new HasPromoCodeStrategy());
                    mAdapter.setHeaderStrategies(strategies);
                    // Non-HTTP failures get a generic error toast; HTTP errors show a toast only
                    // for 5xx.
                    if (throwable instanceof HttpException) {
                        if (((HttpException) throwable).code() >= 500) {
                            Toast.makeText(getActivity(), getString(R.string.not_response), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Timber.d(throwable.getMessage());
                        Toast.makeText(getActivity(), getString(R.string.error_get_promo_code), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Removes any earlier copy dialog in the same transaction, found by its class-name tag, so at
     * most one is shown, and adds the transaction to the back stack so Back reverses it.
     */
    private void showCopyPromoCodeDialog(PromoCodes promoCode, boolean param) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment prev = getChildFragmentManager().findFragmentByTag(CopyPromoCodeDialog.class.getName());
        if (prev != null) {
            ft.remove(prev);
        }

        CopyPromoCodeDialog dialog = CopyPromoCodeDialog.newInstance(promoCode, param);
        ft.addToBackStack(null);
        dialog.show(ft, CopyPromoCodeDialog.class.getName());
    }

    /**
     * Enabled header state: orange banner, get-promocode label and its text color, with the button
     * accepting taps.
     */
    public class HasPromoCodeStrategy extends ShowViewsPromoCodeStrategy {
        @Override
        public void render(MyPointsDetailedAdapter.ViewHolderHeader viewHolder) {
            viewHolder.getPromoCode.setText(R.string.get_promocode);
            viewHolder.getPromoCode.setBackgroundResource(R.drawable.banner_orange);
            viewHolder.getPromoCode.setEnabled(true);
            viewHolder.getPromoCode.setTextColor(getResources().getColor(R.color.get_promocode));
        }
    }

    /**
     * Disabled header state: grey button with white text; the label is not set here, so the text
     * from the previous state stays.
     */
    public class WaitPromoCodeStrategy extends ShowViewsPromoCodeStrategy {
        @Override
        public void render(MyPointsDetailedAdapter.ViewHolderHeader viewHolder) {
            viewHolder.getPromoCode.setTextColor(Color.WHITE);
            viewHolder.getPromoCode.setBackgroundResource(R.drawable.grey_background_button);
            viewHolder.getPromoCode.setEnabled(false);
        }
    }


}
