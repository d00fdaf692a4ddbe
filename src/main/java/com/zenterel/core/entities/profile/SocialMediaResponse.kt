/*
 * Serializable social media entry; name and url default to null when absent.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class SocialMediaResponse(
    val name: String? = null,
    val url: String? = null,
)
