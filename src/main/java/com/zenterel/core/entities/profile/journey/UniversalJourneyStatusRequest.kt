/*
 * Serializable request body holding a journey status as its constant name.
 */
package com.zenterel.core.entities.profile.journey

import kotlinx.serialization.Serializable

@Serializable
data class UniversalJourneyStatusRequest (
    val status: String,
) {
    companion object {
        fun fromEnum(value: UniversalJourneyStatus): UniversalJourneyStatusRequest {
            // Enum toString yields the constant name, which is what fromValue accepts on the way
            // back.
            return UniversalJourneyStatusRequest(value.toString())
        }
    }
}
