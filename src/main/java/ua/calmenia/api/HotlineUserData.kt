/*
 * Gson model of a user's promo-code points and transaction count.
 */
package ua.calmenia.api

import com.google.gson.annotations.SerializedName

data class HotlineUserData (
        @SerializedName("user_points")
        val userPoints: Int,
        @SerializedName("count_user_transactions")
        val countUserTransactions: Int
) {
    companion object {
        /**
         * Returns a value with zero points and zero transactions.
         */
        fun idle() = HotlineUserData(
                0, 0
        )
    }
}
