/*
 * Converts job search criteria between the serialized response and request shapes and the domain
 * model, and checks whether the required parts are filled in. Responses become models through
 * toModel, and models go back out through toRequest.
 */
package com.zenterel.core.entities.profile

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

/**
 * Renames the snake_case fields and converts each nested element with its own toModel.
 */
fun SearchCriteriaResponse.toModel() = SearchCriteria(
    abroadOnly = abroad_only,
    startDate = start_at,
    companyCategories = company_categories.map { it.toModel() },
    contractDuration = contract_duration.toModel(),
    contractTypes = contract_types.map { it.toModel() },
    experienceLevels = experience_levels.map { it.toModel() },
    locations = locations.map { it.toModel() },
    positionCategories = position_categories.map { it.toModel() },
)

// Criteria count as empty as soon as any of the required parts is missing.
fun SearchCriteria.areEmpty() =
    contractTypes.isEmpty()
        || positionCategories.isEmpty()
        || locations.isEmpty()
        || startDate.isNullOrEmpty()

/**
 * True only when contract types, position categories and locations are non-empty and startDate is
 * non-empty; a startDate of "" makes this false.
 */
fun SearchCriteria.areNotEmpty() = !areEmpty()

/**
 * The request carries only identifiers: ids for company and position categories and keys for
 * contract types and experience levels.
 */
fun SearchCriteria.toRequest() = SearchCriteriaRequest(
    abroad_only = abroadOnly,
    start_at = startDate,
    company_categories = companyCategories.map { it.id },
    contract_duration = contractDuration.toRequest(),
    contract_types = contractTypes.map { it.key },
    experience_levels = experienceLevels.map { it.key },
    locations = locations.map { it.toRequest() },
    position_categories = positionCategories.map { it.id }
)

/**
 * Maps only the four offered option lists.
 */
fun AvailableSearchCriteriaResponse.toModel() = AvailableSearchCriteria(
    companyCategories = company_categories.map { it.toModel() },
    contractTypes = contract_types.map { it.toModel() },
    companyBusinessTypes = company_business_types.map { it.toModel() },
    positionCategories = position_categories.map { it.toModel() },
)
