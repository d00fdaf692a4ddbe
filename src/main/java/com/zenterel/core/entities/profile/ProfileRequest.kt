/*
 * Serializable payload holding one language code, encoded under its snake_case property name as
 * the key.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class ProfileRequest(
    val language_code: String,
)
