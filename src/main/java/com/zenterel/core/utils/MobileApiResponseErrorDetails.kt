/*
 * Serializable pair of an error code and its description text.
 */
package com.zenterel.core.utils

import kotlinx.serialization.Serializable

@Serializable
data class MobileApiResponseErrorDetails(
    val code: String,
    val description: String,
)
