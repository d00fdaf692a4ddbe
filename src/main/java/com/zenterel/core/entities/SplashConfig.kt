/*
 * Converts a serialized splash response into the app-side SplashConfig, mapping the response
 * status enum onto VersionStatus and passing the nullable country code through.
 */
package com.zenterel.core.entities

data class SplashConfig(
    val versionStatus: VersionStatus,
    val geoIpCountryCode: String?
)

fun SplashConfigResponse.toModel() = SplashConfig(
    versionStatus = when(version_status) {
        VersionStatusResponse.VERSION_STATUS_UPDATE_AVAILABLE -> VersionStatus.UPDATE_AVAILABLE
        VersionStatusResponse.VERSION_STATUS_UPDATE_REQUIRED -> VersionStatus.UPDATE_REQUIRED
        else -> VersionStatus.UP_TO_DATE
    },
    geoIpCountryCode = geoip_country_code
)
