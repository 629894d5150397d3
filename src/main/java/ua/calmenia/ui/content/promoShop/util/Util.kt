/*
 * Runs DiffUtil synchronously on the calling thread over old and new adapter item lists, returning
 * a result the adapter can dispatch as granular updates.
 */
package ua.calmenia.ui.content.promoShop.util

import android.support.v7.util.DiffUtil
import ua.calmenia.ui.content.promoShop.MyOrdersAdapter
import ua.calmenia.ui.content.promoShop.PromoShop2Adapter

fun calculateDiff(
    old: List<PromoShop2Adapter.ListItem>,
    new: List<PromoShop2Adapter.ListItem>
): DiffUtil.DiffResult {
    return DiffUtil.calculateDiff(Callback(old, new))
}

fun calculateOrdersDiff(
    old: List<MyOrdersAdapter.ListItem>,
    new: List<MyOrdersAdapter.ListItem>
): DiffUtil.DiffResult {
    return DiffUtil.calculateDiff(OrderCallback(old, new))
}
