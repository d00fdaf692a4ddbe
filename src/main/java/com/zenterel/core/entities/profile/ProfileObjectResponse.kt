/*
 * Serializable wrapper whose only property, profile, carries one ProfileResponse when encoded or
 * decoded.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class ProfileObjectResponse(
    val profile: ProfileResponse,
)
