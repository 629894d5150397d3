/*
 * Shows a no-title dialog that lists filter options built from the children of the categories
 * passed in its arguments, rendered by FilterAdapter in a vertical RecyclerView. When the adapter
 * reports a choice, the dialog gets the activity-scoped PromoShop2ViewModel, refreshes it and
 * dismisses itself. Pressing back instead copies FilterAdapter.ViewHolder.oldcheckPosutions into
 * checkPosutions, so the checked set returns to its earlier state. Both collections live on
 * FilterAdapter.ViewHolder's companion object, so they outlive this dialog. Callers open it
 * through show() so the categories reach it as arguments.
 */
package ua.calmenia.ui.content.promoShop.dialog

import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ua.calmenia.R
import ua.calmenia.ui.content.promoShop.category.Category
import ua.calmenia.ui.content.promoShop.factory.CalmeNiaFactory
import ua.calmenia.ui.content.promoShop.viewmodel.PromoShop2ViewModel

class FilterDialog : DialogFragment() {

    interface onFilterTypeListener {
        fun onFilter(filterType: String?)
    }
    lateinit var viewModel:PromoShop2ViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_filter, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val recyclerView: RecyclerView = view.findViewById(R.id.filterRecyclerView)
        // If the arguments are missing or hold no list under this key, an empty list is used, and
        // the adapter shows only the no-filter entry.
        val categories = arguments?.getParcelableArrayList<Category>(BUNDLE_FILTER_DIALOG_CATEGORY) ?: ArrayList()

        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)

        val adapter = FilterAdapter(genereteSortTypes(categories))
        recyclerView.adapter = adapter

        adapter.filterlistener = (object : onFilterTypeListener {
            override fun onFilter(filterType: String?) {
                if (activity != null && context != null) {
                    // The view model is scoped to the host activity, so the refresh reaches the
                    // instance the activity already uses; a detached fragment skips the refresh
                    // but is still dismissed.
                    viewModel = ViewModelProviders.of(activity!!, CalmeNiaFactory.getInstance(context!!)).get(PromoShop2ViewModel::class.java)
                    viewModel.refresh()
                }
                dismiss()
            }
        })
        // On back, restore the checked positions saved before the dialog was opened
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    FilterAdapter.ViewHolder.checkPosutions.clear()
                    FilterAdapter.ViewHolder.checkPosutions.addAll(FilterAdapter.ViewHolder.oldcheckPosutions)
                    // Returning false lets the back key continue to the dialog's default handling,
                    // which closes it after the selection has been restored.
                    return false
                }
                return false
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogThema)
    }

    /**
     * The first entry is the no-filter label with a null id; after it comes every child with a
     * non-null name, in category order. Two categories with children A(1), B(2) and C(3) give
     * [label/null, A/1, B/2, C/3].
     */
    private fun genereteSortTypes(categories: MutableList<Category>): List<Pair<String?, Int?>> {
        val towCategory: MutableList<Pair<String?, Int?>> = mutableListOf(Pair("Без фільтрування", null))
        categories.forEach { it.apply {
            children.forEach{ child -> child.apply {
                    if (child?.name != null) {
                        towCategory.add(Pair(child.name, child.id))
                    }
                }
            }
        }
        }
        return towCategory;
    }

    companion object {
        val TAG = "FilterDialog"
        val BUNDLE_FILTER_DIALOG_CATEGORY = "bundle:categories"
        fun show(activity: FragmentActivity, categories: MutableList<Category>) {
            val dialog = FilterDialog()
            val bundle = Bundle()
            // The cast means callers must pass an actual java.util.ArrayList of Category; any
            // other MutableList implementation throws ClassCastException here.
            bundle.putParcelableArrayList(BUNDLE_FILTER_DIALOG_CATEGORY, categories as java.util.ArrayList<out Parcelable>)
            dialog.arguments = bundle
            dialog.show(activity.supportFragmentManager, TAG)
        }
    }
}
