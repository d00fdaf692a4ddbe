/*
 * Loads the profile and the available position categories, works out which subcategories the
 * profile already has, and exposes them per category as LiveData the screen edits and saves.
 * getProfile must succeed first: it sets currentProfile, tracks the screen view and then posts the
 * category list. updateCriteriaCategoryData swaps one category's entry, and the next-button flag
 * is derived from the list. updateProfilePositionCategories flattens the selections, saves them
 * only when they differ from the profile, and reports through updateFinished, tracking the change
 * on success.
 */
package com.zenterel.profile.criteria.categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.events.searchCriteriaAdded
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.legacy.events.ProfileActionEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.profile.AvailableSearchCriteria
import com.zenterel.core.entities.profile.PositionCategory
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.areNotEmpty
import com.zenterel.core.entities.profile.containsAny
import com.zenterel.core.entities.profile.isDifferentTo
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import kotlinx.coroutines.CoroutineExceptionHandler
import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

/**
 * Tracks both through the legacy analytics client and the Rudderstack client; contextProvider
 * defaults to CoroutineContextProvider.
 */
class CategoriesViewModel(
    private val profileRepository: ProfileRepository,
    private val analytics: AnalyticsType,
    private val tracking: RudderstackClientType,
    contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider) {

    companion object {
        private const val TRACK_CRITERIA_VALUE = "function_type"
        private const val TRACK_EMPTY_LIST = "function_default_search_empty"
        private const val TRACK_NOT_EMPTY_LIST = "function_default_search_not_empty"
    }

    /**
     * Set only by a successful load or save; it is assigned before the category list is first
     * posted, so methods that act on that list can read it.
     */
    private lateinit var currentProfile: Profile

    private val _categoryLD = MutableLiveData<List<CriteriaCategoryData>>()
    val categoryLD: LiveData<List<CriteriaCategoryData>> by lazy { _categoryLD }

    var trackingContext: String? = null

    /**
     * Assigned in init through checkIfUserCanValidate, so it is set before the lazy getter below
     * can be read.
     */
    private lateinit var _shouldDisplayNextButton: LiveData<Event<Boolean>>
    val shouldDisplayNextButton: LiveData<Event<Boolean>> by lazy { _shouldDisplayNextButton }

    private val _updateFinished = MutableLiveData<Event<Result<Profile>>>()
    val updateFinished: LiveData<Event<Result<Profile>>> by lazy { _updateFinished }

    // Clears the category list when loading the profile fails
    private val profileHandler = CoroutineExceptionHandler { _, _ ->
        _categoryLD.postValue(null)
    }
    private var getProfileJob: String = "getProfile"

    init {
        checkIfUserCanValidate()
    }

    fun getProfile() {
        launch(
            coroutineContext = contextProvider.default,
            jobTitle = getProfileJob,
            handler = profileHandler
        ) {
            // Only Success is handled; any other result leaves the category list unposted and
            // skips screen tracking.
            val profileResult = profileRepository.getProfile()
            if (profileResult is Result.Success) {
                currentProfile = profileResult.data
                trackScreenViewed()
                // Runs after currentProfile is set, so the screen name and the later comparison
                // both use this profile.
                getAvailableSearchCriteria(profileResult.data)
            }
        }
    }

    private fun trackScreenViewed() {
        val screenName = getScreenName()

        // Legacy Tracking
        analytics.track(LifecycleEvents.ScreenViewed(screenName))

        // Rudderstack
        tracking.screen(
            screenName = screenName,
            contentInfo = TrackContentInfo(contentType = ContentType.Profiles)
        )
    }

    /**
     * The screen name depends only on whether the profile's search criteria are empty, so it can
     * differ before and after a save.
     */
    private fun getScreenName(): String =
        if (currentProfile.searchCriteria.areNotEmpty()) TRACK_NOT_EMPTY_LIST
        else TRACK_EMPTY_LIST

    private suspend fun getAvailableSearchCriteria(profile: Profile) {
        val availableSearchCriteria = profileRepository.getAvailableSearchCriteria()
        if (availableSearchCriteria is Result.Success) {
            _categoryLD.postValue(
                getCriteriaCategoryData(
                    availableSearchCriteria.data,
                    profile.searchCriteria.positionCategories
                )
            )
        }
    }

    private fun getCriteriaCategoryData(
        availableCriteria: AvailableSearchCriteria,
        selectedCategories: List<PositionCategory>
    ): List<CriteriaCategoryData> {
        // A mutable copy, because each matched subcategory is removed once assigned. With selected
        // [A] and categories X [A, B] and Y [A], X gets [A] and Y gets [], since Y's containsAny
        // check runs on the shrunken list.
        val profilePositionCategories = selectedCategories.toMutableList()
        return availableCriteria.positionCategories.map {
            CriteriaCategoryData(
                positionCategory = it,
                selectedSubCategories = calculateSelectedCategories(
                    it.subCategories.containsAny(profilePositionCategories),
                    it,
                    profilePositionCategories
                )
            )
        }
    }

    private fun calculateSelectedCategories(
        containsSelectedCategory: Boolean,
        availableCategory: PositionCategory,
        profilePositionCategories: MutableList<PositionCategory>
    ): List<PositionCategory> {
        val selectedCategories = mutableListOf<PositionCategory>()
        // When no subcategory of this category is still unassigned, the loop is skipped and an
        // empty list is returned.
        if (containsSelectedCategory) {
            availableCategory.subCategories.forEach {
                if (profilePositionCategories.contains(it)) {
                    selectedCategories.add(it)
                    profilePositionCategories.remove(it)
                }
            }
        }
        return selectedCategories
    }

    fun updateProfilePositionCategories() {
        _categoryLD.value?.run {
            // Flattens the selections in category order into one list for comparison and saving.
            val newPositionCategories = this.flatMapTo(mutableListOf()) { criteria ->
                criteria.selectedSubCategories
            }

            // Only a difference triggers a repository call; otherwise success with the current
            // profile is posted at once.
            if (newPositionCategories.isDifferentTo(currentProfile.searchCriteria.positionCategories)) {
                launch {
                    // Loading is posted first so an observer can show progress before the save
                    // finishes.
                    _updateFinished.postValue(Event(Result.Loading))

                    val criteriaToUpdate = currentProfile.searchCriteria.copy(positionCategories = newPositionCategories)
                    val profileResult = profileRepository.setSearchCriteria(criteriaToUpdate)

                    if (profileResult is Result.Success) {
                        // Keeps the saved profile so the next comparison and the tracked screen
                        // name reflect it.
                        currentProfile = profileResult.data
                        _updateFinished.postValue(Event(profileResult))

                        trackContractUpdatedSuccessfully()
                    }

                    // Any result that is neither Success nor Error posts nothing after Loading.
                    if (profileResult is Result.Error) {
                        _updateFinished.postValue(Event(profileResult))
                    }
                }
            } else {
                _updateFinished.postValue(
                    Event(Result.Success(currentProfile))
                )
            }
        }
    }

    /**
     * The legacy builder may return null, in which case only the Rudderstack event is sent.
     */
    private fun trackContractUpdatedSuccessfully() {
        ProfileActionEvents.SearchCriteriaAddedBuilder()
            .setContext(trackingContext)
            .setCriteriaName(TRACK_CRITERIA_VALUE)
            .build()?.run { analytics.track(this) }

        tracking.track(
            TrackingEvent.searchCriteriaAdded(
                criteriaName = TRACK_CRITERIA_VALUE,
                referrer = trackingContext,
                eventScreen = getScreenName()
            )
        )
    }

    fun updateCriteriaCategoryData(criteriaCategoryData: CriteriaCategoryData) {
        // Replaces only the entry whose category id matches and keeps the others; if no list is
        // loaded yet, null is posted.
        _categoryLD.postValue(_categoryLD.value?.map {
            if (it.positionCategory.id == criteriaCategoryData.positionCategory.id) {
                criteriaCategoryData
            } else {
                it
            }
        })
    }

    private fun checkIfUserCanValidate() {
        // Recomputed on each change of the category list; a null list yields false, and true needs
        // at least one category with a selected subcategory.
        _shouldDisplayNextButton = _categoryLD.map {
            val newPositionCategories = it.orEmpty()
                .filter { it.selectedSubCategories.isNotNullNorEmpty() }

            // An unchanged selection may go on: updateProfilePositionCategories then skips the call.
            Event(newPositionCategories.isNotEmpty())
        }
    }
}
