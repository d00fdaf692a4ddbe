/*
 * Passes its arguments through to getMarcoResult, reordering only the profile and school
 * configuration parameters.
 */
package com.zenterel.profile.main

import com.zenterel.core.entities.SchoolConf
import com.zenterel.core.entities.profile.Profile
import com.zenterel.profile.main.listitems.TestInnoItem

internal suspend fun ProfileViewModel.loadMarcoResult(
    profile: Profile,
    schoolConf: SchoolConf,
    token: String?
): TestInnoItem? {
    return getMarcoResult(profile, schoolConf, token)
}
