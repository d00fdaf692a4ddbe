/*
 * Loads the user's profile and changes its job newsletter subscription through ProfileRepository,
 * exposing the outcomes as LiveData for the settings screen. The profile request starts from init,
 * so it is already running when the screen begins observing. A subscription change first posts
 * Loading. On success it stores the returned profile, republishes it on the profile stream, tracks
 * an analytics event and posts the resulting opt-in flag. On failure only the subscription stream
 * receives the error, and currentProfile, which isJobAlertOptin reads, is left as it was.
 */
package com.zenterel.profile.parameters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.legacy.events.ProfileActionEvents
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Result
import kotlinx.coroutines.CoroutineExceptionHandler
import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class SettingsCommunicationsViewModel(
    val analytics: AnalyticsType,
    private val profileRepository: ProfileRepository,
    contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider) {
    private val subscribeJobAlertJob = "subscribeJobAlert"
    private val profileJob = "profileJob"
    /**
     * Catches exceptions thrown by the profile coroutine and reports them as a profile error. It
     * also clears currentProfile, so isJobAlertOptin falls back to false.
     */
    private val profileHandler = CoroutineExceptionHandler { _, _ ->
        _profileStateLD.postValue(Result.Error())
        currentProfile = null
    }

    internal val _profileStateLD = MutableLiveData<Result<Profile>>()
    private val _subscriptionJobAlertStateLD = MutableLiveData<Result<Boolean>>()

    val profileStateLD: LiveData<Result<Profile>>
        get() = _profileStateLD
    val subscriptionJobAlertStateLD: LiveData<Result<Boolean>>
        get() = _subscriptionJobAlertStateLD
    /**
     * This is null until the first successful load and after a failure caught by profileHandler;
     * every successful repository result replaces it.
     */
    private var currentProfile: Profile? = null

    init {
        getProfile()
    }

    fun isJobAlertOptin(): Boolean {
        // A missing profile and a null flag both count as not subscribed.
        return currentProfile?.isSubscribedJobNewsletter ?: false
    }

    fun getProfile() {
        launch(jobTitle = profileJob, handler = profileHandler) {
            // Only Success and Error are acted on; any other result leaves both the stream and
            // currentProfile unchanged.
            when (val result = profileRepository.getProfile()) {
                is Result.Success -> {
                    currentProfile = result.data
                    _profileStateLD.postValue(Result.Success(result.data))
                }
                is Result.Error -> {
                    _profileStateLD.postValue(result)
                }
                else -> Unit
            }
        }
    }

    fun onJobAlertSwitched(optin: Boolean) {
        if (optin) {
            optInJobAlert()
        } else if (!optin) {
            optOutJobAlert()
        }
    }

    private fun optOutJobAlert() {
        launch(jobTitle = subscribeJobAlertJob) {
            // The fragment's observer matches neither branch for Loading, so the view stays as it
            // is until the result arrives.
            _subscriptionJobAlertStateLD.postValue(Result.Loading)
            handleJobAlertSubscription(profileRepository.unsubscribeJobsNewsletter())
        }
    }

    private fun optInJobAlert() {
        launch(jobTitle = subscribeJobAlertJob) {
            _subscriptionJobAlertStateLD.postValue(Result.Loading)
            handleJobAlertSubscription(profileRepository.subscribeJobsNewsletter())
        }
    }

    /**
     * Example: switching on returns a profile whose isSubscribedJobNewsletter is true.
     * currentProfile is replaced and the profile stream re-fires, which makes the fragment set the
     * switch to checked. The event is then tracked with true, and the subscription stream gets
     * Success(true), which shows the job alert block. A null flag is reported as false.
     */
    private fun handleJobAlertSubscription(result: Result<Profile>) {
        if (result is Result.Success) {
            val isJobAlertOptin = result.data.isSubscribedJobNewsletter ?: false
            currentProfile = result.data
            _profileStateLD.postValue(Result.Success(result.data))
            onJobAlertAnswer(isJobAlertOptin)
            _subscriptionJobAlertStateLD.postValue(Result.Success(isJobAlertOptin))
        }
        if (result is Result.Error) {
            // On error the profile stream is not touched, so the fragment does not re-sync the
            // switch.
            _subscriptionJobAlertStateLD.postValue(result)
        }
    }

    private fun onJobAlertAnswer(subscribed: Boolean) {
        val jobAlertEvent = ProfileActionEvents.JobAlertSubscription(
            subscribed,
            TRACKING_CONTEXT
        )
        analytics.track(jobAlertEvent)
    }

    fun trackView() {
        analytics.track(LifecycleEvents.ScreenViewed(TRACKING_PAGE_VIEWED))
    }

    companion object {
        const val TRACKING_CONTEXT = "profile_settings"
        const val TRACKING_PAGE_VIEWED = "communication_settings"
    }
}
