/*
 * Carries the fields of an authorization-code token request.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

/**
 * Serialized keys equal these snake_case property names.
 */
@Serializable
data class ConnectCodeDataRequest(
    val client_id: String,
    val client_secret: String,
    val redirect_uri: String,
    val grant_type: String,
    val code: String,
    val scope: String,
    val access_type: String,
)
