/*
 * Bundles a position category with the sub-categories chosen under it, so the pair can travel in a
 * Parcel between Android components. writeToParcel writes the category, then a count, then each
 * sub-category, and Creator.createFromParcel reads those same three parts back in the same order.
 */
package com.zenterel.profile.criteria.categories

import android.os.Parcel
import android.os.Parcelable
import com.zenterel.core.entities.profile.PositionCategory

data class CriteriaCategoryData(
    val positionCategory: PositionCategory,
    val selectedSubCategories: List<PositionCategory> = listOf()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(positionCategory, flags)
        // The count tells the reader how many entries follow; with three sub-categories this
        // writes 3 and then three parcelables.
        parcel.writeInt(selectedSubCategories.size)
        for (item in selectedSubCategories) {
            parcel.writeParcelable(item, flags)
        }
    }

    class Creator : Parcelable.Creator<CriteriaCategoryData> {
        override fun createFromParcel(parcel: Parcel): CriteriaCategoryData {
            // Reads must mirror writeToParcel exactly: category first, then count, then entries,
            // or every later value is read from the wrong place.
            val categoryData = parcel.readParcelable<PositionCategory>(CriteriaCategoryData::class.java.classLoader)
            val subCategoriesSize = parcel.readInt()
            val subCategories = ArrayList<PositionCategory?>(subCategoriesSize)

            for (item in 0 until subCategoriesSize) {
                subCategories.add(parcel.readParcelable(CriteriaCategoryData::class.java.classLoader))
            }

            // Entries are taken as read from the parcel, without filtering nulls
            @Suppress("UNCHECKED_CAST")
            return CriteriaCategoryData(
                positionCategory = categoryData as PositionCategory,
                selectedSubCategories = subCategories as List<PositionCategory>
            )
        }

        /**
         * Used by the framework when it builds arrays of this type, for example for a Parcelable
         * array read.
         */
        override fun newArray(size: Int): Array<CriteriaCategoryData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CriteriaCategoryData> = Creator()
    }
}
