/*
 * Carries one organization's connection details, decoded through kotlinx.serialization.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

/**
 * provider and jt_connect_has_sso default to null when missing from the input.
 */
@Serializable
data class ConnectInfoResponse(
    val organization_domain: String,
    val provider: String? = null,
    val can_connect: Boolean,
    val entity_name: String?,
    val entity_logo: String?,
    val entity_color: String?,
    val jt_connect_has_sso: Boolean? = null,
)
