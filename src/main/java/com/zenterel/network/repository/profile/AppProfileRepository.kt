/*
 * Implements ProfileRepository on top of ProfileRemoteDataSource. It converts responses with
 * toModel and keeps the latest profile and the available search criteria in LocalCache, while
 * flags, unseen-job counters and rollouts live in SharedPrefsCore. Most mutating calls follow one
 * path: build a request, send it, map the response and, on Result.Success, replace the cached
 * profile. Each non-null write of that cached profile also tells the registered shortlist listener
 * whether the profile can be shortlisted. Because getProfile serves the cache first, resetProfile
 * makes the next read go to the network.
 */
package com.zenterel.network.repository.profile

import android.graphics.drawable.BitmapDrawable
import com.zenterel.core.BuildConfig
import com.zenterel.core.SharedPrefsCore
import com.zenterel.core.entities.SavePushTokenRequest
import com.zenterel.core.entities.SchoolConf
import com.zenterel.core.entities.TalentStatus
import com.zenterel.core.entities.toRequest
import com.zenterel.core.entities.profile.AvailableSearchCriteria
import com.zenterel.core.entities.profile.AvailableStudyLevel
import com.zenterel.core.entities.profile.DeleteExperienceRequest
import com.zenterel.core.entities.profile.ExperienceData
import com.zenterel.core.entities.profile.Language
import com.zenterel.core.entities.profile.LanguageRequest
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.ResumeRequest
import com.zenterel.core.entities.profile.SearchCriteria
import com.zenterel.core.entities.profile.StudyLevel
import com.zenterel.core.entities.profile.UpdateProfileData
import com.zenterel.core.entities.profile.hasLanguage
import com.zenterel.core.entities.profile.hasResume
import com.zenterel.core.entities.profile.hasSearchCriteria
import com.zenterel.core.entities.profile.journey.UniversalJourneyStatus
import com.zenterel.core.entities.profile.journey.UniversalJourneyStatusRequest
import com.zenterel.core.entities.profile.toModel
import com.zenterel.core.entities.profile.toRequest
import com.zenterel.core.entities.rollout.toModel
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.JTBuildVariant
import com.zenterel.core.utils.MobileApiError
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.map
import com.zenterel.network.cache.LocalCache
import com.zenterel.network.repository.login.ShortlistLocked

/**
 * Application Profile Repository.
 */
