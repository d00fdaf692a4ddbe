/*
 * Manages a profile's location search criteria: on construction it loads the profile and keeps its
 * location list in LiveData, from which next-button visibility is derived. Adding a place fetches
 * its details, rejects places without a country, merges the place into the current list (replacing
 * the location being edited) and uploads the new criteria. Progress is reported through
 * placeApiLiveData events, and deleting works the same way on the edited location. Editing and
 * deleting need getSelectedLocationFromId to have posted a location first, and the tracking calls
 * read the latest place event and the loaded profile, so they follow those steps.
 */
package com.zenterel.profile.criteria.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.events.searchCriteriaAdded
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.legacy.events.ProfileActionEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.profile.Location
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.hasCountry
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.network.repository.googleplace.AutocompletePredictionResult
import com.zenterel.network.usecase.PlaceUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class LocationViewModel(
    private val profileRepository: ProfileRepository,
    private val placeUseCase: PlaceUseCase,
    private val analytics: AnalyticsType,
    private val tracking: RudderstackClientType,
    contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider) {

    /**
     * Progress of an add or delete: LOADING when started, SUCCESS once the list is stored or
     * already present, FAILED on an error or a missing profile, FAILED_NO_COUNTRY when the fetched
     * place has no country.
     */
    enum class PlacesApiEvent {
        LOADING,
        SUCCESS,
        FAILED,
        FAILED_NO_COUNTRY
    }

    /**
     * Assigned from init by shouldDisplayNextButton(); the lazy getter below reads it only on
     * first access, after construction has finished.
     */
    private lateinit var _shouldDisplayNextButton: LiveData<Event<Boolean>>
    private val _profileLiveData = MutableLiveData<Profile>()
    private val _currentLocations = MutableLiveData<List<Location>>()
    val currentLocations: LiveData<List<Location>> by lazy { _currentLocations }
    val shouldDisplayNextButton: LiveData<Event<Boolean>> by lazy { _shouldDisplayNextButton }

    private val _placeApiLiveData = MutableLiveData<Event<PlacesApiEvent>>()
    val placeApiLiveData: LiveData<Event<PlacesApiEvent>> by lazy { _placeApiLiveData }

    private val _autocompleteListLD =
        MutableLiveData<List<AutocompletePredictionResult.AutocompletePrediction>>()
    val autocompleteListLD: LiveData<List<AutocompletePredictionResult.AutocompletePrediction>> by lazy { _autocompleteListLD }

    private val _editSelectedLocationLD = MutableLiveData<Location>()
    val editSelectedLocationLD: LiveData<Location> by lazy { _editSelectedLocationLD }

    /**
     * An uncaught exception in any coroutine started with this handler, including a profile load,
     * is reported as a FAILED place event.
     */
    private val profileHandler = CoroutineExceptionHandler { _, _ ->
        _placeApiLiveData.postValue(Event(PlacesApiEvent.FAILED))
    }

    private var getProfileJob = "getProfile"
    private val placeJob = "place"
    private val trackLocationJob = "trackLocation"
    private val getSelectedLocationJob = "getSelectedLocation"

    /**
     * Sent as context and referrer with the criteria-added events; null is passed through
     * unchanged.
     */
    private var trackingContext: String? = null

    companion object {
        // ⚠️ Do not change these values 👇
        private const val TRACK_CRITERIA_VALUE = "location"

        /**
         * Screen names sent by trackLocationView, depending on whether the loaded profile already
         * has locations.
         */
        private const val TRACK_EMPTY_LIST = "location_default_search_empty"
        private const val TRACK_NOT_EMPTY_LIST = "location_default_search_not_empty"
        // ☝️ Do not change these values
    }

    fun getTrackingContext(): String? {
        return trackingContext
    }

    fun setTrackingContext(trackingContext: String?) {
        this.trackingContext = trackingContext
    }

    init {
        shouldDisplayNextButton()
        getProfile()
    }

    private fun shouldDisplayNextButton() {
        // Re-evaluated on every list post: an empty list gives Event(false), and a list of two
        // locations gives Event(true).
        _shouldDisplayNextButton = _currentLocations.map { Event(it.isNotEmpty()) }
    }

    /**
     * Runs under the getProfileJob title that trackLocationView waits on; it runs at init and
     * again after each successful upload to refresh the cached profile and list.
     */
    fun getProfile() {
        launch(
            jobTitle = getProfileJob,
            handler = profileHandler,
            job = {
                when (val profileResult = profileRepository.getProfile()) {
                    is Result.Success -> {
                        // postValue applies on the main thread later, so .value reads of these two
                        // holders may still return the previous data right after this job ends.
                        _profileLiveData.postValue(profileResult.data)
                        _currentLocations.postValue(profileResult.data.searchCriteria.locations)
                    }
                    else -> {
                        // An empty list keeps the next button hidden. Uploads still report
                        // FAILED because the stored profile is null.
                        _profileLiveData.postValue(null)
                        _currentLocations.postValue(emptyList())
                    }
                }
            }
        )
    }

    /**
     * LOADING and the outcome both go through postValue; when two posts land before the main
     * thread runs, LiveData delivers only the last, so observers may never see LOADING.
     */
    fun getPlaceDetails(placeId: String) {
        _placeApiLiveData.postValue(Event(PlacesApiEvent.LOADING))
        // A place already in the list, matched by googlePlaceId, skips the network and reports
        // SUCCESS directly.
        if (doesCurrentListContainsNewLocation(placeId)) {
            _placeApiLiveData.postValue(Event(PlacesApiEvent.SUCCESS))
        } else {
            launch(
                jobTitle = placeJob,
                job = {
                    val placeDetailsResult = placeUseCase.getPlaceDetails(placeId)
                    when (placeDetailsResult) {
                        is Result.Success -> {
                            if (!placeDetailsResult.data.hasCountry()) {
                                _placeApiLiveData.postValue(Event(PlacesApiEvent.FAILED_NO_COUNTRY))
                            } else {
                                // null means no location list is loaded yet, which becomes FAILED;
                                // otherwise uploadLocationCriteria posts the final outcome.
                                computeLocationList(placeDetailsResult.data, false)?.let {
                                    uploadLocationCriteria(it)
                                    // ☝️ posts success when criteria uploaded successfully
                                } ?: _placeApiLiveData.postValue(Event(PlacesApiEvent.FAILED))
                            }
                        }
                        else -> Unit
                    }
                    if (placeDetailsResult is Result.Error) {
                        // Only an Error result ends the LOADING state here; a Success was handled
                        // above.
                        _placeApiLiveData.postValue(Event(PlacesApiEvent.FAILED))
                    }
                }
            )
        }
    }

    private fun doesCurrentListContainsNewLocation(placeId: String) =
        _currentLocations.value?.any { it.googlePlaceId == placeId } ?: false

    /**
     * Builds a new list from a copy of the current locations, or returns null when none are
     * loaded. Deletion removes the first element equal to newLocation. Addition appends the new
     * location and then drops the location being edited, so an edit is a replacement: with [A, B]
     * loaded, B selected and C added, the list goes [A, B, C] then [A, C], putting C last rather
     * than in B's slot.
     */
    private fun computeLocationList(
        newLocation: Location,
        isDeletion: Boolean
    ): List<Location>? {
        _currentLocations.value?.let { cLocations ->
            return mutableListOf<Location>().apply {
                val currentLocations = cLocations

                addAll(currentLocations)

                if (isDeletion) {
                    remove(newLocation)
                } else {
                    add(newLocation)
                    _editSelectedLocationLD.value?.let { locationToRemove ->
                        if (contains(locationToRemove)) {
                            remove(locationToRemove)
                        }
                    }
                }
            }
        } ?: return null
    }

    /**
     * Launched directly in viewModelScope with profileHandler, so an exception here also ends as
     * FAILED.
     */
    private fun uploadLocationCriteria(newLocationList: List<Location>) {
        viewModelScope.launch(profileHandler) {
            // If the profile is not loaded yet, the upload is dropped and FAILED is posted.
            val profile = _profileLiveData.value ?: run {
                _placeApiLiveData.postValue(Event(PlacesApiEvent.FAILED))
                return@launch
            }
            // Compares against the cached profile's list, not _currentLocations: an unchanged
            // list, such as deleting a location no longer stored, reports SUCCESS without a
            // network call.
            if (profile.searchCriteria.locations == newLocationList) {
                // New list is the same so post success
                _placeApiLiveData.postValue(Event(PlacesApiEvent.SUCCESS))
            } else {
                // New list is different so it has to be sent to the back
                val newSearchCriteria = profile.searchCriteria.copy(locations = newLocationList)
                val searchCriteriaResult = profileRepository.setSearchCriteria(newSearchCriteria)
                if (searchCriteriaResult is Result.Success) {
                    // The refresh runs in its own job, so SUCCESS is posted before the reloaded
                    // profile and list arrive.
                    getProfile()
                    _placeApiLiveData.postValue(Event(PlacesApiEvent.SUCCESS))
                }
                if (searchCriteriaResult is Result.Error) {
                    _placeApiLiveData.postValue(Event(PlacesApiEvent.FAILED))
                }
            }
        }
    }

    /**
     * Acts only on the location posted by getSelectedLocationFromId; with none selected, or no
     * list loaded, it posts FAILED.
     */
    fun deleteLocation() {
        _editSelectedLocationLD.value?.let { locationToRemove ->
            _placeApiLiveData.postValue(Event(PlacesApiEvent.LOADING))
            computeLocationList(locationToRemove, true)?.let {
                uploadLocationCriteria(it)
            } ?: _placeApiLiveData.postValue(Event(PlacesApiEvent.FAILED))
        } ?: _placeApiLiveData.postValue(Event(PlacesApiEvent.FAILED))
    }

    fun getSelectedLocationFromId(id: String) {
        launch(
            jobTitle = getSelectedLocationJob,
            job = {
                when (val profileResult = profileRepository.getProfile()) {
                    is Result.Success -> {
                        // singleOrNull posts null when no location or more than one location has
                        // this id. That clears the selection, so deleteLocation fails and
                        // additions replace nothing. A fresh profile is fetched here rather than
                        // the cached one.
                        _editSelectedLocationLD.postValue(
                            profileResult.data
                                .searchCriteria
                                .locations
                                .filter { it.googlePlaceId == id }
                                .singleOrNull()
                        )
                    }
                    else -> Unit
                }
            }
        )
    }

    fun trackLocationUpdatedSuccessfully() {
        // Events are sent only when the latest dispatched place event is SUCCESS, so this is
        // called after that event is observed; LOADING or FAILED sends nothing.
        if (_placeApiLiveData.value?.peekContent() == PlacesApiEvent.SUCCESS) {
            // ⚠️ Do not change these values 👇
            ProfileActionEvents.SearchCriteriaAddedBuilder()
                .setContext(trackingContext)
                .setCriteriaName(TRACK_CRITERIA_VALUE)
                .build()
                ?.let { analytics.track(it) }
            // The legacy builder may yield null, which skips only the legacy event; this
            // Rudderstack event is still sent.
            tracking.track(
                TrackingEvent.searchCriteriaAdded(
                    criteriaName = TRACK_CRITERIA_VALUE,
                    referrer = trackingContext,
                    eventScreen = "location_default_search"
                )
            )
            // ☝️ Do not change these values
        }
    }

    fun trackLocationView() {
        // Without a getProfileJob entry in jobs nothing is tracked; otherwise the screen view
        // waits for the profile load to end.
        launch(jobTitle = trackLocationJob) {
            jobs[getProfileJob]?.let { profileJob ->
                profileJob.join() // ⚠️ Suspends the current coroutine until the profile job is no longer active.
                if (profileJob.isCompleted) {
                    // A null profile after a failed load and an empty location list both count as
                    // the empty screen.
                    val criteria = _profileLiveData.value?.searchCriteria?.locations
                    if (!criteria.isNullOrEmpty()) {
                        analytics.track(LifecycleEvents.ScreenViewed(TRACK_NOT_EMPTY_LIST))
                        tracking.screen(TRACK_NOT_EMPTY_LIST, contentInfo = TrackContentInfo(contentType = ContentType.Profiles))
                    } else {
                        analytics.track(LifecycleEvents.ScreenViewed(TRACK_EMPTY_LIST))
                        tracking.screen(TRACK_EMPTY_LIST, contentInfo = TrackContentInfo(contentType = ContentType.Profiles))
                    }
                } else {
                    analytics.track(LifecycleEvents.ScreenViewed(TRACK_EMPTY_LIST))
                    tracking.screen(TRACK_EMPTY_LIST, contentInfo = TrackContentInfo(contentType = ContentType.Profiles))
                }
            }
        }
    }
}
