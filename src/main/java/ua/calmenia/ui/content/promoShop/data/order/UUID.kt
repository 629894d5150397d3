/*
 * Order details mapped to JSON by Gson, each property bound to the key named in its annotation.
 */
package ua.calmenia.ui.content.promoShop.data.order

import com.google.gson.annotations.SerializedName

/**
 * All parameters default to null, so keys absent from the JSON simply stay null.
 */
data class UUID(

	@field:SerializedName("uuid")
	var uuid: String? = null,

	@field:SerializedName("productInStore")
	var productInStore: Int? = null,

	@field:SerializedName("fname")
	var fname: String? = null,

	@field:SerializedName("lname")
	var lname: String? = null,

	@field:SerializedName("city")
	var city: String? = null,

	@field:SerializedName("phone")
	var phone: String? = null,

	@field:SerializedName("email")
	var email: String? = null,

	@field:SerializedName("mailDepartment")
	var mailDepartment: String? = null
)
