/*
 * Holds the signed-in user's profile in memory and mirrors it into a StateFlow, with the remote
 * data source doing the actual calls. Most update calls turn the response into a Profile model.
 * When they succeed, they replace the cached profile and emit it, and when they fail, both stay as
 * they were. getProfile serves the cache when one exists and otherwise loads from the network.
 * resetProfile clears the cache so the next getProfile fetches again. The available search
 * criteria are cached separately, and the class also saves push tokens and builds the logout URL.
 */
package com.zenterel.network.repository.profile

import android.graphics.drawable.BitmapDrawable
import com.zenterel.core.SharedPrefsCore
import com.zenterel.core.entities.SavePushTokenRequest
import com.zenterel.core.entities.TalentStatus
import com.zenterel.core.entities.toRequest
import com.zenterel.core.entities.profile.AvailableSearchCriteria
import com.zenterel.core.entities.profile.Language
import com.zenterel.core.entities.profile.LanguageRequest
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.ResumeRequest
import com.zenterel.core.entities.profile.SearchCriteria
import com.zenterel.core.entities.profile.UpdateProfileData
import com.zenterel.core.entities.profile.hasSearchCriteria
import com.zenterel.core.entities.profile.toModel
import com.zenterel.core.entities.profile.toRequest
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.map
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class ProfileRepository(
    private val dataSource: ProfileRemoteDataSource,
    private val corePrefs: SharedPrefsCore = SharedPrefsCore
) {

    var ccLogo: BitmapDrawable? = null

    private val _profileFlow: MutableStateFlow<Result<Profile>?> = MutableStateFlow(null)
    /**
     * Set only by successful calls. While it is null, getProfile goes to the network.
     */
    private var currentProfile: Profile? = null
    /**
     * Kept after the first successful load. No method here clears it.
     */
    private var availableSearchCriteria: AvailableSearchCriteria? = null

    companion object {
        /**
         * Passed as the first argument of SavePushTokenRequest on every token save.
         */
        private const val PUSH_TOKEN_OS_VERSION = 1
    }

    /**
     * The backing flow starts as null, so collectors get null until the first profile load emits.
     */
    val profileFlow: StateFlow<Result<Profile>?>
        get() = _profileFlow

    /**
     * The flow is cold, so the cache is checked again on each collection. On a cache hit, the
     * cached profile goes to both profileFlow and the collector without a network call. On a miss,
     * the network result goes to both, even if it is a failure, so profileFlow can hold an error.
     */
    fun getProfile(): Flow<Result<Profile>> = flow {
        currentProfile?.let {
            _profileFlow.emit(Result.Success(it))
            emit(Result.Success(it))
            return@flow
        }
        val result = getProfileFromNetwork()
        _profileFlow.emit(result)
        emit(result)
    }

    /**
     * Callers can use this to skip the cache. It refreshes currentProfile but does not emit to
     * profileFlow. The hasSearchCriteria preference is written inside the map step.
     */
    suspend fun getProfileFromNetwork(): Result<Profile> {
        val result = dataSource.getProfile()
            .map {
                it.toModel().also { profile ->
                    corePrefs.setHasSearchCriteria(profile.hasSearchCriteria())
                }
            }
        if (result is Result.Success) {
            currentProfile = result.data
        }
        return result
    }

    /**
     * profileFlow is left alone, so collectors keep the last value until the next load emits.
     */
    fun resetProfile() {
        currentProfile = null
    }

    /**
     * The same pattern is repeated by the resume, language, search criteria and profile updates
     * below: call the data source, map to a model, and on success update the cache and emit.
     */
    suspend fun setTalentStatus(talentStatus: TalentStatus): Result<Profile> {
        val result = dataSource.setTalentStatus(talentStatus.toRequest())
            .map { it.toModel() }
        if (result is Result.Success) {
            currentProfile = result.data
            _profileFlow.emit(Result.Success(result.data))
        }
        return result
    }

    suspend fun uploadResume(name: String, content: String): Result<Profile> {
        val result = dataSource.uploadResume(ResumeRequest(name, content))
            .map { it.toModel() }
        if (result is Result.Success) {
            currentProfile = result.data
            _profileFlow.emit(Result.Success(result.data))
        }
        return result
    }

    suspend fun deleteResume(): Result<Profile> {
        val result = dataSource.deleteResume()
            .map { it.toModel() }
        if (result is Result.Success) {
            currentProfile = result.data
            _profileFlow.emit(Result.Success(result.data))
        }
        return result
    }

    suspend fun setLanguages(languages: List<Language>): Result<Profile> {
        val request = LanguageRequest(languages.map { it.toRequest() })
        val result = dataSource.setLanguages(request)
            .map { it.toModel() }
        if (result is Result.Success) {
            currentProfile = result.data
            _profileFlow.emit(Result.Success(result.data))
        }
        return result
    }

    /**
     * Only a successful result is memoized, so after a failure the next call tries the network
     * again.
     */
    suspend fun getAvailableSearchCriteria(): Result<AvailableSearchCriteria> {
        availableSearchCriteria?.let {
            return Result.Success(it)
        }
        val result = dataSource.getAvailableSearchCriteria()
            .map { it.toModel() }
        if (result is Result.Success) {
            availableSearchCriteria = result.data
        }
        return result
    }

    suspend fun setSearchCriteria(searchCriteria: SearchCriteria): Result<Profile> {
        val result = dataSource.setSearchCriteria(searchCriteria.toRequest())
            .map { it.toModel() }
        if (result is Result.Success) {
            currentProfile = result.data
            _profileFlow.emit(Result.Success(result.data))
        }
        return result
    }

    suspend fun updateProfile(updateProfileData: UpdateProfileData): Result<Profile> {
        val result = dataSource.updateProfile(updateProfileData.toRequest())
            .map { it.toModel() }
        if (result is Result.Success) {
            currentProfile = result.data
            _profileFlow.emit(Result.Success(result.data))
        }
        return result
    }

    suspend fun savePushToken(app_version: String, token: String): Result<Void> {
        return dataSource.savePushToken(SavePushTokenRequest(PUSH_TOKEN_OS_VERSION, app_version, token))
    }

    suspend fun subscribeJobsNewsletter(): Result<Profile> {
        // The profile is read from a wrapper in the response. The cache is updated, but nothing is
        // emitted, so profileFlow observers keep the older profile.
        val result = dataSource.subscribeJobsNewsletter().map { it.profile.toModel() }
        if (result is Result.Success) {
            currentProfile = result.data
        }
        return result
    }

    /**
     * The launch runs as long as the given scope allows, and the Result of savePushToken is
     * discarded.
     */
    fun savePushTokenAsync(app_version: String, token: String, scope: CoroutineScope) {
        scope.launch {
            savePushToken(app_version, token)
        }
    }

    fun provideLogOutUrl(orgDomain: String): String {
        return "https://connect.dev.careers.example/".replace("connect", orgDomain) + "mobile/sign_out"
    }

    suspend fun logout(orgDomain: String): Result<Void> {
        // This builds the same URL as provideLogOutUrl, so the two must be changed together.
        return dataSource.logout("https://connect.dev.careers.example/".replace("connect", orgDomain) + "mobile/sign_out")
    }
}
