package com.zenterel.core.entities.profile

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Objects
import com.zenterel.core.utils.extension.deepEqualToIgnoreOrder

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

fun PositionCategoryResponse.toModel() = PositionCategory(
    id = id,
    name = name
)

fun PositionCategory.toRequest() = PositionCategoryRequest(
    id = id,
    name = name
)

// Available API response have different structure than others
fun PositionCategoryAvailableResponse.toModel() = PositionCategory(
    id = position_category_id,
    name = name,
    subCategories = sub_categories.toModel()
)

/**
 * Matches on id only; either list null or empty gives false.
 */
fun List<PositionCategory>?.containsAny(compared: List<PositionCategory>?): Boolean =
    if (isNullOrEmpty() || compared.isNullOrEmpty()) {
        false
    } else {
        any { category -> compared.any { it.id == category.id } }
    }

/**
 * Same id-only match against bare ids; null or empty gives false.
 */
fun List<PositionCategory>?.containsAnyById(compared: List<String>?): Boolean =
    if (isNullOrEmpty() || compared.isNullOrEmpty()) {
        false
    } else {
        any { category -> compared.any { it == category.id } }
    }

// ignore position categories items order
fun List<PositionCategory>.isDifferentTo(compared: List<PositionCategory>) =
    !deepEqualToIgnoreOrder(compared)

/**
 * A null sub_categories list becomes empty, so nested levels convert recursively without null
 * checks.
 */
private fun List<PositionCategoryAvailableResponse>?.toModel(): List<PositionCategory> =
    this?.map { it.toModel() } ?: emptyList()
