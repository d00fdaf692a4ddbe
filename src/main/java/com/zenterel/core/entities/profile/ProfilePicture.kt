/*
 * Serializable pair of a profile picture's content string and its name, both required.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class ProfilePicture(
    val content: String,
    val name: String,
)
