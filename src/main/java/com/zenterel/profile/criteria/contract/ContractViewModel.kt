/*
 * Handles the contract-type step of a profile's search criteria: it loads the contract types on
 * offer, then the profile's current selection, lets the user toggle entries, and writes a changed
 * list back through the repository. The constructor starts the load, and its single coroutine
 * posts the available list before it calls getProfile, so the profile and the selection always
 * arrive last. The next-button flag is derived from the selected and available lists. Upload and
 * view tracking read the values that this load posts, and upload reports its progress as one-shot
 * LOADING, SUCCESS or FAILED events.
 */
package com.zenterel.profile.criteria.contract

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.events.searchCriteriaAdded
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.legacy.events.ProfileActionEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.profile.ContractType
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.SearchCriteria
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.combineWith
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import kotlinx.coroutines.CoroutineExceptionHandler
import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class ContractViewModel(
    private val profileRepository: ProfileRepository,
    private val analytics: AnalyticsType,
    private val tracking: RudderstackClientType,
    contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider) {

    // region variables
    private lateinit var _shouldDisplayNextButton: LiveData<Event<Boolean>>
    /**
     * Holds the last loaded profile, or null when loading it failed; upload uses its
     * searchCriteria as the base for the criteria it writes.
     */
    private val _profileLiveData = MutableLiveData<Profile>()

    /**
     * One-shot upload status events; profileHandler also posts FAILED here when the upload
     * coroutine throws.
     */
    private val _uploadContractLiveData = MutableLiveData<Event<ContractApiEvent>>()
    val uploadContractLiveData: LiveData<Event<ContractApiEvent>> by lazy { _uploadContractLiveData }

    /**
     * The user's current selection. It stays null until getProfile posts, so toggles made before
     * then are dropped by onSelectedItemsModified.
     */
    private val _contractSelectedLiveData = MutableLiveData<List<ContractType>>()
    val contractSelectedLiveData: LiveData<List<ContractType>> by lazy { _contractSelectedLiveData }

    /**
     * Types the user may pick from; an empty list when the repository call does not succeed.
     */
    private val _contractAvailableLiveData = MutableLiveData<List<ContractType>>()
    val contractAvailableLiveData: LiveData<List<ContractType>> by lazy { _contractAvailableLiveData }

    /**
     * Lazy so the lateinit field is read only on first access. By then init has assigned it,
     * whereas an eager read here would run before init and throw.
     */
    val shouldDisplayNextButton: LiveData<Event<Boolean>> by lazy { _shouldDisplayNextButton }

    // endregion

    // region errors
    private val profileHandler = CoroutineExceptionHandler { _, error ->
        _uploadContractLiveData.postValue(Event(ContractApiEvent.FAILED))
        error.printStackTrace()
    }

    /**
     * Only logs. An exception in the available-contract load also skips getProfile, so the
     * selection stays null.
     */
    private val handler = CoroutineExceptionHandler { _, error ->
        error.printStackTrace()
    }
    // endregion

    // region JOBS
    private var getProfileJob: String = "getProfile"
    /**
     * Job titles key the coroutines started by launch; trackContractView looks up this one to wait
     * for the loads to finish.
     */
    private val getAvailableContractJob: String = "getAvailableContract"
    private val trackContractJob: String = "trackContract"
    private val uploadContractCriteriaJob = "uploadContractCriteria"
    // endregion

    var trackingContext: String? = null

    init {
        checkIfUserCanValidate()
        getAvailableContractType()
    }

    private fun checkIfUserCanValidate() {
        // The flag is true only when both lists are non-null and non-empty; for example, selected
        // [] with available [A, B] gives false.
        _shouldDisplayNextButton =
            contractSelectedLiveData.combineWith(contractAvailableLiveData) { contracts, availableTypes ->
                Event(contracts.isNotNullNorEmpty() && availableTypes.isNotNullNorEmpty())
            }
    }

    // region api
    @VisibleForTesting
    suspend fun getProfile() {
        // Any result other than Success posts an empty selection and a null profile, and a later
        // upload then reports FAILED.
        when (val profileResult = profileRepository.getProfile()) {
            is Result.Success -> {
                _profileLiveData.postValue(profileResult.data)
                // The selection starts as a copy of the profile's saved contract types. postValue
                // is asynchronous, so value is not updated at once.
                _contractSelectedLiveData.postValue(profileResult.data.searchCriteria.contractTypes.toMutableList())
            }
            else -> {
                _contractSelectedLiveData.postValue(emptyList())
                _profileLiveData.postValue(null)
            }
        }
    }

    fun getAvailableContractType() {
        launch(handler = handler, jobTitle = getAvailableContractJob) {
            val availableContractResult = profileRepository.getAvailableSearchCriteria()
            if (availableContractResult is Result.Success) {
                _contractAvailableLiveData.postValue(availableContractResult.data.contractTypes)
            } else {
                _contractAvailableLiveData.postValue(emptyList())
            }

            // Runs after the available list is posted and inside the same coroutine, so the job
            // under getAvailableContractJob covers both loads.
            getProfile()
        }
    }

    fun onSelectedItemsModified(item: ContractType) {
        // Toggles by key: with selected [A, B], toggling B gives [A] and toggling C gives [A, B,
        // C]. singleOrNull returns null when two entries share a key, and the item is then
        // appended again.
        _contractSelectedLiveData.value?.let {
            val newSelectedList = it.toMutableList()
            val selectedItem = newSelectedList.singleOrNull { selectedItem -> selectedItem.key == item.key }
            if (selectedItem != null) {
                newSelectedList.remove(selectedItem)
            } else {
                newSelectedList.add(item)
            }

            _contractSelectedLiveData.postValue(newSelectedList)
        }
    }

    fun uploadContractCriteriaTriggered() {
        // With a null or empty selection nothing is launched and no event is posted.
        if (_contractSelectedLiveData.value.isNotNullNorEmpty()) {
            uploadContractCriteria()
        }
    }

    private fun uploadContractCriteria() {
        launch(handler = profileHandler, jobTitle = uploadContractCriteriaJob) {
            if (_profileLiveData.value != null) {
                _uploadContractLiveData.postValue(Event(ContractApiEvent.LOADING))

                val criteria = _profileLiveData.value!!.searchCriteria

                // List equality compares element by element in order, so the same types in a
                // different order count as a change and are written. An unchanged selection posts
                // SUCCESS with no repository call and no tracking.
                if (criteria.contractTypes != _contractSelectedLiveData.value!!) {
                    // Copies every other field from the loaded criteria, so only contractTypes
                    // differs from what the profile holds.
                    val searchCriteria = SearchCriteria(
                        abroadOnly = criteria.abroadOnly,
                        startDate = criteria.startDate,
                        companyCategories = criteria.companyCategories,
                        contractDuration = criteria.contractDuration,
                        contractTypes = _contractSelectedLiveData.value!!,
                        experienceLevels = criteria.experienceLevels,
                        locations = criteria.locations,
                        positionCategories = criteria.positionCategories
                    )
                    val result = profileRepository.setSearchCriteria(searchCriteria)

                    // Tracking runs only after a successful write.
                    if (result is Result.Success) {
                        _uploadContractLiveData.postValue(Event(ContractApiEvent.SUCCESS))
                        trackContractUpdatedSuccessfully()
                    }
                    if (result is Result.Error) {
                        _uploadContractLiveData.postValue(Event(ContractApiEvent.FAILED))
                    }

                } else {
                    _uploadContractLiveData.postValue(Event(ContractApiEvent.SUCCESS))
                }
            } else {
                _uploadContractLiveData.postValue(Event(ContractApiEvent.FAILED))
            }
        }
    }
    // endregion

    // region tracking
    fun trackContractView() {
        // Waits for the profile job so the tracked screen reflects the loaded criteria
        launch(jobTitle = trackContractJob) {
            // If no available-contract job was recorded, nothing is tracked at all.
            val job = jobs[getAvailableContractJob] ?: return@launch
            job.join()

            if (job.isCompleted) {
                // Checks the profile's saved contract types, not the current selection. A null
                // profile or an empty list falls through to the empty-screen events below.
                if (_profileLiveData.value?.searchCriteria?.contractTypes?.isNotEmpty() == true) {
                    analytics.track(
                        LifecycleEvents.ScreenViewed(
                            screenName = TRACK_NOT_EMPTY_LIST
                        )
                    )
                    tracking.screen(
                        screenName = TRACK_NOT_EMPTY_LIST,
                        contentInfo = TrackContentInfo(contentType = ContentType.Profiles)
                    )
                    return@launch
                }
            }

            analytics.track(
                LifecycleEvents.ScreenViewed(
                    screenName = TRACK_EMPTY_LIST
                )
            )
            tracking.screen(
                screenName = TRACK_EMPTY_LIST,
                contentInfo = TrackContentInfo(contentType = ContentType.Profiles)
            )
        }
    }

    /**
     * Reports the same criterion to both analytics clients; the legacy event is sent only if the
     * builder returns non-null. trackingContext may be null and is passed as the context and
     * referrer.
     */
    private fun trackContractUpdatedSuccessfully() {
        ProfileActionEvents.SearchCriteriaAddedBuilder()
            .setContext(trackingContext)
            .setCriteriaName(TRACK_CRITERIA_VALUE)
            .build()
            ?.let { analytics.track(it) }
        tracking.track(
            TrackingEvent.searchCriteriaAdded(
                criteriaName = TRACK_CRITERIA_VALUE,
                referrer = trackingContext,
                eventScreen = "contract_type_default_search"
            )
        )
    }
    // endregion

    companion object {
        /**
         * Criterion name sent with every search-criteria-added event.
         */
        private const val TRACK_CRITERIA_VALUE = "contract_type"
        /**
         * Screen name used when the loaded profile has no contract types.
         */
        private const val TRACK_EMPTY_LIST = "contract_type_default_search_empty"
        private const val TRACK_NOT_EMPTY_LIST = "contract_type_default_search_not_empty"
    }

    /**
     * Status values posted in order: LOADING first, then SUCCESS or FAILED.
     */
    enum class ContractApiEvent {
        LOADING, SUCCESS, FAILED
    }
}
