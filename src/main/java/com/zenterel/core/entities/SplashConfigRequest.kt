/*
 * Serializable request body carrying a numeric OS code and the app version string.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class SplashConfigRequest(
    val os: Int,
    val app_version: String
)
