/*
 * Top-level helper that wraps a raw token string in a TokenToSessionRequest.
 */
package com.zenterel.core.entities

fun toRequest(token: String): TokenToSessionRequest {
    return TokenToSessionRequest(token)
}
