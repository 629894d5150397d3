/*
 * Tells DiffUtil how two MyOrdersAdapter item lists differ. Identity and content use one equality
 * test, so content is always reported unchanged, and an order whose equality breaks becomes a
 * removal plus an insertion, never an in-place change.
 */
package ua.calmenia.ui.content.promoShop.util

import android.support.v7.util.DiffUtil
import ua.calmenia.ui.content.promoShop.MyOrdersAdapter

/**
 * Items are cast to MyOrdersAdapter.ListItem.ProduktItem and compared by their orders.
 */
internal class OrderCallback(
    val old: List<MyOrdersAdapter.ListItem>, val new: List<MyOrdersAdapter.ListItem>
) : DiffUtil.Callback() {
    override fun getOldListSize() = old.size

    override fun getNewListSize() = new.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        // Non-ProduktItem entries in either list fail this cast with ClassCastException.
        val oldItem = old[oldItemPosition] as MyOrdersAdapter.ListItem.ProduktItem
        val newItem =  new[newItemPosition] as MyOrdersAdapter.ListItem.ProduktItem

        return oldItem.order == newItem.order
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = old[oldItemPosition] as MyOrdersAdapter.ListItem.ProduktItem
        val newItem = new[newItemPosition] as MyOrdersAdapter.ListItem.ProduktItem

        return oldItem.order == newItem.order
    }
}
