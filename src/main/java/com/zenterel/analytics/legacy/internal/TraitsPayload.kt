package com.zenterel.analytics.legacy.internal

import com.zenterel.analytics.legacy.AnalyticsTraits

import kotlinx.serialization.Serializable

/**
 * Internal data used to format the request body
 */
@Serializable
internal data class TraitsPayload(
    val traits: Map<AnalyticsTraits, String>
)
