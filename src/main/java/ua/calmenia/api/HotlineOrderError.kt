/*
 * Gson model for an order reply whose success object carries a code and message.
 */
package ua.calmenia.api

import com.google.gson.annotations.SerializedName

data class HotlineOrderError (
        @SerializedName("success") val success: Success
)
