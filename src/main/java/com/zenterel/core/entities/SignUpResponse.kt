/*
 * Token reply from a successful signup; no field has a default, so each JSON key must be present.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class SignUpResponse(
    val access_token: String,
    val expires_in: Int,
    val refresh_token: String,
    val token_type: String
)
