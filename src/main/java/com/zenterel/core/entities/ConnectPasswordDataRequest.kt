package com.zenterel.core.entities

import kotlinx.serialization.Serializable

/**
 * A password grant
 * @param client_id: Client ID
 * @param client_secret: Client secret
 * @param grant_type: Grant type
 * @param username: Username
 * @param password: Password
 */
@Serializable
data class ConnectPasswordDataRequest(
    val client_id: String,
    val client_secret: String,
    val grant_type: String,
    val username: String,
    val password: String
)
