/*
 * Gson model of a result code and message, nested in HotlineOrderError.
 */
package ua.calmenia.api

import com.google.gson.annotations.SerializedName

data class Success (
        @SerializedName("code") val code: Int,
        @SerializedName("message") val message: String
)
