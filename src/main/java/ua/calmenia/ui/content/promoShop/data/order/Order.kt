package ua.calmenia.ui.content.promoShop.data.order

import com.google.gson.annotations.SerializedName

import ua.calmenia.ui.content.promoShop.data.product.Produkt

/**
 * One shop order of the user. createdDate is in seconds; status is "IN_PROGRESS", "COMPLETE" or
 * "CANCELED". All fields are nullable with null defaults, so absent keys stay null.
 */
data class Order(

	@field:SerializedName("product")
	var product: Produkt? = null,

	@field:SerializedName("createdDate")
	var createdDate: Long? = null,

	@field:SerializedName("status")
	var status: String? = null
)
