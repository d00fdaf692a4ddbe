/*
 * Serializable organization payload for requests, where id, name and logo URI are optional.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class OrganizationRequest(
    val id: String? = null,
    val name: String? = null,
    val logo_uri: String? = null
)
