/*
 * Shows a program's promo shop as a two-column product grid, fed by a view model that pushes view
 * states. onAttach reads the program from the arguments, builds the adapter, gets the
 * activity-scoped view model, registers callbacks and starts the load. onViewCreated then wires
 * the list, pull-to-refresh and the sort and filter buttons. Each state passed to render replaces
 * the adapter's products and the cached state. onDetach drops pending scrolls and detaches the
 * view model.
 */
package ua.calmenia.ui.content.promoShop

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

import rx.functions.Action0
import rx.functions.Action1

import ua.calmenia.App
import ua.calmenia.R
import ua.calmenia.api.models.show.FullProgram
import ua.calmenia.ui.content.promoShop.data.product.Produkt
import ua.calmenia.ui.content.promoShop.dialog.FilterDialog
import ua.calmenia.ui.content.promoShop.dialog.SortDialog
import ua.calmenia.ui.content.promoShop.factory.CalmeNiaFactory
import ua.calmenia.ui.content.promoShop.oneprodukt.OneProduktActivity
import ua.calmenia.ui.content.promoShop.viewmodel.PromoShop2ViewModel
import ua.calmenia.ui.content.promoShop.viewmodel.PromoShop2ViewModel.NewsFeedViewState
import ua.calmenia.ui.views.BaseRxFragment
import ua.calmenia.ui.views.SpanningGridLayoutManager

class PromoShop2Fragment : BaseRxFragment() {
    private lateinit var mAdapter: PromoShop2Adapter
    /**
     * Column count for the grid layout manager.
     */
    private val ELEMENTS_IN_ROW_COUNT = 2
    private lateinit var program: FullProgram
    private lateinit var viewModel: PromoShop2ViewModel
    @Inject
    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    /**
     * Holds the delayed scroll-to-top posts from render so onDetach can cancel them.
     */
    var handler = Handler()

    /**
     * Set only by render, so it stays uninitialized until the view model delivers its first state.
     */
    private lateinit var state: NewsFeedViewState

    companion object {
        val ARGUMENT_PROGRAM = "args:program"
        val BUNDLE_PROGRAM = "bundle:program"
        val BUNDLE_PRODUKT = "bundle:produkt"
        val BUNDLE_FILTER_PRODUKT = "bundle:filter"
        val BUNDLE_FILTER_PRODUKT_IN_STORE = "bundle:produkt_in_store"

        /**
         * Stores the program as a parcelable argument. initData reads it back under the same key,
         * so the fragment must be created through this method.
         */
        fun newInstance(mProgram: FullProgram): PromoShop2Fragment {
            val bundle = Bundle()
            bundle.putParcelable(ARGUMENT_PROGRAM, mProgram)
            val fragment = PromoShop2Fragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection happens here, so mFirebaseAnalytics is not set before onCreateView.
        App.getComponent().inject(this)
        return inflater.inflate(R.layout.fragment_promo_shop, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initData() {
        val args = arguments
        if (args != null) {
            program = args.getParcelable(ARGUMENT_PROGRAM)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before the adapter is built, because the adapter takes program.
        initData()

        mAdapter = PromoShop2Adapter(context, emptyList(), program)

        activity?.let {
            // Keyed by the host activity, so the view model outlives this fragment and is shared
            // with other fragments of the same activity.
            viewModel = ViewModelProviders.of(it, CalmeNiaFactory.getInstance(context)).get(PromoShop2ViewModel::class.java)
            // The three actions receive each new state, any error and completion. Errors are only
            // logged.
            viewModel.attach(Action1 { entities: NewsFeedViewState -> render(entities) },
                    Action1 { throwable: Throwable? ->
                        Log.getStackTraceString(throwable)
                        Log.e("TAG", "${throwable?.message}")
                    },
                    Action0 { Log.d("TAG", "completed") })
            viewModel.loadAll("1")
        }
    }

    fun render(viewState: NewsFeedViewState) {
        state = viewState
        // Replacing the list goes through the adapter's setter, not through a fresh adapter.
        mAdapter.produkts = viewState.produkts

        // After 50 ms the fragment may have lost its view, so the view is looked up again and
        // null-checked.
        handler.postDelayed( Runnable { if (view?.findViewById<RecyclerView>(R.id.shopRecyclerView) != null)
                                          view?.findViewById<RecyclerView>(R.id.shopRecyclerView)?.smoothScrollToPosition(0)
                                      }, 50)
    }

    override fun onDetach() {
        // Cancels every pending post on this handler before detaching, so no scroll runs after the
        // fragment leaves its activity.
        handler.removeCallbacksAndMessages(null)
        viewModel.detach()
        super.onDetach()
    }

    private fun initViews() {
        // Relies on onAttach having run first, so activity and mAdapter are set.
        val manager = SpanningGridLayoutManager(activity!!, ELEMENTS_IN_ROW_COUNT)
        manager.visibleItems = 4
        view!!.findViewById<RecyclerView>(R.id.shopRecyclerView).layoutManager = manager
        view!!.findViewById<RecyclerView>(R.id.shopRecyclerView).setHasFixedSize(true)

        mAdapter.addOnShopItemClickListener(object : OnShopItemClickListener {
            override fun onShopItemClick(itemm: Produkt) {
                showOneProduktActivity(itemm)
            }
        })

        view!!.findViewById<SwipeRefreshLayout>(R.id.swiperefresh).setOnRefreshListener{
            viewModel.refresh()
            // The spinner is hidden as soon as refresh is requested, not when new data arrives.
            view!!.findViewById<SwipeRefreshLayout>(R.id.swiperefresh).isRefreshing = false
        }

        view!!.findViewById<RecyclerView>(R.id.shopRecyclerView).adapter = mAdapter

        view!!.findViewById<TextView>(R.id.sortButton).setOnClickListener{
            activity?.let {hostActivity ->
                SortDialog.show(hostActivity)
            }
        }
        view!!.findViewById<TextView>(R.id.filterButton).setOnClickListener{
            activity?.let {hostActivity ->
                if (::state.isInitialized) FilterDialog.show(hostActivity, state.categories)
            }
        }
    }

    private fun showOneProduktActivity(item: Produkt) {
        // The detail screen gets both the tapped product and the current program.
        val intent = Intent(context, OneProduktActivity::class.java)
        intent.putExtra(BUNDLE_PRODUKT, item)
        intent.putExtra(BUNDLE_PROGRAM, program)
        startActivity(intent)
    }

    override fun showAds(program: FullProgram?) {
    }

    /**
     * Implemented in initViews to open the detail screen for the tapped product.
     */
    interface OnShopItemClickListener {
        fun onShopItemClick(item: Produkt)
    }

    override fun sendAnalytics() {
    }

}
