package com.zenterel.core.entities.profile

/**
 * Not serializable; startDate may be null, contractDuration holds one value, not a list.
 */
data class SearchCriteria(
    val abroadOnly: Boolean,
    val startDate: String?,
    val companyCategories: List<CompanyCategory>,
    val contractDuration: ContractDuration,
    val contractTypes: List<ContractType>,
    val experienceLevels: List<ExperienceLevel>,
    val locations: List<Location>,
    val positionCategories: List<PositionCategory>
)
