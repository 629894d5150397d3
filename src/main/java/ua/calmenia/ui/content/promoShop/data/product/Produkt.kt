/*
 * A product with its price and its stock entries, decoded from JSON by Gson and passed between
 * Android components as a Parcelable, with the stock list parcelled element by element.
 */
package ua.calmenia.ui.content.promoShop.data.product

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Produkt(
    var produktsId: Int,
    var price: Int,
    @SerializedName("products_in_store")
    val productsInStore: MutableList<ProductsInStoreItem>,
    val name: String,
    val id: Int
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        ArrayList<ProductsInStoreItem>().apply {
            // readList fills this empty ArrayList, using the item class loader to rebuild each
            // element that writeList wrote.
            source.readList(this, ProductsInStoreItem::class.java.classLoader)
        },
        source.readString() as String,
        source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(produktsId)
        writeInt(price)
        // Written between price and name, so the Parcel constructor reads the list at that same
        // point.
        writeList(productsInStore)
        writeString(name)
        writeInt(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Produkt> = object : Parcelable.Creator<Produkt> {
            override fun createFromParcel(source: Parcel): Produkt =
                Produkt(source)

            override fun newArray(size: Int): Array<Produkt?> = arrayOfNulls(size)


        }
    }
}
