package com.zenterel.core.entities

import kotlinx.serialization.Serializable

/**
 * A refresh token grant
 * @param client_id: Client ID
 * @param client_secret: Client secret
 * @param grant_type: Grant type
 * @param refresh_token: Provided refresh token
 * @param access_type: Access type, offline by default
 */
@Serializable
data class ConnectRefreshTokenDataRequest(
    val client_id: String,
    val client_secret: String,
    val grant_type: String,
    val refresh_token: String,
    val access_type: String? = "offline"
)
