/*
 * Holds the state of a search filter screen and passes the user's choices to SearchRepository. The
 * first profile load does the setup: on success it records the school uuid and ids, publishes the
 * school and starts loadData, which fetches filters and relays search results into LiveData. The
 * easy apply, exclusive offer and partner company toggles go into StateFlows seeded from the
 * repository. Each flow is debounced and written back only when it differs from the repository's
 * current value. Calls that use schoolUuid or schoolIds before a successful profile load send the
 * initial uuid and an empty id list.
 */
package com.zenterel.search.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenterel.abtesting.ABTestingType
import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.School
import com.zenterel.core.entities.filter.SelectedFilters
import com.zenterel.core.entities.job.SearchAdPage
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Result
import com.zenterel.network.repository.login.ErrorTechnical
import com.zenterel.network.repository.search.SearchRepository
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

class FilterViewModel(
    internal val searchRepository: SearchRepository,
    private val profileRepository: ProfileRepository,
    private val analytics: AnalyticsType,
    private val tracking: RudderstackClientType,
    abTesting: ABTestingType,
    contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider) {

    companion object {
        /**
         * The same 300 ms quiet period applies to all three toggle flows.
         */
        private const val DEBOUNCE_EASY_APPLY = 300L

        private const val SCREEN_VIEWED_FILTER = "filters"

        private const val NOT_PREFILTERED_SEARCH_VARIANT = "not_prefiltered"
    }

    private val easyApplyJobFlow = "easyApplyJobFlow"

    private val resetSelectedFiltersJob = "resetSelectedFiltersJob"
    private val loadSearchAdsJob = "loadSearchAds"

    internal val _selectedFilters = MutableLiveData<Result<SelectedFilters>>()
    val selectedFilters: LiveData<Result<SelectedFilters>>
        get() = _selectedFilters

    /**
     * Seeding from the repository means emitting the value already held is dropped by the
     * StateFlow, so no write follows.
     */
    private val easyApplyFlow = MutableStateFlow(searchRepository.easyApply)
    private val exclusiveFlow = MutableStateFlow(searchRepository.exclusiveOffer)
    private val partnerFlow = MutableStateFlow(searchRepository.partnerCompanies)

    internal val _searchResult = MutableLiveData<Result<SearchAdPage>>()
    val searchResult: LiveData<Result<SearchAdPage>>
        get() = _searchResult

    private val _profileFlow = MutableStateFlow<Result<Profile>?>(null)
    private val profileFlow: Flow<Result<Profile>>
        get() = _profileFlow.filterNotNull()

    internal val _schoolLD: MutableLiveData<School> = MutableLiveData()
    val schoolLD: LiveData<School>
        get() = _schoolLD

    val easyApply: Boolean
        get() = searchRepository.easyApply

    private var getFiltersJob = "getfilter"
    private var getSelectedFiltersJob = "getSelectedFilterJob"
    private var getSearchResultJob = "getSearchResultJob"

    private var getProfileJob: String = "getProfile"
    private var observeProfileJob: String = "observeProfile"

    internal var schoolUuid = ""

    /**
     * A set, so repeated profile loads do not add the same id twice. Ids from an earlier school
     * are cleared on each successful profile load.
     */
    internal val schoolIds = mutableSetOf<String>()

    init {
        observeProfile()
        getProfile()
        observeEasyApplyFlow()
        observePartnerExclusiveApplyFlow()
    }

    // Pushes the debounced easy apply toggle to the repository only when it changed
    @FlowPreview
    private fun observeEasyApplyFlow() {
        launch(jobTitle = "easyApplyObserver") {
            // Toggling on, off, on within 300 ms delivers only the final true, which is then
            // compared with the repository's value.
            easyApplyFlow.debounce(DEBOUNCE_EASY_APPLY)
                .collect { easyApplyValue ->
                    if (searchRepository.easyApply != easyApplyValue) {
                        searchRepository.setEasyApply(easyApplyValue, schoolUuid, schoolIds.toList())
                    }
                }
        }
    }

    @FlowPreview
    private fun observePartnerExclusiveApplyFlow() {
        launch(jobTitle = "PartnerExclusiveObserver") {
            // combine emits only once both debounced flows have a value. The StateFlow seeds
            // provide these, so the first pair arrives after 300 ms and matches the repository, so
            // nothing is written.
            exclusiveFlow.debounce(DEBOUNCE_EASY_APPLY)
                .combine(
                    partnerFlow.debounce(DEBOUNCE_EASY_APPLY)
                ) { exclusive, partner -> Pair(exclusive, partner) }
                .collect { pair ->
                    val exclusive = pair.first
                    val partner = pair.second
                    // A change to either flag writes both current values together, so the
                    // repository never receives a half-updated pair.
                    if (searchRepository.exclusiveOffer != exclusive || searchRepository.partnerCompanies != partner) {
                        searchRepository.setPartnerExclusiveFilter(partner, exclusive, schoolUuid, schoolIds.toList())
                    }
                }
        }
    }

    fun getProfile() {
        launch(jobTitle = getProfileJob) {
            // Success and error results both become the flow's latest value, and observeProfile
            // decides what to do with each.
            _profileFlow.emit(profileRepository.getProfile())
        }
    }

    private fun observeProfile() {
        launch(jobTitle = observeProfileJob) {
            // filterNotNull skips the initial null, so nothing happens until the first profile
            // result arrives.
            profileFlow.collect { profileResult ->
                if (profileResult is Result.Success) {
                    // The uuid and ids must be set before loadData, because the repository calls
                    // it triggers read them. For example, school id a with main career center b
                    // gives schoolIds {a, b}.
                    schoolUuid = profileResult.data.school.uuid
                    schoolIds.clear()
                    schoolIds.add(profileResult.data.school.id)
                    profileResult.data.school.mainCareerCenter?.also {
                        schoolIds.add(it.id)
                    }
                    _schoolLD.postValue(profileResult.data.school)
                    // Every successful profile emission reloads the filters and the search
                    // results.
                    loadData()
                }
                if (profileResult is Result.Error) {
                    // Observers of schoolLD receive null, and the search result shows a technical
                    // error instead of staying empty.
                    _schoolLD.postValue(null)
                    _searchResult.postValue(ErrorTechnical)
                }
            }
        }
    }

    fun loadData() {
        // The screen shows loading before the filter fetch starts.
        _selectedFilters.postValue(Result.Loading)
        getSearchFilters()
        observeSearchResult()
        loadSearchResult()
    }

    private fun getSearchFilters() {
        launch(jobTitle = getFiltersJob) {
            // The filters are requested first, and the combine below then reports the selected
            // filters according to the outcome of that load.
            searchRepository.getFilters()
            searchRepository.observeSelectedFilters()
                .combine(searchRepository.observeFilterWithResults()) { selectedFilters, filterResult ->
                    when (filterResult) {
                        is Result.Success -> {
                            // Selected filters pass through only while the filter load is a
                            // success. Error and loading states replace them.
                            Result.Success(selectedFilters)
                        }
                        is Result.Error -> ErrorTechnical
                        is Result.Loading -> Result.Loading
                    }
                }
                .collect {
                    _selectedFilters.postValue(it)
                }
        }
    }

    private fun observeSearchResult() {
        launch(jobTitle = getSearchResultJob) {
            searchRepository.observeSearchResult().collect { searchResult ->
                _searchResult.postValue(searchResult)
            }
        }
    }

    fun screenViewed() {
        // The same screen name goes to both the legacy analytics and the Rudderstack client.
        analytics.track(LifecycleEvents.ScreenViewed(SCREEN_VIEWED_FILTER))
        tracking.screen(screenName = SCREEN_VIEWED_FILTER, contentInfo = TrackContentInfo(contentType = ContentType.JobOffers))
    }

    fun resetSelectedFilters() {
        // Easy apply is cleared through the debounced flow, so its repository write lands about
        // 300 ms after resetFilters has already started.
        setEasyApply(false)
        launch(jobTitle = resetSelectedFiltersJob) {
            searchRepository.resetFilters(schoolUuid, schoolIds.toList())
        }
    }

    fun loadSearchResult() {
        launch(jobTitle = loadSearchAdsJob) {
            // The current school uuid and ids are sent, so results before the first profile load
            // carry no school ids.
            searchRepository.loadSearchAds(schoolUuid = schoolUuid, schoolIds = schoolIds.toList())
        }
    }

    fun setEasyApply(checked: Boolean) {
        launch(jobTitle = easyApplyJobFlow) {
            // Emitting to a StateFlow does not suspend, and a value equal to the current one is
            // dropped.
            easyApplyFlow.emit(checked)
        }
    }

    fun setExclusiveOfferSearch(isExclusive: Boolean) {
        // Goes through the same debounce and comparison as the partner toggle.
        launch(jobTitle = "exclusiveJobFlow") { exclusiveFlow.emit(isExclusive) }
    }

    fun setPartnerCompaniesSearch(isPartnerCompanies: Boolean) {
        launch(jobTitle = "partnerJobFlow") { partnerFlow.emit(isPartnerCompanies) }
    }
}
