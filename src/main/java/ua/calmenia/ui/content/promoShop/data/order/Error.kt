package ua.calmenia.ui.content.promoShop.data.order

import com.google.gson.annotations.SerializedName

/**
 * The "error" object of a rejected order; message says why.
 */
data class Error(

	@field:SerializedName("message")
	var message: String? = null
)
