/*
 * Keeps a fixed list of three goal items, lets the screen toggle one of them, and on confirmation
 * saves the first selected goal's id through the profile repository. Goal lists reach the screen
 * through goalsLD. Save status reaches it through setStatusLD, first as Loading and then as the
 * repository result. An analytics choice event is tracked before the save is launched.
 */
package com.zenterel.profile.journey

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.LifecycleEvents.ScreenViewed
import com.zenterel.analytics.events.ProfileActionEvents.UniversalJourneyChoice
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.profile.journey.UniversalJourneyStatus
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.map

import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class UniversalJourneyViewModel(
    private val profileRepository: ProfileRepository,
    private val analytics: AnalyticsType,
    private val context: UniversalJourneyChoice.Context,
    contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider) {

    companion object {
        private const val SCREEN_NAME = "universal_journey_choice"
    }

    /**
     * This base list is never reassigned, so every selection change is rebuilt from it rather than
     * from the current list.
     */
    private var goalList: List<GoalItem> = listOf(
        KnowYourselfGoal(false),
        ExploreTheMarketGoal(false),
        StartYourJobSearchGoal(false)
    )
    private var currentGoalList = goalList

    private val setJourneyJob = "universalJourneyStatusJob"
    private val _goalsLD = MutableLiveData<List<UniversalJourneyItem>>()
    val goalsLD: LiveData<List<UniversalJourneyItem>> = _goalsLD

    private val _setStatusLD = MutableLiveData<Result<Event<Boolean>>>()
    val setStatusLD: LiveData<Result<Event<Boolean>>> = _setStatusLD

    init {
        _goalsLD.postValue(currentGoalList)
    }

    fun setSelectedGoal(item: GoalItem) {
        // Because the mapping starts from goalList, an earlier toggle is discarded: only the
        // passed item's reverted copy differs from the base list, so choosing a second goal drops
        // the first.
        currentGoalList = goalList.map { goal ->
            if (item.id == goal.id) {
                item.revert()
            } else {
                goal
            }
        }
        _goalsLD.postValue(currentGoalList)
    }

    fun confirmSelectedGoal() {
        // Ignores the confirm while the last status set is still Loading.
        if (setStatusLD.value == Result.Loading) return
        // If no item is selected, nothing is posted, tracked or saved.
        currentGoalList.firstOrNull { it.isSelected }?.let { goal ->
            _setStatusLD.postValue(Result.Loading)
            onConfirmGoal(goal)
            launch(jobTitle = setJourneyJob) {
                // The repository result is mapped so that its success value becomes a one-shot
                // Event(true).
                _setStatusLD.postValue(profileRepository.setUniversalJourneyStatus(goal.id).map {
                    Event(true)
                })
            }
        }
    }

    fun onScreenViewed(origin: String) {
        analytics.track(ScreenViewed(SCREEN_NAME, origin))
    }

    private fun onConfirmGoal(goal: GoalItem) {
        when (goal.id) {
            // An unspecified status maps to null, so no choice event is tracked for it.
            UniversalJourneyStatus.UNIVERSAL_JOURNEY_STATUS_UNSPECIFIED -> null
            UniversalJourneyStatus.UNIVERSAL_JOURNEY_STATUS_KNOW_YOURSELF -> UniversalJourneyChoice.Choice.KNOW_YOURSELF
            UniversalJourneyStatus.UNIVERSAL_JOURNEY_STATUS_EXPLORE_MARKET -> UniversalJourneyChoice.Choice.EXPLORE_MARKET
            UniversalJourneyStatus.UNIVERSAL_JOURNEY_STATUS_CREATE_OPPORTUNITIES -> UniversalJourneyChoice.Choice.CREATE_OPPORTUNITIES
        }?.let { choice ->
            analytics.track(UniversalJourneyChoice(listOf(choice), context))
        }
    }

}
