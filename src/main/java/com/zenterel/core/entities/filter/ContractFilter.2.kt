package com.zenterel.core.entities.filter

import com.zenterel.core.entities.profile.ContractType
import com.zenterel.core.utils.extension.deepEqualToIgnoreOrder

/**
 * Null sub_categories becomes an empty list at every nesting level.
 */
fun ContractFilterResponse.toModel() =
    ContractFilter(
        key = key,
        name = name,
        id = id,
        subCategories = sub_categories?.toModel() ?: emptyList(),
    )

private fun List<ContractFilterResponse>.toModel() =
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
    !deepEqualToIgnoreOrder(this, compared)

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
                // The list is flat, so categoryName is always left empty.
                listOf(ContractType(id = it.id, contractName = it.name, categoryName = ""))
            } else {
                null
            }
        } else {
            it.subCategories.mapNotNull { subCategory ->
                if (subCategory.id != null && subCategory.name != null) {
                    ContractType(id = subCategory.id, contractName = subCategory.name, categoryName = "")
                } else {
                    null
                }
            }
        }
    }.flatten()
