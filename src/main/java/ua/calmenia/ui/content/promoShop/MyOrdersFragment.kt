/*
 * Lists shop orders through MyOrdersAdapter and a MyOrdersViewModel. newInstance stores the
 * program in the arguments. onAttach injects dependencies, reads that program, builds the adapter
 * with an empty list and fetches a view model scoped to the host activity. onViewCreated wires the
 * RecyclerView, subscribes render plus error and completion logging, then asks the view model to
 * load orders with the stored token. render switches between the list and an empty-state layout,
 * and pull-to-refresh asks the view model to refresh.
 */
package ua.calmenia.ui.content.promoShop

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import javax.inject.Inject

import rx.functions.Action0
import rx.functions.Action1

import ua.calmenia.App
import ua.calmenia.R
import ua.calmenia.api.models.show.FullProgram
import ua.calmenia.db.SharedPreferencesHelper
import ua.calmenia.ui.content.promoShop.factory.CalmeNiaFactory
import ua.calmenia.ui.content.promoShop.viewmodel.MyOrdersViewModel
import ua.calmenia.ui.userprofile.TermsActivity
import ua.calmenia.ui.views.BaseRxFragment
import ua.calmenia.utils.getTerms

class MyOrdersFragment : BaseRxFragment() {

    private lateinit var program: FullProgram
    private lateinit var viewModel: MyOrdersViewModel
    override fun showAds(program: FullProgram?) {

    }

    override fun sendAnalytics() {

    }

    @Inject
    lateinit var sharedPreferencesHelper: SharedPreferencesHelper
    val KEY_OF_TERMS_SHOP_M1: String = "m1_shop_rules"

    private lateinit var adapter: MyOrdersAdapter

    companion object {
        /**
         * Callers must create the fragment here, because initData later reads the program back
         * from the same argument key; without it, program stays unset.
         */
        fun newInstance(mProgram: FullProgram): MyOrdersFragment {

            val args = Bundle()
            args.putParcelable(PromoShop2Fragment.ARGUMENT_PROGRAM, mProgram)

            val fragment = MyOrdersFragment()
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_my_orders, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        viewModel.attach(
                Action1 { render(it) },
                Action1 {
                    Log.getStackTraceString(it)
                    Log.e("TAG", "${it.message}")
                },
                Action0 {
                    Log.d("TAG", "completed")
                }
        )
        // The token comes from SharedPreferencesHelper, which injection in onAttach supplies;
        // results arrive through the render callback attached above.
        viewModel.loadAll("1", sharedPreferencesHelper.getToken())

    }


    private fun initData() {
        arguments?.let {
            program = it.getParcelable<FullProgram>(PromoShop2Fragment.ARGUMENT_PROGRAM)

        }
    }

    /**
     * Runs before onViewCreated, so the lateinit adapter and viewModel used there are set here.
     * viewModel is set only when activity is non-null, and initData must run before the adapter is
     * built because it fills program.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        App.getComponent().inject(this)
        initData()

        adapter = MyOrdersAdapter(context,emptyList(),program)

        activity?.let {
            viewModel = ViewModelProviders.of(it, CalmeNiaFactory.getInstance(context)).get(MyOrdersViewModel::class.java)

        }
    }

    fun render(state: MyOrdersViewModel.OrderViewState) {
        when {
            // A state carrying an error leaves the list and empty-state views as they were.
            state.error != null -> {

            }
            else -> {

                // For an empty list the adapter is not updated, so it keeps its previous rows
                // behind the hidden RecyclerView. A non-empty list replaces them through the
                // adapter's diff.
                if(state.orders.size==0) {
                    requireView().findViewById<RecyclerView>(R.id.ordersRecyclerView).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.emptyOrderListLinearLayout).visibility = View.VISIBLE
                }else{
                    requireView().findViewById<RecyclerView>(R.id.ordersRecyclerView).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.emptyOrderListLinearLayout).visibility = View.GONE
                    adapter.orders =state.orders
                }
            }
        }
    }

    private fun initViews() {
        val linearLayoutManager = LinearLayoutManager(activity)

        requireView().findViewById<RecyclerView>(R.id.ordersRecyclerView).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.ordersRecyclerView).setHasFixedSize(true);
        requireView().findViewById<RecyclerView>(R.id.ordersRecyclerView).adapter = adapter

        requireView().findViewById<TextView>(R.id.ordersRulesTextView).setOnClickListener {
            // The two-argument call resolves to the imported getTerms utility, and nothing happens
            // once the fragment has no context.
            context?.let { ctx -> getTerms(ctx, KEY_OF_TERMS_SHOP_M1) }
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swiperefresh).setOnRefreshListener {
            viewModel.refresh("1", sharedPreferencesHelper.getToken() )
            // The spinner is cleared right after the request is issued, not when new orders
            // arrive.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swiperefresh).isRefreshing = false
        }
    }

    private fun getTerms(key: String) {
        val intent = Intent(activity, TermsActivity::class.java)
        intent.putExtra("extra:termKey", key)
        startActivity(intent)
    }
}
