/*
 * Gson request body for ordering a promo code. The ids are Ints here, while HotlineApi.getUserData
 * takes them as Strings.
 */
package ua.calmenia.api

import com.google.gson.annotations.SerializedName

data class HotlineOrderBody (
        @SerializedName("uuid") val uuid: String,
        @SerializedName("email") val email: String,
        @SerializedName("program_id") val programId: Int,
        @SerializedName("sponsor_id") val sponsorId: Int
)
