/*
 * Tells DiffUtil how two PromoShop2Adapter item lists differ, treating elements as the same item
 * and the same content exactly when their wrapped produkt values are equal.
 */
package ua.calmenia.ui.content.promoShop.util

import android.support.v7.util.DiffUtil
import ua.calmenia.ui.content.promoShop.PromoShop2Adapter

internal class Callback(
    val old: List<PromoShop2Adapter.ListItem>, val new: List<PromoShop2Adapter.ListItem>
) : DiffUtil.Callback() {
    override fun getOldListSize() = old.size

    override fun getNewListSize() = new.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        // Every element in both lists must be a ProduktItem; any other ListItem subtype throws
        // ClassCastException here.
        val oldItem = old[oldItemPosition] as PromoShop2Adapter.ListItem.ProduktItem
        val newItem = new[newItemPosition] as PromoShop2Adapter.ListItem.ProduktItem

        return oldItem.produkt == newItem.produkt
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = old[oldItemPosition] as PromoShop2Adapter.ListItem.ProduktItem
        val newItem = new[newItemPosition] as PromoShop2Adapter.ListItem.ProduktItem

        return oldItem.produkt == newItem.produkt
    }
}
