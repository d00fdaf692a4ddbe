/*
 * Builds a TalentStatus from the profile's studentId and the opt-in flag, then returns the
 * repository's Result<Profile> for that update.
 */
package com.zenterel.profile.main

import com.zenterel.core.entities.TalentStatus
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.utils.Result

internal suspend fun ProfileViewModel.requestTalentStatus(profile: Profile, optIn: Boolean): Result<Profile> {
    val talentStatus = TalentStatus(profile.studentId, optIn)
    return profileRepository.setTalentStatus(talentStatus)
}
