/*
 * Carries search criteria as a kotlinx-serializable request; every field except contract_duration
 * has a default, so callers must always supply that one.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

/**
 * JSON keys match the snake_case property names exactly, since no field renames them.
 */
@Serializable
data class SearchCriteriaRequest(
    val abroad_only: Boolean = false,
    val start_at: String? = null,

    val company_categories: List<String?> = emptyList(),
    val contract_duration: ContractDurationRequest,
    val contract_types: List<String?> = emptyList(),
    val experience_levels: List<String?> = emptyList(),
    val locations: List<LocationRequest> = emptyList(),
    val position_categories: List<String?> = emptyList(),
)
