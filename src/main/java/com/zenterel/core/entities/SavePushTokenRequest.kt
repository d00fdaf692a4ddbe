/*
 * Serializable request body with an integer os code, the app version and a push token; the
 * snake_case property names become the serialized keys.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class SavePushTokenRequest(
    val os: Int,
    val app_version: String,
    val token: String
)
