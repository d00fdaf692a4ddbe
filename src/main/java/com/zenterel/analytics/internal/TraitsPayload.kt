/*
 * Serializable wrapper carrying a map from analytics traits to string values.
 */
package com.zenterel.analytics.internal

import com.zenterel.analytics.AnalyticsTraits
import kotlinx.serialization.Serializable

@Serializable
private data class TraitsPayload(
    val traits: Map<AnalyticsTraits, String>,
)
