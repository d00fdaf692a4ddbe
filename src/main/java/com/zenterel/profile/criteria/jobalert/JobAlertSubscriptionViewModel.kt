/*
 * Holds the state for the job-alert question: it loads the profile on creation, records the user's
 * answer in analytics, and for an opt-in asks the repository to subscribe. Every answer ends in a
 * Result posted to subscriptionStateLD, whose Success value reports whether the cached profile is
 * complete.
 */
package com.zenterel.profile.criteria.jobalert

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenterel.analytics.AnalyticsType
import com.zenterel.analytics.events.LifecycleEvents
import com.zenterel.analytics.events.ProfileActionEvents
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.hasLanguage
import com.zenterel.core.entities.profile.hasResume
import com.zenterel.core.entities.profile.hasSearchCriteria
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Result
import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class JobAlertSubscriptionViewModel(
    private val profileRepository: ProfileRepository,
    private val analytics: AnalyticsType,
    contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider) {

    /**
     * Stays null until getProfile succeeds; a pending or failed load leaves it null, which
     * isUserInfoComplete treats as incomplete.
     */
    private var currentProfile: Profile? = null

    /**
     * Names passed to launch as jobCoroutine, one for the subscribe request and one for the
     * initial profile load.
     */
    private var subscriptionJob: String = "subscription"
    private var getProfileJob: String = "getProfile"

    private val _subscriptionStateLD = MutableLiveData<Result<Boolean>>()
    val subscriptionStateLD: LiveData<Result<Boolean>> = _subscriptionStateLD

    init {
        getProfile()
    }

    private fun isUserInfoComplete() = currentProfile?.let {
        it.hasLanguage() && it.hasResume() && it.hasSearchCriteria()
    } ?: false

    private fun getProfile() {
        launch(jobCoroutine = getProfileJob) {
            val profileResult = profileRepository.getProfile()
            if (profileResult is Result.Success) {
                currentProfile = profileResult.data
            }
        }
    }

    /**
     * Opt-out makes no repository call: it tracks the answer and posts Success at once, using
     * whatever profile has loaded by then.
     */
    fun onOptOutJobAlert() {
        onJobAlertAnswer(false)
        val result: Result<Boolean> = Result.Success(isUserInfoComplete())
        _subscriptionStateLD.postValue(result)
    }

    fun onOptInJobAlert() {
        launch(jobCoroutine = subscriptionJob) {
            // postValue can be called from any thread, and Loading is posted before the network
            // call starts.
            _subscriptionStateLD.postValue(Result.Loading)
            val subscriptionResult = profileRepository.subscribeJobsNewsletter()
            if (subscriptionResult is Result.Success) {
                // The profile returned by the subscription replaces the cached one, so
                // completeness is judged on the latest data.
                currentProfile = subscriptionResult.data
                onJobAlertAnswer(true)
                _subscriptionStateLD.postValue(Result.Success(isUserInfoComplete()))
            }
            if (subscriptionResult is Result.Error) {
                _subscriptionStateLD.postValue(subscriptionResult)
            }
        }
    }

    fun onScreenViewed() {
        analytics.track(
            LifecycleEvents.ScreenViewed(
                screenName = "job_alert"
            )
        )
    }

    private fun onJobAlertAnswer(subscribed: Boolean) {
        analytics.track(
            ProfileActionEvents.JobAlertSubscription(
                subscribed = subscribed,
                context = TRACK_JOB_ALERT_CRITERIA_CONTEXT
            )
        )
    }

    companion object {
        private const val TRACK_JOB_ALERT_CRITERIA_CONTEXT = "search_criteria"
    }
}
