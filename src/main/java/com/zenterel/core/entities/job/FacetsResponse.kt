/*
 * Holds nine maps, each from a String key to an Int, read and written with kotlinx.serialization.
 */
package com.zenterel.core.entities.job

import kotlinx.serialization.Serializable

/**
 * Property names serve as the serialized keys exactly as written, and any field missing from the
 * input decodes to an empty map instead of raising an error.
 */
@Serializable
data class FacetsResponse(
	val position_categories: Map<String, Int> = mapOf(),
	val company_categories: Map<String, Int> = mapOf(),
	val company_business_types: Map<String, Int> = mapOf(),
	val contract_types: Map<String, Int> = mapOf(),
	val locations: Map<String, Int> = mapOf(),
	val locales: Map<String, Int> = mapOf(),
	val start_dates: Map<String, Int> = mapOf(),
	val study_levels: Map<String, Int> = mapOf(),
	val contract_durations: Map<String, Int> = mapOf(),
)
