package ua.calmenia.ui.content.promoShop.util

import android.support.v7.util.DiffUtil
import ua.calmenia.ui.content.promoShop.MyOrdersAdapter
import ua.calmenia.ui.content.promoShop.PromoShop2Adapter

/**
 * Items are cast to PromoShop2Adapter.ListItem.ProduktItem; any other element type throws
 * ClassCastException.
 */
internal class OrderCallback(
    val old: List<MyOrdersAdapter.ListItem>, val new: List<MyOrdersAdapter.ListItem>
) : DiffUtil.Callback() {
    override fun getOldListSize() = old.size

    override fun getNewListSize() = new.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        val oldItem = old[oldItemPosition] as PromoShop2Adapter.ListItem.ProduktItem
        val newItem =  new[newItemPosition] as PromoShop2Adapter.ListItem.ProduktItem

        return oldItem.produkt == newItem.produkt
    }

    /**
     * Same check as areItemsTheSame, so matched items are never reported as changed.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = old[oldItemPosition] as PromoShop2Adapter.ListItem.ProduktItem
        val newItem = new[newItemPosition] as PromoShop2Adapter.ListItem.ProduktItem

        return oldItem.produkt == newItem.produkt
    }
}
