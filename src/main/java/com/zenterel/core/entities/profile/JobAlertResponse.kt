/*
 * Serializable wrapper whose only content is a single nested profile.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class JobAlertResponse(
    val profile: ProfileResponse
)
