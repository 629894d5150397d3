/*
 * Shows a title-less dialog listing sort options in a vertical RecyclerView backed by SortAdapter.
 * When the adapter reports a choice through onSortTypeListener, the dialog gets the
 * activity-scoped PromoShop2ViewModel from the CalmeNiaFactory singleton, calls refresh on it and
 * dismisses itself. Pressing back instead copies oldCheckPosution into checkPosution on
 * SortAdapter.ViewHolder before the dialog closes.
 */
package ua.calmenia.ui.content.promoShop.dialog

import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ua.calmenia.R
import ua.calmenia.ui.content.promoShop.factory.CalmeNiaFactory
import ua.calmenia.ui.content.promoShop.viewmodel.PromoShop2ViewModel

class SortDialog : DialogFragment() {
    /**
     * This is assigned only inside the sort callback, so reading it before any choice throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PromoShop2ViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_sort, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val sortRecyclerView = view.findViewById<View>(R.id.sortRecyclerView) as RecyclerView
        sortRecyclerView.layoutManager = layoutManager
        sortRecyclerView.setHasFixedSize(true)
        val sortAdapter = SortAdapter(genereteSortTypes())
        sortRecyclerView.adapter = sortAdapter
        sortAdapter.sortlistener = (object : onSortTypeListener {
            override fun onSort(sortType: String?) {

                // Both are null once the fragment is detached. The view model lookup is then
                // skipped, but dismiss still runs.
                if (activity != null && context != null) {
                    // Scoping to the activity returns the one PromoShop2ViewModel stored for that
                    // activity. The factory builds it only on the first request.
                    viewModel = ViewModelProviders.of(activity!!, CalmeNiaFactory.getInstance(context!!)).get(PromoShop2ViewModel::class.java)
                    viewModel.refresh()

                }

                dismiss()
            }

        })
        // This fires for both key down and key up. Returning false leaves the event unconsumed, so
        // the default back handling still closes the dialog.
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { dialogInterface, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                SortAdapter.ViewHolder.checkPosution = SortAdapter.ViewHolder.oldCheckPosution//back to old sort
            }
            false
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogThema);
    }

    /**
     * Each pair holds a display label and the key for that order. The first, unsorted entry has a
     * null key.
     */
    private fun genereteSortTypes(): List<Pair<String, String?>> {
        val list = listOf(
                Pair("Без сортування", null),
                Pair("Дешеві-дорожчі", "cheap_first"),
                Pair("Дорожчі-дешеві", "expensive_first"),
                Pair("Спочатку акційні", "action_first"),
                Pair("Спочатку новинки", "new_first"),
                Pair("Спочатку популярні", "popular_first"))
        return list
    }

    interface onSortTypeListener {
        fun onSort(sortType: String?)
    }

    companion object {
        val TAG: String = "SortDialog"

        /**
         * Arguments start as an empty Bundle, and TAG names the fragment in the activity's support
         * fragment manager.
         */
        fun show(activity: FragmentActivity) {
            val dialog = SortDialog()
            dialog.arguments = Bundle()
            dialog.show(activity.supportFragmentManager, TAG)
        }
    }
}