class AppProfileRepository(
    private val dataSource: ProfileRemoteDataSource,
    private val corePrefs: SharedPrefsCore = SharedPrefsCore,
    private val localCache: LocalCache = LocalCache
) : ProfileRepository {

    /**
     * Stored in SharedPrefsCore rather than LocalCache, so the value is read from and written to
     * preferences on every access.
     */
    override var hasNewJobSavedAndUnseen: Boolean
        get() = corePrefs.getHasUnseenSavedJobs()
        set(value) = run { corePrefs.setHasUnseenSavedJobs(value) }

    override var hasSeenJobDetailedWalkthrough: Boolean
        get() = corePrefs.getHasSeenJobDetailedWalkthrough()
        set(value) = run { corePrefs.setHasSeenJobDetailedWalkthrough(value) }

    /**
     * Single in-memory profile shared by every method here; all successful profile-returning calls
     * funnel their result through this setter.
     */
    private var currentProfile: Profile?
        get() = localCache.currentProfile
        set(value) {
            // Setting null (as resetProfile does) skips the listener, so it only hears about real
            // profiles.
            value?.let {
                // The listener gets true only when all three checks pass, for example false for a
                // profile that has languages and a resume but no search criteria.
                onUserShortlistStateChange?.invoke(it.hasLanguage() && it.hasResume() && it.hasSearchCriteria())
            }
            // The listener runs before this write, so a listener that reads the cache still sees
            // the previous profile.
            localCache.currentProfile = value
        }
    private var availableSearchCriteria: AvailableSearchCriteria?
        get() = localCache.availableSearchCriteria
        set(value) = run { localCache.availableSearchCriteria = value }
    override var ccLogo: BitmapDrawable?
        get() = localCache.ccLogo
        set(value) = run { localCache.ccLogo = value }

    /**
     * Cache-first: while a profile is cached the network is not touched, even if the server copy
     * has changed.
     */
    override suspend fun getProfile() =
        currentProfile?.let { Result.Success(it) } ?: getProfileFromNetwork()

    override suspend fun getProfileFromNetwork(): Result<Profile> =
        dataSource.getProfile()
            .map {
                // Mirrors the profile's search-criteria state into preferences on each mapped
                // fetch, so code reading SharedPrefsCore stays in step with the latest fetched
                // profile.
                it.toModel()
                    .apply { corePrefs.setHasSearchCriteria(hasSearchCriteria()) }
            }.also {
                // A failed fetch leaves the previous cached profile in place.
                if (it is Result.Success) {
                    currentProfile = it.data
                }
            }

    override fun resetProfile() {
        currentProfile = null
    }

    override suspend fun setTalentStatus(talentStatus: TalentStatus): Result<Profile> =
        dataSource.setTalentStatus(talentStatus.toRequest()).map { it.toModel() }
            .also {
                if (it is Result.Success) {
                    currentProfile = it.data
                }
            }.let {
                // Caching happens above, before this step, so only the returned value changes: an
                // HTTP 403 error is replaced by ShortlistLocked, and other errors pass through
                // unchanged.
                if (it is Result.Error && it.code == 403) {
                    ShortlistLocked
                } else it
            }

    /**
     * Sends the name and content as given in a ResumeRequest; the response's profile replaces the
     * cache on success.
     */
    override suspend fun uploadResume(name: String, content: String) =
        dataSource.uploadResume(ResumeRequest(name, content)).map { it.toModel() }
            .also {
                if (it is Result.Success) {
                    currentProfile = it.data
                }
            }

    override suspend fun deleteResume() =
        dataSource.deleteResume().map { it.toModel() }
            .also {
                if (it is Result.Success) {
                    currentProfile = it.data
                }
            }

    /**
     * Each Language is converted with toRequest and wrapped in one LanguageRequest, so the call
     * sets the whole list at once.
     */
    override suspend fun setLanguages(languages: List<Language>) =
        dataSource.setLanguages(LanguageRequest(languages.map { it.toRequest() })).map { it.toModel() }
            .also {
                if (it is Result.Success) {
                    currentProfile = it.data
                }
            }

    /**
     * Memoised in LocalCache: only a successful response is stored, so after a failure the next
     * call asks the server again.
     */
    override suspend fun getAvailableSearchCriteria(): Result<AvailableSearchCriteria> =
        availableSearchCriteria?.let { Result.Success(it) }
            ?: dataSource.getAvailableSearchCriteria()
                .map { it.toModel() }
                .also {
                    if (it is Result.Success) {
                        availableSearchCriteria = it.data
                    }
                }

    override suspend fun setSearchCriteria(searchCriteria: SearchCriteria) =
        dataSource.setSearchCriteria(searchCriteria.toRequest()).map { it.toModel() }
            .also {
                if (it is Result.Success) {
                    currentProfile = it.data
                }
            }

    override suspend fun updateProfile(updateProfileData: UpdateProfileData) =
        dataSource.updateProfile(updateProfileData.toRequest()).map { it.toModel() }
            .also {
                if (it is Result.Success) {
                    currentProfile = it.data
                }
            }

    /**
     * PUSH_TOKEN_OS_VERSION is sent as the first field of every SavePushTokenRequest, ahead of the
     * app version and token.
     */
    override suspend fun savePushToken(app_version: String, token: String) =
        dataSource.savePushToken(
            SavePushTokenRequest(
                PUSH_TOKEN_OS_VERSION,
                app_version,
                token
            )
        )

    /**
     * The newsletter responses wrap the profile, so the model is taken from it.profile before
     * caching.
     */
    override suspend fun subscribeJobsNewsletter(): Result<Profile> =
        dataSource.subscribeJobsNewsletter().map { it.profile.toModel() }
            .also {
                if (it is Result.Success) {
                    currentProfile = it.data
                }
            }

    override suspend fun unsubscribeJobsNewsletter(): Result<Profile> =
        dataSource.unsubscribeJobsNewsletter().map { it.profile.toModel() }
            .also {
                if (it is Result.Success) {
                    currentProfile = it.data
                }
            }

    override suspend fun savePushTokenAsync(app_version: String, token: String) {
        savePushToken(app_version, token)
    }

    override fun provideLogOutUrl(orgDomain: String): String {
        // Every occurrence of the literal text connect in the fixed base URL is replaced by
        // orgDomain; the sign-out path is then appended to the resulting base.
        val baseUrl = "https://connect.dev.careers.example/".replace("connect", orgDomain)
        return "${baseUrl}mobile/sign_out"
    }

    override fun registerToUnseenJobs(onChange: (Boolean) -> Unit) {
        corePrefs.registerHasUnseenSavedJobs(onChange)
    }

    override fun unregisterToUnseenJobs() {
        corePrefs.unregisterHasUnseenSavedJobs()
    }

    /**
     * Holds at most one listener: a second registration replaces the first. It is read by the
     * currentProfile setter.
     */
    private var onUserShortlistStateChange: ((Boolean) -> Unit)? = null

    override fun registerToShortlistableProfile(onChange: (Boolean) -> Unit) {
        onUserShortlistStateChange = onChange
    }

    override fun unregisterToShortlistableProfile() {
        onUserShortlistStateChange = null
    }

    override suspend fun logout(orgDomain: String): Result<Void> {
        // Builds the same URL as provideLogOutUrl and passes it to the data source, which performs
        // the sign-out request.
        val baseUrl = "https://connect.dev.careers.example/".replace("connect", orgDomain)
        val logoutUrl = "${baseUrl}mobile/sign_out"

        return dataSource.logout(logoutUrl)
    }

    override fun incrementUnseenSavedJobs() {
        corePrefs.incrementNumberOfUnseenJobs()
    }

    override fun decrementUnseenSavedJobs() {
        corePrefs.decrementNumberOfUnseenJobs()
    }

    override suspend fun requestRollouts(): Result<Void?> {
        // In the E2E build type no request is made. In any other build the fetched rollouts are
        // saved only on success, and the method returns Result.Success(null) on both paths
        // whatever the fetch returned.
        return if (JTBuildVariant.E2E.type == BuildConfig.BUILD_TYPE) {
            Result.Success(null)
        } else {
            dataSource.getRollouts()
                .map { it.toModel() }
                .also {
                    if (it is Result.Success) {
                        corePrefs.saveRollout(it.data)
                    }
                }
            Result.Success(null)
        }
    }

    /**
     * Reads the rollouts last saved by requestRollouts from preferences; no network call is made.
     */
    override fun getRollouts() = corePrefs.getRollout()

    override suspend fun upsertExperience(experienceData: ExperienceData): Result<Profile> =
        dataSource.upsertExperience(experienceData.toRequest()).map { it.toModel() }
            .also {
                if (it is Result.Success) {
                    currentProfile = it.data
                }
            }

    /**
     * The id is wrapped in a DeleteExperienceRequest, and the profile returned by the server
     * replaces the cache.
     */
    override suspend fun deleteExperience(id: String): Result<Profile> =
        dataSource.deleteExperience(DeleteExperienceRequest(id)).map { it.toModel() }
            .also {
                if (it is Result.Success) {
                    currentProfile = it.data
                }
            }

    override suspend fun deleteProfile(): Result<Void> =
        dataSource.deleteProfile()

    override suspend fun listAvailableStudyLevels(
        countryCode: String,
        schoolId: String?
    ): Result<List<AvailableStudyLevel>> =
        dataSource.listAvailableStudyLevel(countryCode, schoolId).map { it.toModel() }
            .let {
                // A 404 is turned into a successful empty list, so callers treat a country or
                // school without study levels as no choices rather than a failure.
                if (it is MobileApiError && it.httpCode == 404) {
                    Result.Success(emptyList())
                } else {
                    it
                }
            }


    override suspend fun getUserStudyLevel(): Result<StudyLevel> =
        dataSource.getUserStudyLevel().map { it.toModel() }

    override suspend fun editUserStudyLevel(studyLevelId: String): Result<Void> =
        dataSource.updateUserStudyLevel(studyLevelId)

    /**
     * Returns null, and changes nothing, when no profile is cached.
     */
    override fun updateSchoolCountry(schoolCountry: String): Profile? =
        currentProfile?.let {
            // Goes through the setter, so the shortlist listener fires even though only the school
            // country changes locally; nothing is sent to the server.
            currentProfile = it.copy(
                school = it.school.copy(
                    country = schoolCountry
                )
            )

            return currentProfile
        }

    override suspend fun followCompany(companyId: String): Result<Void> =
        dataSource.followCompany(companyId)

    override suspend fun unfollowCompany(companyId: String): Result<Void> =
        dataSource.unfollowCompany(companyId)

    /**
     * With no cached profile this returns Result.Error() without calling the server.
     */
    override suspend fun upsertProfilePicture(fileContent: String, fileName: String): Result<Profile> =
        currentProfile?.let { profile ->
            dataSource.upsertProfilePicture(fileContent = fileContent, name = fileName).map {
                // Only pictureUri is replaced, using the URL from the response; the rest of the
                // cached profile is reused rather than fetched again.
                profile.copy(
                    pictureUri = it.profile_picture_url
                ).also { currentProfile = it }
            }
        } ?: Result.Error()

    override suspend fun deleteProfilePicture(): Result<Profile> =
        currentProfile?.let { profile ->
            dataSource.deleteProfilePicture().map {
                // On success the cached profile keeps all its fields except pictureUri, which
                // becomes null.
                profile.copy(
                    pictureUri = null
                ).also { currentProfile = it }
            }
        } ?: Result.Error()

    override suspend fun setUniversalJourneyStatus(status: UniversalJourneyStatus): Result<Void> =
        dataSource.setUniversalJourneyStatus(UniversalJourneyStatusRequest.fromEnum(status))

    /**
     * The conf of the cached (or fetched) profile's school; the default conf when no profile loads.
     */
    override suspend fun getSchoolConf(): SchoolConf =
        (getProfile() as? Result.Success)?.data?.school?.schoolConf ?: SchoolConf()

    /**
     * Delegates to setTalentStatus using the profile's studentId, so a 403 here also comes back as
     * ShortlistLocked and a success replaces the cached profile.
     */
    override suspend fun setShortlist(profile: Profile, optIn: Boolean): Result<Profile> =
        setTalentStatus(TalentStatus(studentProfileId = profile.studentId, isShortListOptIn = optIn))

    companion object {
        private const val PUSH_TOKEN_OS_VERSION = 1
    }
}
