/*
 * Serializable body carrying one token string, serialized under the key token.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class TokenToSessionRequest(
    val token: String
)
