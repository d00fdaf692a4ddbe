/*
 * Serializable payload with a single URL string field, encoded by kotlinx.serialization.
 */
package com.zenterel.core.entities.event

import kotlinx.serialization.Serializable

@Serializable
data class ParseEventUrlRequest(
    val url: String,
)
