/*
 * Loads the user's profile when created and keeps it in a private MediatorLiveData. That profile
 * supplies the school passed to the SSO logout calls delegated to the LogoutUseCase. Screen-view
 * and delete-account analytics go to both the legacy analytics client and the Rudderstack client
 * under the same "settings" tag. Profile loading and profile deletion each run in a launch block,
 * and both share one exception handler; deletion reports its repository result through
 * deleteProfileResult.
 */
package com.zenterel.profile.parameters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.events.deleteAccount
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.legacy.events.ProfileActionEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.School
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Result
import com.zenterel.profile.logout.LogoutUseCase

import kotlinx.coroutines.CoroutineExceptionHandler

import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class SettingsViewModel(
    private val analytics: AnalyticsType,
    private val tracking: RudderstackClientType,
    private val profileRepository: ProfileRepository,
    logoutUseCase: LogoutUseCase,
    contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider), LogoutUseCase by logoutUseCase {

    companion object {
        private const val SETTINGS_PAGE_VIEWED_TRACKING_TAG = "settings"
    }

    private val _profileLiveData: MediatorLiveData<Profile> = MediatorLiveData()

    /**
     * Null until a successful profile load has been posted, and null again after any failure in a
     * job that uses profileHandler, so the SSO logout methods then receive a null school.
     */
    private val school: School?
        get() = _profileLiveData.value?.school

    private val _deleteProfileResult = MutableLiveData<Result<Void?>>()
    val deleteProfileResult: LiveData<Result<Void?>> get() = _deleteProfileResult

    // Declared before init so it is set when getProfile() launches
    private val profileHandler = CoroutineExceptionHandler { _, _ ->
        _profileLiveData.postValue(null)
    }

    init {
        getProfile()
    }

    fun getProfile() {
        launch(
            jobTitle = "profileJob",
            handler = profileHandler
        ) {
            val profileResult = profileRepository.getProfile()

            // A non-success result is ignored, so the previous profile, or none, stays in place.
            if (profileResult is Result.Success) {
                _profileLiveData.postValue(profileResult.data)
            }
        }
    }

    fun trackView() {
        analytics.track(LifecycleEvents.ScreenViewed(SETTINGS_PAGE_VIEWED_TRACKING_TAG))

        tracking.screen(
            screenName = SETTINGS_PAGE_VIEWED_TRACKING_TAG,
            contentInfo = TrackContentInfo(contentType = ContentType.Profiles)
        )
    }

    fun trackDeleteAccount() {
        analytics.track(ProfileActionEvents.DeleteAccount)
        tracking.track(TrackingEvent.deleteAccount(eventScreen = SETTINGS_PAGE_VIEWED_TRACKING_TAG))
    }

    fun logOutFromSSO() {
        logOutFromSSO(this.school)
    }

    fun getURLLogOutSSO(): String? = getURLLogOutSSO(this.school)

    fun deleteProfile() {
        launch(
            jobTitle = "deleteProfileJob",
            handler = profileHandler
        ) {
            // The repository result is posted whether or not it succeeded; an exception thrown
            // instead goes to profileHandler, which clears the profile and leaves this result
            // unset.
            _deleteProfileResult.postValue(profileRepository.deleteProfile())
        }
    }
}
