/*
 * Wraps a list of Attribute values so the whole set can pass through a Parcel; the Parcel
 * constructor reads back the single typed list that writeToParcel writes.
 */
package ua.calmenia.ui.content.promoShop.data.product

import android.os.Parcel
import android.os.Parcelable

data class ProduktAttributes(var attributes: List<Attribute> = emptyList()) : Parcelable {
    constructor(source: Parcel) : this(
            source.createTypedArrayList(Attribute.CREATOR)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Must stay in step with the Parcel constructor: one typed list, each element written by
        // Attribute's own writeToParcel.
        writeTypedList(attributes)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProduktAttributes> = object : Parcelable.Creator<ProduktAttributes> {
            override fun createFromParcel(source: Parcel): ProduktAttributes = ProduktAttributes(
                    source)

            override fun newArray(size: Int): Array<ProduktAttributes?> = arrayOfNulls(size)
        }
    }
}
