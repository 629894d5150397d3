package ua.calmenia.ui.content.promoShop.category

import android.os.Parcel
import android.os.Parcelable

/**
 * A subcategory: the name shown in the filter and the id products are filtered by.
 */
data class ChildrenItem(
    var name: String? = null,
    var id: Int? = null
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes: name, then id as a nullable value.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeValue(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChildrenItem> = object : Parcelable.Creator<ChildrenItem> {
            override fun createFromParcel(source: Parcel): ChildrenItem = ChildrenItem(source)

            override fun newArray(size: Int): Array<ChildrenItem?> = arrayOfNulls(size)
        }
    }
}
