/*
 * Decodable result details whose snake_case property names serve directly as the serialized keys.
 */
package com.zenterel.core.entities.innotest.marco

import kotlinx.serialization.Serializable

@Serializable
data class MarcoResultDetailedResponse(
    val create_time: String,
    val description: String,
    val name: String,
    val result_uri: String,
)
