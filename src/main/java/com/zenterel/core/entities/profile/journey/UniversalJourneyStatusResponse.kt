/*
 * Serializable response body carrying the journey status as a raw string.
 */
package com.zenterel.core.entities.profile.journey

import kotlinx.serialization.Serializable

@Serializable
class UniversalJourneyStatusResponse (
    val status: String
)
