/*
 * Serializable request body carrying one required url string with no default.
 */
package com.zenterel.core.entities.job

import kotlinx.serialization.Serializable

@Serializable
class ParseUrlRequest(
    val url: String,
)
