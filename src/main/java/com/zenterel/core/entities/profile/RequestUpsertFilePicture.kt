/*
 * Serializable request body pairing a profile picture with an optional remote URL.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class RequestUpsertFilePicture(
    val profile_picture: ProfilePicture,
    val remote_url: String? = null,
)
