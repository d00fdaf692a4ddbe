/*
 * Serializable response whose single field is a profile picture URL string.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class UpsertProfilePictureResponse(
	val profile_picture_url: String
)
