/*
 * Serializable request holding one email string with no default, so decoding requires it.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class GetConnectInfoRequest(
    val email: String
)
