package ua.calmenia.ui.content.promoShop.category

import android.os.Parcel
import android.os.Parcelable

/**
 * A shop category with its subcategories, which are what the filter offers. categoriesId is the
 * key the category is listed under. Every property has a default, so Gson builds it through the
 * no-argument constructor and missing keys keep their defaults.
 */
data class Category(
    var name: String? = null,
    var children: List<ChildrenItem> = emptyList(),
    var categoriesId: Int = 0
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes: name, children, categoriesId.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.createTypedArrayList(ChildrenItem.CREATOR) as List<ChildrenItem>,
        source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeTypedList(children)
        writeInt(categoriesId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = object : Parcelable.Creator<Category> {
            override fun createFromParcel(source: Parcel): Category = Category(source)

            override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
        }
    }
}
