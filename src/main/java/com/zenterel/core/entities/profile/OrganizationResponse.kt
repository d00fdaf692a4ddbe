/*
 * Serializable organization response where id, name and logo URI default to null when missing.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class OrganizationResponse(
    val id: String? = null,
    val name: String? = null,
    val logo_uri: String? = null
)
