package com.zenterel.core.entities.profile

import com.zenterel.core.utils.extension.deepEqualToIgnoreOrder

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
    categories = sub_categories.toModel()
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
