/*
 * Serializable result payload; if professional_values_results is missing from the input, it
 * decodes as an empty list.
 */
package com.zenterel.core.entities.innotest.freya

import kotlinx.serialization.Serializable

@Serializable
data class FreyaResultDetailResponse(
    val create_time: String,
    val professional_values_results: List<FreyaProfessionalValueResultResponse> = emptyList(),
    val result_uri: String
)
