/*
 * Defines the profile data contract: properties that are read and written directly, listener
 * callbacks that are registered and unregistered in pairs, and suspending calls for reads and
 * updates. Most mutating calls return the updated Profile wrapped in Result, while the follow,
 * study-level edit, journey status, logout, deletion and push-token calls return Result<Void>. A
 * few members, such as updateSchoolCountry, provideLogOutUrl and getRollouts, do not suspend and
 * return plain values.
 */
package com.zenterel.core.repository.profile

import android.graphics.drawable.BitmapDrawable

import com.zenterel.core.entities.SchoolConf
import com.zenterel.core.entities.TalentStatus
import com.zenterel.core.entities.profile.AvailableSearchCriteria
import com.zenterel.core.entities.profile.AvailableStudyLevel
import com.zenterel.core.entities.profile.ExperienceData
import com.zenterel.core.entities.profile.Language
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.SearchCriteria
import com.zenterel.core.entities.profile.StudyLevel
import com.zenterel.core.entities.profile.UpdateProfileData
import com.zenterel.core.entities.profile.journey.UniversalJourneyStatus
import com.zenterel.core.entities.rollout.Rollout
import com.zenterel.core.utils.Result

interface ProfileRepository {
    var ccLogo: BitmapDrawable?

    fun resetProfile()
    /**
     * The callback receives a Boolean, and unregisterToShortlistableProfile is its counterpart;
     * registerToUnseenJobs below follows the same register/unregister shape.
     */
    fun registerToShortlistableProfile(onChange: (Boolean) -> Unit)
    fun unregisterToShortlistableProfile()

    var hasSeenJobDetailedWalkthrough: Boolean
    var hasNewJobSavedAndUnseen: Boolean

    fun incrementUnseenSavedJobs()
    fun decrementUnseenSavedJobs()
    fun registerToUnseenJobs(onChange: (Boolean) -> Unit)
    fun unregisterToUnseenJobs()
    suspend fun getProfile(): Result<Profile>
    suspend fun getProfileFromNetwork(): Result<Profile>
    /**
     * savePushToken reports its outcome as a Result, while savePushTokenAsync returns Unit, so a
     * caller of the latter gets no success or failure back.
     */
    suspend fun savePushToken(app_version: String, token: String): Result<Void>
    suspend fun savePushTokenAsync(app_version: String, token: String)
    suspend fun setSearchCriteria(searchCriteria: SearchCriteria): Result<Profile>
    suspend fun getAvailableSearchCriteria(): Result<AvailableSearchCriteria>
    suspend fun uploadResume(name: String, content: String): Result<Profile>
    suspend fun deleteResume(): Result<Profile>
    suspend fun deleteExperience(id: String): Result<Profile>
    suspend fun upsertExperience(experienceData: ExperienceData): Result<Profile>
    suspend fun followCompany(companyId: String): Result<Void>
    suspend fun unfollowCompany(companyId: String): Result<Void>
    suspend fun subscribeJobsNewsletter(): Result<Profile>
    suspend fun unsubscribeJobsNewsletter(): Result<Profile>
    /**
     * Returns the logout URL for an organisation domain synchronously, whereas logout takes the
     * same domain and suspends.
     */
    fun provideLogOutUrl(orgDomain: String): String
    /**
     * schoolId defaults to null, so callers can list study levels for a country without naming a
     * school.
     */
    suspend fun listAvailableStudyLevels(countryCode: String, schoolId: String? = null): Result<List<AvailableStudyLevel>>
    suspend fun getUserStudyLevel(): Result<StudyLevel>
    suspend fun editUserStudyLevel(studyLevelId: String): Result<Void>
    suspend fun deleteProfilePicture(): Result<Profile>
    suspend fun upsertProfilePicture(fileContent: String, fileName: String): Result<Profile>
    suspend fun setTalentStatus(talentStatus: TalentStatus): Result<Profile>
    suspend fun setLanguages(languages: List<Language>): Result<Profile>
    suspend fun setUniversalJourneyStatus(status: UniversalJourneyStatus): Result<Void>
    /**
     * The conf of the current profile's school.
     */
    suspend fun getSchoolConf(): SchoolConf
    /**
     * Opts the given profile in or out of the shortlist and returns the updated profile.
     */
    suspend fun setShortlist(profile: Profile, optIn: Boolean): Result<Profile>
    /**
     * Not suspending: the updated Profile (null when none is cached) is returned directly, with no
     * Result wrapper.
     */
    fun updateSchoolCountry(schoolCountry: String): Profile?
    suspend fun logout(orgDomain: String): Result<Void>
    suspend fun updateProfile(
        updateProfileData: UpdateProfileData
    ): Result<Profile>
    suspend fun deleteProfile(): Result<Void>
    /**
     * requestRollouts suspends and reports only success or failure, while getRollouts returns a
     * Rollout synchronously with no Result wrapper.
     */
    suspend fun requestRollouts(): Result<Void?>
    fun getRollouts(): Rollout
}
