/*
 * Holds token data mapped from a response, using camelCase fields.
 */
package com.zenterel.core.entities

data class ConnectData(
    val accessToken: String,
    val lifespan: Int,
    val refreshToken: String,
    val tokenType: String
)
