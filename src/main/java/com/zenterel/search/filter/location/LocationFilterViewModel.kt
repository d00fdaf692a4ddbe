/*
 * Keeps a list of selected locations, each with its result count, in step with the search
 * repository, and lets the user add a place by its id, edit or delete a selected entry, or roll
 * back to an earlier snapshot. Construction starts collecting the repository's selected filters
 * together with the filter results and republishes them as currentLocations. Adding and deleting
 * build a new list from the current LiveData value and write it back through the repository, whose
 * flow then refreshes the list. Outcomes reach the screen as one-shot events on placeApiLiveData.
 * getSelectedLocationFromId must run first so that deleteLocation and replacement know which entry
 * to drop.
 */
package com.zenterel.search.filter.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.profile.LocationWithResults
import com.zenterel.core.entities.profile.hasCountry
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.network.repository.googleplace.AutocompletePredictionResult
import com.zenterel.network.repository.search.SearchRepository
import com.zenterel.network.usecase.PlaceUseCase

import kotlinx.coroutines.flow.combine

import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class LocationFilterViewModel constructor(
    private val searchRepository: SearchRepository,
    private val placeUseCase: PlaceUseCase,
    private val analytics: AnalyticsType,
    contextCoroutine: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextCoroutine) {

    /**
     * Names passed as jobTitle to launch, one for each kind of operation.
     */
    private val uploadLocationJob = "uploadLocation"
    private val cancelFilterModificationJob = "cancelFilterModification"
    private val onPlaceDetailCompleteJob = "onPlaceDetaileCompleted"
    private val getSelectedFiltersJob = "getSelectedFilters"


    /**
     * Result count per location id, taken from the latest successful filter result and used to
     * attach a count to a newly fetched place.
     */
    private var cachedResults: Map<String, Int> = emptyMap()
    private val _currentLocations: MutableLiveData<List<LocationWithResults>> = MutableLiveData()
    val currentLocations: LiveData<List<LocationWithResults>> by lazy {
        _currentLocations
    }
    private val _placeApiLiveData: MutableLiveData<Event<PlacesApiEvent>> = MutableLiveData()
    val placeApiLiveData: LiveData<Event<PlacesApiEvent>> by lazy { _placeApiLiveData }

    private val _autocompleteListLD = MutableLiveData<List<AutocompletePredictionResult.AutocompletePrediction>>()
    val autocompleteListLD: LiveData<List<AutocompletePredictionResult.AutocompletePrediction>> by lazy {
        _autocompleteListLD
    }

    private val _editSelectedLocationLD = MutableLiveData<LocationWithResults>()
    val editSelectedLocationLD: LiveData<LocationWithResults> by lazy { _editSelectedLocationLD }

    /**
     * Snapshot that cancelFilterModification restores. It is refreshed on each emission until
     * cachedResults first becomes non-empty, and then it stays fixed.
     */
    internal var cachedFilter: List<LocationWithResults> = emptyList()
    internal var init: Boolean = true

    init {
        getSelectedFilters()
    }

    private fun getSelectedFilters() {
        launch(jobTitle = getSelectedFiltersJob) {
            // combine pairs the latest value of each flow. An error keeps the locations without
            // counts. A success attaches each location's count by id, or null when the id has
            // none. Loading and null give a pair of nulls, so that emission changes nothing.
            searchRepository.observeSelectedFilters().combine(
                searchRepository.observeFilterWithResults()
            ) { selectedFilters, result ->
                when (result) {
                    is Result.Error -> {
                        Pair(
                            selectedFilters.locations.map { LocationWithResults.copyLocation(it) },
                            emptyMap<String, Int>()
                        )
                    }
                    is Result.Success -> {
                        Pair(
                            selectedFilters.locations.map {
                                LocationWithResults.copyLocation(it, result.data.locations[it.id])
                            },
                            result.data.locations
                        )
                    }
                    Result.Loading -> Pair(null, null)
                    null -> Pair(null, null)
                }
            }.collect() {
                it?.let {
                    val (locationWithResults, locationsFilterResults) = it
                    locationWithResults?.let {
                        _currentLocations.postValue(it)
                        // The list is checked before cachedResults is replaced below. So the
                        // emission that brings the first non-empty map still updates cachedFilter,
                        // and later ones leave it alone.
                        if (cachedResults.isEmpty()) {
                            cachedFilter = it
                        }
                    }
                    locationsFilterResults?.let {
                        cachedResults = it
                    }
                }
            }
        }
    }

    /**
     * LOADING is set right away. A place already in the list reports SUCCESS without a fetch. A
     * Loading result from the use case posts no further event.
     */
    fun getPlaceDetails(placeId: String) {
        _placeApiLiveData.value = Event(PlacesApiEvent.LOADING)
        if (doesCurrentListContainsNewLocation(placeId)) {
            _placeApiLiveData.value = Event(PlacesApiEvent.SUCCESS)
            return
        }
        launch(jobTitle = onPlaceDetailCompleteJob) {
            val result = placeUseCase.getPlaceDetails(placeId)
            if (result is Result.Success) {
                val location = result.data

                // The count comes from cachedResults, so it is null until a successful filter
                // result has arrived.
                val locationWithNumberOfResults =
                    LocationWithResults.copyLocation(location, cachedResults[location.id])
                val hasCountry = locationWithNumberOfResults.location.hasCountry()

                if (!hasCountry) {
                    _placeApiLiveData.postValue(Event(PlacesApiEvent.FAILED_NO_COUNTRY))
                } else {
                    // The list is null when no current list has been loaded yet, and that case
                    // reports FAILED.
                    val newLocationList = computeLocationList(locationWithNumberOfResults, false)
                    if (newLocationList != null) {
                        uploadLocationFilter(newLocationList)
                    } else {
                        _placeApiLiveData.postValue(Event(PlacesApiEvent.FAILED))
                    }
                }
            }
            if (result is Result.Error) {
                _placeApiLiveData.postValue(Event(PlacesApiEvent.FAILED))
            }
        }
    }

    /**
     * Returns false while no list has been loaded, so the place is always fetched in that case.
     */
    private fun doesCurrentListContainsNewLocation(id: String): Boolean {
        _currentLocations.value?.let {
            return it.any { location -> location.googlePlaceId == id }
        }
        return false
    }

    /**
     * Works on a copy of the current list. Delete mode removes the given entry by equality. Add
     * mode appends it and then removes the entry being edited, so an edit becomes a replacement:
     * with [A, B] and B selected, adding C gives [A, C]. Returns null when no list is loaded.
     */
    private fun computeLocationList(
        locationWithResults: LocationWithResults,
        deleteInitLocation: Boolean
    ): List<LocationWithResults>? {
        _currentLocations.value?.let {
            val newLocationList = ArrayList<LocationWithResults>()
            newLocationList.addAll(it)
            if (deleteInitLocation) {
                newLocationList.remove(locationWithResults)
            } else {
                newLocationList.add(locationWithResults)
                // remove existing edited location while editing
                _editSelectedLocationLD.value?.let { selectedLocation ->
                    if (newLocationList.contains(selectedLocation)) {
                        newLocationList.remove(selectedLocation)
                    }
                }
            }
            return newLocationList
        }
        return null
    }

    /**
     * When the new list equals the current one, nothing is written and no event is posted.
     */
    private fun uploadLocationFilter(newLocationList: List<LocationWithResults>) {
        launch(jobTitle = uploadLocationJob) {
            _currentLocations.value?.let { currentList ->
                if (currentList != newLocationList) {
                    val locations = newLocationList.map { location -> location.location }
                    searchRepository.updateSelectedLocations(locations)
                    _placeApiLiveData.postValue(Event(PlacesApiEvent.SUCCESS))
                }
            }
        }
    }

    /**
     * Writes the snapshot's locations back to the repository. It does nothing while no current
     * list has been loaded.
     */
    fun cancelFilterModification() {
        launch(jobTitle = cancelFilterModificationJob) {
            _currentLocations.value?.let {
                val locationWithResults = cachedFilter.map { currentLocation ->
                    currentLocation.location
                }
                searchRepository.updateSelectedLocations(locationWithResults)
            }
        }
    }

    /**
     * Needs a selection from getSelectedLocationFromId. FAILED is reported when there is no
     * selection or no loaded list.
     */
    fun deleteLocation() {
        _editSelectedLocationLD.value?.let { location ->
            _placeApiLiveData.value = Event(PlacesApiEvent.LOADING)
            val newLocationList = computeLocationList(location, true)
            if (newLocationList != null) {
                uploadLocationFilter(newLocationList)
            } else {
                _placeApiLiveData.value = Event(PlacesApiEvent.FAILED)
            }
        } ?: run {
            _placeApiLiveData.value = Event(PlacesApiEvent.FAILED)
        }
    }

    fun getSelectedLocationFromId(id: String) {
        // singleOrNull gives null for no match or for more than one match, which clears the
        // selection.
        _editSelectedLocationLD.value = _currentLocations.value?.singleOrNull { it.googlePlaceId == id }
    }

    /**
     * Outcomes of add and delete requests, sent wrapped in Event through placeApiLiveData.
     */
    enum class PlacesApiEvent {
        LOADING,
        SUCCESS,
        FAILED,
        FAILED_NO_COUNTRY
    }
}
