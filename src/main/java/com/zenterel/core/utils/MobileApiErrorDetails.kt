package com.zenterel.core.utils

/**
 * Model of one MobileApiResponseErrorDetails entry.
 */
data class MobileApiErrorDetails(
    val code: String,
    val description: String,
)
