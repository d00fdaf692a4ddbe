/*
 * Category model that can nest into a tree through subCategories and travels as a Parcelable.
 * writeToParcel writes fields in a fixed order, and Creator reads them back in that same order,
 * recursing into each subcategory. The extension functions build categories from two response
 * shapes: flat ones keep key, and available ones keep subcategories instead.
 */
package com.zenterel.core.entities.profile

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

data class CompanyCategory(
    val id: String,
    val name: String,
    val key: String? = null,
    val subCategories: List<CompanyCategory> = listOf(),
    val filterResult: Int? = null
) : Parcelable {
    /**
     * Equality ignores filterResult and compares subcategory lists deeply. Hashing by id alone
     * stays consistent because equal categories share an id.
     */
    override fun equals(other: Any?): Boolean =
        other is CompanyCategory
            && other.key == key
            && other.name == name
            && other.id == id
            && other.subCategories == subCategories

    override fun hashCode(): Int = Objects.hash(id)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(key)
        // The count goes before the children so createFromParcel knows how many nested records
        // follow; two children write 2, then each child's full record.
        parcel.writeInt(subCategories.size)
        subCategories.forEach { it.writeToParcel(parcel, flags) }
        // Presence flag followed by the value, mirroring createFromParcel
        if (filterResult == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(filterResult)
        }
    }

    class Creator : Parcelable.Creator<CompanyCategory> {
        override fun createFromParcel(parcel: Parcel): CompanyCategory = CompanyCategory(
            id = parcel.readString()!!,
            name = parcel.readString()!!,
            key = parcel.readString(),
            subCategories = mutableListOf<CompanyCategory>().apply {
                // Calls itself once per counted child, consuming nested records in the order they
                // were written.
                repeat(parcel.readInt()) {
                    add(createFromParcel(parcel))
                }
            },
            filterResult = if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<CompanyCategory?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompanyCategory> = Creator()
    }
}

internal fun CompanyCategoryResponse.toModel(): CompanyCategory {
    return CompanyCategory(id = id, name = name, key = key)
}

internal fun CompanyCategoryAvailableResponse.toModel(): CompanyCategory {
    return CompanyCategory(id = company_category_id, name = name, subCategories = sub_categories.toModel())
}

/**
 * A null list becomes empty, so subCategories is never null.
 */
private fun List<CompanyCategoryAvailableResponse>?.toModel(): List<CompanyCategory> {
    return this?.map { it.toModel() } ?: emptyList()
}
