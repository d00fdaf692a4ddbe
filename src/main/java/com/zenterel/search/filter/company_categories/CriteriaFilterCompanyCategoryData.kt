/*
 * Carries one company category together with the subcategories chosen under it, so the pair can
 * travel in a Bundle as a Parcelable. The parcel constructor reads the fields in the order
 * writeToParcel writes them: the category first, then the list. CREATOR sends unparceling to that
 * constructor.
 */
package com.zenterel.search.filter.company_categories

import android.os.Parcel
import android.os.Parcelable
import com.zenterel.core.entities.profile.CompanyCategory

data class CriteriaFilterCompanyCategoryData(
    val companyCategory: CompanyCategory,
    val selectedSubCategories: List<CompanyCategory> = emptyList(),
) : Parcelable {
    /**
     * Reads must match writeToParcel's order, or the stream is misread. A null category fails at
     * the !! with a NullPointerException, and the subcategory list is read into a fresh ArrayList.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(CriteriaFilterCompanyCategoryData::class.java.classLoader)!!,
        ArrayList<CompanyCategory>().also {
            parcel.readParcelableList(it, CriteriaFilterCompanyCategoryData::class.java.classLoader)
        },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(companyCategory, flags)
        parcel.writeParcelableList(selectedSubCategories, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CriteriaFilterCompanyCategoryData> {
        override fun createFromParcel(parcel: Parcel): CriteriaFilterCompanyCategoryData {
            return CriteriaFilterCompanyCategoryData(parcel)
        }

        override fun newArray(size: Int): Array<CriteriaFilterCompanyCategoryData?> {
            return arrayOfNulls(size)
        }
    }
}
