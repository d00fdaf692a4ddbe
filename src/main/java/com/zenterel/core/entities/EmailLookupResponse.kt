/*
 * Decoded reply with one required Boolean, whose serial key is is_valid as written.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class EmailLookupResponse(
    val is_valid: Boolean
)
