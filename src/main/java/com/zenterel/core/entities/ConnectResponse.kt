/*
 * Serializable token response; when refresh_token is absent from the input it becomes an empty
 * string rather than null.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class ConnectResponse(
    val access_token: String,
    val expires_in: Int,
    val refresh_token: String? = "",
    val token_type: String
)
