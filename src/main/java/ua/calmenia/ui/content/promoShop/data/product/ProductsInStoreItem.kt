/*
 * One stock entry of a product, decoded from JSON by Gson and passed between Android components as
 * a Parcelable. Writing and reading follow the same five-field order, with the attributes nested
 * as their own Parcelable.
 */
package ua.calmenia.ui.content.promoShop.data.product

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductsInStoreItem(
    val image: String,
    val amount: Int,
    @SerializedName("attributes")
    var attributes: ProduktAttributes,
    val id: Int,
    @SerializedName("is_default")
    val isDefault: Boolean
) : Parcelable {
    /**
     * Must read in writeToParcel's order, because one misaligned step would shift every later
     * field.
     */
    constructor(source: Parcel) : this(
        source.readString() as String,
        source.readInt(),
        source.readParcelable<ProduktAttributes>(ProduktAttributes::class.java.classLoader) as ProduktAttributes,
        source.readInt(),
        1 == source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(image)
        writeInt(amount)
        writeParcelable(attributes, 0)
        writeInt(id)
        // Booleans travel as ints: true is written as 1, and any value other than 1 reads back as
        // false.
        writeInt((if (isDefault) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductsInStoreItem> =
            object : Parcelable.Creator<ProductsInStoreItem> {
                override fun createFromParcel(source: Parcel): ProductsInStoreItem =
                    ProductsInStoreItem(
                        source
                    )

                override fun newArray(size: Int): Array<ProductsInStoreItem?> = arrayOfNulls(size)
            }
    }
}
