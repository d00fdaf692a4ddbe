package com.zenterel.core.entities.filter

import android.os.Parcelable

import java.util.Objects

import kotlinx.parcelize.Parcelize
import com.zenterel.core.entities.profile.ContractType
import com.zenterel.core.utils.extension.deepEqualToIgnoreOrder

@Parcelize
data class ContractFilter(
    val key: String?,
    val name: String?,
    val id: String?,
    val subCategories: List<ContractFilter> = emptyList(),
    val filterResult: Int? = null
) : Parcelable {

    /**
     * Only key decides equality, so two filters with null keys are equal regardless of other
     * fields.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ContractFilter) {
            other.key == key
        } else false
    }

    override fun hashCode(): Int {
        return Objects.hash(key)
    }
}

/**
 * Null sub_categories becomes an empty list at every nesting level.
 */
fun ContractFilterResponse.toModel(): ContractFilter =
    ContractFilter(
        key = key,
        name = name,
        id = id,
        subCategories = sub_categories?.toModel() ?: emptyList(),
    )

private fun List<ContractFilterResponse>.toModel(): List<ContractFilter> =
    this.map(ContractFilterResponse::toModel)

fun List<ContractFilter>?.containsAny(compared: List<ContractFilter>?) =
    when {
        // Null or empty on either side yields false.
        isNullOrEmpty() || compared.isNullOrEmpty() -> false
        else -> any { expected -> compared.any { observed -> observed.key == expected.key } }
    }

fun List<ContractFilter>?.containsAnyKey(compared: List<String>?) =
    when {
        isNullOrEmpty() || compared.isNullOrEmpty() -> false
        else -> any { expected -> compared.any { observed -> observed == expected.key } }
    }

fun List<ContractFilter>.isDifferentTo(compared: List<ContractFilter>) =
    !deepEqualToIgnoreOrder(compared)

/**
 * Contract types can have 2 levels of categories, or only 1 level where the category is the "contract type".
 * This method gets a list of layered categories and transforms it into a flat list with no sub categories.
 * The ids of sub categories are kept, with their names; entries without an id or a name are skipped.
 */
fun List<ContractFilter>.toContractType() =
    this.mapNotNull {
        // A leaf entry is itself the contract type; a parent is replaced by its sub categories,
        // dropping its own id.
        if (it.subCategories.isEmpty()) {
            if (it.id != null && it.name != null) {
                // The list is flat, so searchKey is always left empty.
                listOf(ContractType(key = it.id, name = it.name, searchKey = ""))
            } else {
                null
            }
        } else {
            it.subCategories.mapNotNull { subCategory ->
                if (subCategory.id != null && subCategory.name != null) {
                    ContractType(key = subCategory.id, name = subCategory.name, searchKey = "")
                } else {
                    null
                }
            }
        }
    }.flatten()
