/*
 * Bundles the version status, an optional profile result and a maintenance flag that defaults to
 * false.
 */
package com.zenterel.zenterel.splash

import com.zenterel.core.entities.VersionStatus
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.utils.Result

data class AppInitMandatoryData(
    val status: VersionStatus,
    val profile: Result<Profile>?,
    val isInMaintenance: Boolean = false
)
