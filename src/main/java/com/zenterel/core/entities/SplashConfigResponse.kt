/*
 * Serializable splash reply, which the toModel extension converts into SplashConfig.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class SplashConfigResponse(
    val version_status: VersionStatusResponse,
    val geoip_country_code: String?
)
