/*
 * Serializable wrapper that nests exactly one User under the key data.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class UserResponse(val data: User)
