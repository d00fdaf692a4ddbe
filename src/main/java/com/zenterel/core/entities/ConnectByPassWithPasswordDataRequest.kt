package com.zenterel.core.entities

import kotlinx.serialization.Serializable

/**
 * Connect by pass request with username and password credentials.
 */
@Serializable
data class ConnectByPassWithPasswordDataRequest(
    val client_id: String,
    val client_secret: String,
    val username: String,
    val password: String,
    val organization_domain: String,
    val scope: String,
    val grant_type: String = "password",
)
