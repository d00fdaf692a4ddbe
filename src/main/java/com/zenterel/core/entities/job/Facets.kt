/*
 * Groups nine String-to-Int maps, one per job attribute such as location or contract type; each
 * defaults to an empty map, so a caller can leave any of them out.
 */
package com.zenterel.core.entities.job

data class Facets(
    val positionCategories: Map<String, Int> = mapOf(),
    val companyCategories: Map<String, Int> = mapOf(),
    val companyBusinessTypes: Map<String, Int> = mapOf(),
    val contractTypes: Map<String, Int> = mapOf(),
    val locations: Map<String, Int> = mapOf(),
    val locales: Map<String, Int> = mapOf(),
    val startDates: Map<String, Int> = mapOf(),
    val studyLevels: Map<String, Int> = mapOf(),
    val contractDuration: Map<String, Int> = mapOf(),
)
