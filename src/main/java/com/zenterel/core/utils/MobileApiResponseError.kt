/*
 * Serializable error payload whose details may be absent, defaulting to null.
 */
package com.zenterel.core.utils

import kotlinx.serialization.Serializable

@Serializable
data class MobileApiResponseError(
    val error: String,
    val details: List<MobileApiResponseErrorDetails>? = null
)
