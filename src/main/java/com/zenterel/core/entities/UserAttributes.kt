/*
 * Serializable user profile fields; property names double as snake_case serialized keys.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class UserAttributes(val first_name: String, val last_name: String, val email: String, val avatar_url: String)
