package com.zenterel.core.entities.profile

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Objects

/**
 * Category entity
 * @param id Unique id of the category
 * @param name Name of the category
 * @param subCategories Optional field contains the subcategories of this category
 */

@Parcelize
data class PositionCategory(
        val id: String?,
        val name: String?,
        val subCategories: List<PositionCategory> = listOf(),
        val filterResult: Int? = null,
) : Parcelable {
        /**
         * Compares id only: name, subCategories and filterResult are ignored, and two null ids
         * count as equal.
         */
        override fun equals(other: Any?): Boolean {
                return other != null && other is PositionCategory && other.id == id
        }

        /**
         * Hashes id alone, matching equals.
         */
        override fun hashCode(): Int {
                return Objects.hash(this.id)
        }
}
