package com.zenterel.core.entities.profile

internal fun CompanyCategoryResponse.toModel(): CompanyCategory {
    return CompanyCategory(id = id, name = name, key = key)
}

internal fun CompanyCategoryAvailableResponse.toModel(): CompanyCategory {
    return CompanyCategory(id = company_category_id, name = name, subCategories = sub_categories.toModel())
}

/**
 * A null sub_categories list becomes an empty list, applied recursively at every nesting level.
 */
private fun List<CompanyCategoryAvailableResponse>?.toModel(): List<CompanyCategory> {
    return this?.map { it.toModel() } ?: emptyList()
}
