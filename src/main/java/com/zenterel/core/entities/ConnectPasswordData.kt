/*
 * Serializable bundle of five required, non-null credential strings, each serialized under its own
 * snake_case property name.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class ConnectPasswordData(
    val client_id: String,
    val client_secret: String,
    val grant_type: String,
    val username: String,
    val password: String
)
