/*
 * Serializable body for a token refresh request; access_type defaults to "offline" unless the
 * caller passes another value or null.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class ConnectRefreshTokenData(
    val client_id: String,
    val client_secret: String,
    val grant_type: String,
    val refresh_token: String,
    val access_type: String? = "offline"
)
