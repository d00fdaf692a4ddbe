/*
 * Bundles four lists of search options, one list per criterion type, compared by value as a data
 * class.
 */
package com.zenterel.core.entities.profile

data class AvailableSearchCriteria(
    val companyCategories: List<CompanyCategory>,
    val contractTypes: List<ContractType>,
    val companyBusinessTypes: List<CompanyBusinessType>,
    val positionCategories: List<PositionCategory>
)
