/*
 * Gson model holding the sponsor callback URL from key sponsor_callback_url.
 */
package ua.calmenia.api

import com.google.gson.annotations.SerializedName

data class HotlineOrder(@SerializedName("sponsor_callback_url") val sponsorCallbackUrl: String)
