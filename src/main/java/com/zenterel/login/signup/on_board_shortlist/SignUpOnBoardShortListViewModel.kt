/*
 * Handles the onboarding shortlist opt-in step. setTalentStatus sends the chosen status to the
 * profile repository in a coroutine and publishes the outcome through profileLV. A success
 * publishes the repository's own result, any other result becomes ErrorTechnical, and a thrown
 * exception becomes a Result.Error carrying its message. Adjust records an opt-in only after the
 * repository succeeds.
 */
package com.zenterel.login.signup.on_board_shortlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.entities.ShortlistOptinView
import com.zenterel.analytics.legacy.events.CrossActionEvents
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.core.BaseViewModel
import com.zenterel.core.adjust.AdjustClient
import com.zenterel.core.entities.TalentStatus
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.network.repository.login.ErrorTechnical

import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

import kotlinx.coroutines.CoroutineExceptionHandler

class SignUpOnBoardShortListViewModel(
    private val profileRepository: ProfileRepository,
    val analytics: AnalyticsType,
    private val adjust: AdjustClient = AdjustClient.live,
    contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider) {

    private val _profileLV: MutableLiveData<Event<Result<Profile>>> = MutableLiveData()
    val profileLV: LiveData<Event<Result<Profile>>> by lazy {
        _profileLV
    }

    /**
     * Catches exceptions thrown inside setTalentStatus's coroutine, so observers still receive an
     * error event instead of no update.
     */
    private val talentStatusHandler = CoroutineExceptionHandler { _, throwable ->
        _profileLV.postValue(Event(Result.Error(null, throwable.message)))
    }

    fun setTalentStatus(talentStatus: TalentStatus) {
        launch(contextProvider.default + talentStatusHandler) {
            callRepository(talentStatus)
            // Runs only after callRepository returns. If the repository throws, the handler posts
            // the error and this click is never tracked.
            analytics.track(
                CrossActionEvents.ShortlistOptinClick(
                    talentStatus.isShortListOptIn,
                    ShortlistOptinView.ONBOARDING_PROFILE
                )
            )
        }
    }

    fun trackScreenViewed() {
        analytics.track(LifecycleEvents.ScreenViewed(SCREEN_VIEWED_TAG))
    }

    private suspend fun callRepository(talentStatus: TalentStatus) {
        // postValue is used because this runs on the launched context, not necessarily the main
        // thread.
        _profileLV.postValue(
            when (val result = profileRepository.setTalentStatus(talentStatus)) {
                is Result.Success -> {
                    if (talentStatus.isShortListOptIn) {
                        adjust.track(AdjustClient.Event.SHORTLIST_OPT_IN_EVENT)
                    }

                    Event(result)
                }
                else -> Event(ErrorTechnical)
            }
        )
    }

    companion object {
        private const val SCREEN_VIEWED_TAG = "shortlist_opt_in_onboarding"
    }
}
