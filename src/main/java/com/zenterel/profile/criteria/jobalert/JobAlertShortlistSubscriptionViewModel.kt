/*
 * Backs a screen where the user switches the job-alert newsletter and the shortlist opt-in on or
 * off. On creation it loads the profile once and caches it in currentProfile. The synchronous
 * query methods read that cache, and every successful repository call replaces it with the profile
 * the server returns. Each switch posts Loading, then either Success with the server's resulting
 * flag or the Error unchanged, to its own LiveData, and subscriptionState merges the two.
 * Analytics go to both the legacy AnalyticsType and the Rudderstack client.
 */
package com.zenterel.profile.criteria.jobalert

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenterel.analytics.entities.ShortlistOptin
import com.zenterel.analytics.entities.ShortlistOptinView
import com.zenterel.analytics.events.jobAlertSubscription
import com.zenterel.analytics.events.shortlistOptin
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.CrossActionEvents
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.legacy.events.ProfileActionEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.TalentStatus
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.isMissingInfo
import com.zenterel.core.entities.profile.isShortlistable
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.combineWith

import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class JobAlertShortlistSubscriptionViewModel(
    private val profileRepository: ProfileRepository,
    private val analytics: AnalyticsType,
    private val tracking: RudderstackClientType,
    contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider) {

    /**
     * Null until getProfile succeeds. While it is null, onShortlistSwitched does nothing and the
     * two opt-in queries fall back to false.
     */
    private var currentProfile: Profile? = null
    /**
     * Job titles passed to launch, one for each kind of request this class starts.
     */
    private val getProfileJob = "getProfile"
    private val subscribeShortlistJob = "subscribeShortlist"
    private val subscribeJobAlertJob = "subscribeJobAlert"

    private val _profileStateLD = MutableLiveData<Result<Profile>>()
    val profileStateLD: LiveData<Result<Profile>> get() = _profileStateLD

    private val _subscriptionJobAlertStateLD = MutableLiveData<Result<Boolean>>()
    val subscriptionJobAlertStateLD: LiveData<Result<Boolean>> get() = _subscriptionJobAlertStateLD

    private val _subscriptionShortListStateLD = MutableLiveData<Result<Boolean>>()
    val subscriptionShortListStateLD: LiveData<Result<Boolean>> get() = _subscriptionShortListStateLD

    // True while either subscription request is in progress
    val subscriptionState: LiveData<Boolean> =
        subscriptionJobAlertStateLD.combineWith(subscriptionShortListStateLD) { jobAlertState, shortListState ->
            jobAlertState is Result.Loading || shortListState is Result.Loading
        }

    init {
        // Runs during construction, so profileStateLD gets its first value without the screen
        // having to ask for it.
        getProfile()
    }

    fun isShortlistable(): Boolean {
        return currentProfile.isShortlistable
    }

    fun isShortlistOptin(): Boolean {
        return currentProfile?.isShortlist ?: false
    }

    fun isJobAlertOptin(): Boolean {
        return currentProfile?.isSubscribedJobNewsletter ?: false
    }

    fun isUserInfoComplete(): Boolean {
        return currentProfile.isMissingInfo.not()
    }

    private fun getProfile() {
        launch(jobTitle = getProfileJob) {
            val result = profileRepository.getProfile()
            (result as? Result.Success)?.let {
                currentProfile = it.data
                _profileStateLD.postValue(Result.Success(it.data))
            }
            (result as? Result.Error)?.let {
                _profileStateLD.postValue(it)
            }
        }
    }

    fun onJobAlertSwitched(optin: Boolean) {
        // Tracked before the request with the requested value, so the event is recorded even if
        // the request later fails.
        tracking.track(TrackingEvent.jobAlertSubscription(optin))
        if (optin) {
            optInJobAlert()
        } else if (!optin) {
            optOutJobAlert()
        }
    }

    private fun optOutJobAlert() {
        launch(jobTitle = subscribeJobAlertJob) {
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

    private fun handleJobAlertSubscription(result: Result<Profile>) {
        (result as? Result.Success)?.let {
            // A null flag from the server counts as unsubscribed. The posted value reflects the
            // server's answer, not the switch position: opting in and getting back a profile with
            // false posts Success(false).
            val subscriptionState: Boolean = it.data.isSubscribedJobNewsletter ?: false
            currentProfile = it.data
            // The legacy opt-in event is sent only after success and carries the server's value.
            onJobAlertAnswer(subscriptionState)
            _subscriptionJobAlertStateLD.postValue(Result.Success(subscriptionState))
        }
        (result as? Result.Error)?.let {
            _subscriptionJobAlertStateLD.postValue(it)
        }
    }

    fun onShortlistSwitched(optin: Boolean) {
        launch(jobTitle = subscribeShortlistJob) {

            // Both early returns post no state, so the shortlist LiveData stays unchanged when the
            // profile has not loaded yet or when the user opts in with missing info. Opting out is
            // still allowed when info is missing.
            val profile = currentProfile ?: return@launch
            if (optin && profile.isMissingInfo) {
                return@launch
            }
            _subscriptionShortListStateLD.postValue(Result.Loading)
            // Built from the cached profile's studentId, so the request targets the profile that
            // was last loaded or returned.
            val payload = TalentStatus(profile.studentId, optin)
            val result = profileRepository.setTalentStatus(payload)
            (result as? Result.Error)?.let {
                _subscriptionShortListStateLD.postValue(it)
            }
            (result as? Result.Success)?.let {
                currentProfile = it.data
                // The user trait, both analytics events and the posted state all use the server's
                // isShortlist, not the requested optin.
                tracking.identify(it.data.userId, ShortlistOptin(it.data.isShortlist))
                trackShortlistOptin(it.data.isShortlist)
                _subscriptionShortListStateLD.postValue(Result.Success(it.data.isShortlist))
            }
        }
    }

    /**
     * Same check as isUserInfoComplete but negated, true when the cached profile is missing info.
     */
    fun shouldTriggerShortlistCompleteProfile(): Boolean {
        return currentProfile.isMissingInfo
    }

    /** ======== Analytics ========= **/

    fun onScreenViewed() {
        // Every screen event in this class goes to both clients under the same name.
        analytics.track(LifecycleEvents.ScreenViewed(SCREEN_NAME))
        tracking.screen(SCREEN_NAME)
    }

    private fun onJobAlertAnswer(subscribed: Boolean) {
        analytics.track(ProfileActionEvents.JobAlertSubscription(
            optIn = subscribed,
            context = TRACK_JOB_ALERT_AND_SHORTLIST_OPTIN_CONTEXT
        ))
    }

    private fun trackShortlistOptin(optIn: Boolean) {
        analytics.track(CrossActionEvents.ShortlistOptinClick(optIn, ShortlistOptinView.SEARCH_CRITERIA))
        tracking.track(TrackingEvent.shortlistOptin(optIn, eventScreen = SCREEN_NAME))
    }

    fun trackShortlistLockedScreenView() {
        analytics.track(LifecycleEvents.ScreenViewed(TRACK_SHORTLIST_LOCKED_BY_UNI))
        tracking.screen(TRACK_SHORTLIST_LOCKED_BY_UNI)
    }

    /**
     * Fixed strings sent as screen names and event context to both analytics clients.
     */
    companion object {
        private const val SCREEN_NAME = "job_alert_and_shortlist"
        private const val TRACK_JOB_ALERT_AND_SHORTLIST_OPTIN_CONTEXT = "search_criteria"
        private const val TRACK_SHORTLIST_LOCKED_BY_UNI = "shortlist_locked_by_uni"
    }

}
