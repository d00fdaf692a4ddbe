/*
 * Serializable token payload; an absent refresh_token defaults to an empty string.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class ConnectDataResponse(
    val access_token: String,
    val expires_in: Int,
    val refresh_token: String? = "",
    val token_type: String
)
