/*
 * A title, type and value triple that travels between Android components as three strings in a
 * fixed order through a Parcel.
 */
package ua.calmenia.ui.content.promoShop.data.product

import android.os.Parcel
import android.os.Parcelable

data class Attribute(
    var title: String,
    val type: String,
    val value: String
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them, and the casts throw if a null
     * string comes back.
     */
    constructor(source: Parcel) : this(
        source.readString() as String,
        source.readString() as String,
        source.readString() as String
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(type)
        writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attribute> = object : Parcelable.Creator<Attribute> {
            override fun createFromParcel(source: Parcel): Attribute =
                Attribute(source)

            override fun newArray(size: Int): Array<Attribute?> = arrayOfNulls(size)
        }
    }
}
