/*
 * Drives the job search screen through two search paths that live as long as this object. On the
 * repository path, pages arrive through observeSearchResult; each page is kept as
 * currentSearchPage, turned into SearchItem rows by getSearchItemModelList and posted to
 * searchItemsLD, and later pages are appended to it. On the Algolia path, a HitsSearcher, a
 * Paginator, a search box, stats and a category facet list share one FilterState through the
 * ConnectionHandler, and updateAlgoliaCCFilters narrows that state to the profile's school and
 * courses. getProfile feeds a StateFlow that observeProfile combines with the available filters,
 * so the selected filters are rebuilt from the profile and the search is reloaded. Save, unsave,
 * seen, click and criteria actions go to the repositories and are reported both to the legacy
 * analytics and to the Rudderstack client.
 */
package com.zenterel.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import com.algolia.instantsearch.android.paging3.Paginator
import com.algolia.instantsearch.android.paging3.filterstate.connectPaginator as connectFilterStatePaginator
import com.algolia.instantsearch.android.paging3.searchbox.connectPaginator
import com.algolia.instantsearch.core.connection.ConnectionHandler
import com.algolia.instantsearch.core.selectable.list.SelectionMode
import com.algolia.instantsearch.filter.facet.FacetListConnector
import com.algolia.instantsearch.filter.state.FilterGroupID
import com.algolia.instantsearch.filter.state.FilterOperator
import com.algolia.instantsearch.filter.state.FilterState
import com.algolia.instantsearch.searchbox.SearchBoxConnector
import com.algolia.instantsearch.searcher.connectFilterState
import com.algolia.instantsearch.searcher.hits.HitsSearcher
import com.algolia.instantsearch.stats.StatsConnector
import com.algolia.search.client.ClientSearch
import com.algolia.search.configuration.ConfigurationSearch
import com.algolia.search.configuration.RetryableHost
import com.algolia.search.helper.deserialize
import com.algolia.search.logging.LogLevel
import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID
import com.algolia.search.model.Attribute
import com.algolia.search.model.IndexName
import com.algolia.search.model.filter.Filter
import com.algolia.search.model.response.ResponseSearch
import com.zenterel.abtesting.ABTestingType
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.events.jobClicked
import com.zenterel.analytics.events.jobDisplay
import com.zenterel.analytics.events.jobSaved
import com.zenterel.analytics.events.searchCriteriaAdded
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.HomeActionEvents
import com.zenterel.analytics.legacy.events.ProfileActionEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.BaseViewModel
import com.zenterel.core.entities.filter.SearchFilter
import com.zenterel.core.entities.filter.SelectedFilters
import com.zenterel.core.entities.filter.StartDate
import com.zenterel.core.entities.filter.hasSearchCriteriaFilled
import com.zenterel.core.entities.filter.toContractType
import com.zenterel.core.entities.job.JobAd
import com.zenterel.core.entities.job.JobAdDetailed
import com.zenterel.core.entities.job.JobStatus
import com.zenterel.core.entities.job.SearchAdPage
import com.zenterel.core.entities.profile.PositionCategory
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.SearchCriteria
import com.zenterel.core.entities.profile.hasNotSearchCriteria
import com.zenterel.core.entities.profile.toContractFilter
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.DateUtils
import com.zenterel.core.utils.Event
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.corenetwork.LocalBackend
import com.zenterel.jobdetails.addetailed.DataTrackingManager
import com.zenterel.network.repository.home.HomeRepository
import com.zenterel.network.repository.login.ErrorTechnical
import com.zenterel.network.repository.search.SearchRepository
import com.zenterel.search.adapter.EmptyListSearchItem
import com.zenterel.search.adapter.JobSearchItem
import com.zenterel.search.adapter.JobSearchItemAlgolia
import com.zenterel.search.adapter.LoaderSearchItem
import com.zenterel.search.adapter.SaveCriteriaItem
import com.zenterel.search.adapter.SearchItem
import com.zenterel.search.adapter.SizeSearchItem
import com.zenterel.search.adapter.toSearchItem
import com.zenterel.search.adapter.toTrackInfo
import com.zenterel.search.filter.sort.SortItem
import io.ktor.client.engine.okhttp.OkHttp
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.format.TextStyle
import utils.CoroutineContextProvider
import utils.ICoroutineContextProvider

/**
 * dateUtils and contextProvider have defaults. Passing other values changes how start dates are
 * read and which dispatchers the withContext calls below switch to.
 */
class SearchViewModel(
    private val searchRepository: SearchRepository,
    private val profileRepository: ProfileRepository,
    private val homeRepository: HomeRepository,
    private val analytics: AnalyticsType,
    private val dateUtils: DateUtils = DateUtils,
    private val tracking: RudderstackClientType,
    private val abTesting: ABTestingType,
    contextProvider: ICoroutineContextProvider = CoroutineContextProvider
) : BaseViewModel(contextProvider) {
    /**
     * These names are passed as jobTitle to BaseViewModel.launch. updateSearchAdList and sortBy
     * both use updateSearchAdListJob.
     */
    private val updateSearchAdListJob = "updateSearchAdListJob"
    private val updateSelectedFilterJob = "updateSelectedFilter"
    private val getJobAdDetailedJob = "getJobAdDetailed"

    /**
     * Last keyword the search used or was given. It stays null until updateSearchAdList or
     * updateSearchKeyword runs. It is reused by sortBy, by next-page loads and by the size
     * header's isActivated flag, so it must be set before those calls to keep the same query.
     */
    private var cacheSearchKeyWord: String? = null
    /**
     * Only "time" has its own meaning here. It maps to MostRecentSort and setSortType(true); every
     * other id, this default included, maps to RelevantSort and setSortType(false).
     */
    private var _currentSortId = "relevance"
    val currentSortId: String
        get() = _currentSortId

    // Any failure while loading a search page is shown as a technical error
    private val searchPageHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
        _searchItemsLD.postValue(ErrorTechnical)
    }

    private val saveJob = "saveJob"
    /**
     * Ids of saved jobs, replaced as a whole on every emission of observeSavedChannel.
     * onSaveItemClicked reads it to choose between save and unsave, and getSearchJobAdFromId reads
     * it to mark a job as saved.
     */
    private val _savedItemsList = MutableLiveData<List<String>>()
    val savedItemsList: LiveData<List<String>> by lazy {
        _savedItemsList
    }

    /**
     * State of the save-criteria card. It becomes SaveCriteriaNotRegister when the card is
     * inserted into the list. It becomes SaveCriteriaRegistered as soon as saveSearchCriteria
     * starts, and goes back to SaveCriteriaNotRegister if the save returns an error.
     */
    private val _searchCriteriaCardLD = MutableLiveData<SaveCriteriaItem>()
    val searchCriteriaCardLD: LiveData<SaveCriteriaItem> by lazy {
        _searchCriteriaCardLD
    }

    /**
     * Each load posts Loading and then the result. Both are wrapped in Event, so the screen can
     * handle each one once.
     */
    private val _jobAdDetailedLD = MutableLiveData<Event<Result<JobAdDetailed>>>()
    val jobAdDetailedLD: LiveData<Event<Result<JobAdDetailed>>> by lazy {
        _jobAdDetailedLD
    }

    /**
     * Starts at null, and profileFlow filters the null out. The combine in observeProfile
     * therefore waits for the first getProfile result.
     */
    private val _profileFlow =
        MutableStateFlow<Result<Profile>?>(null)

    private val _profileSuccess: MutableLiveData<Profile> = MutableLiveData()
    val profileSuccess: LiveData<Profile> by lazy {
        _profileSuccess
    }

    private val sdf: SimpleDateFormat by lazy {
        SimpleDateFormat(DateUtils.DATE_FORMAT_PATTERN_GMT, locale)
    }

    companion object {
        /**
         * Facet value put into both facet sets below before any profile id is added, so neither
         * group starts empty.
         */
        private const val GENERAL_FACET_ATTRIBUTE = "00000000-0000-0000-0000-000000000000"
        private const val OCTOBER_INDEX = 9
        const val EMPTY_SEARCH = ""
        /**
         * Key of the ASAP StartDate that getStartDateFromTS builds. isStartDateASAP turns this key
         * back into a formatted date before criteria are saved.
         */
        private const val ASAP_KEY = "0"
        /**
         * Both tracking contexts hold the same value. The seen events use the first one; the
         * saved, unsaved, clicked and criteria events use the second.
         */
        const val TRACK_JOB_SEEN_CONTEXT = "search"
        const val TRACK_JOB_CONTEXT = "search"
        private const val TRACK_JOB_SAVED_ACTION = "button"
        private const val NOT_PREFILTERED_SEARCH_VARIANT = "not_prefiltered"
    }

    /**
     * Ids already passed to trackJobSeen. Nothing in this class clears it, so each id is reported
     * at most once while the ViewModel lives.
     */
    private val jobListSeen = ArrayList<String>()

    var is24Hour: Boolean = true
    /**
     * Page that is shown now, with every job loaded so far. Only observeSearchAdList and
     * getNextPageSearchAd replace it. getNextPageSearchAd compares it by reference to drop results
     * that arrive after a newer page.
     */
    private var currentSearchPage: SearchAdPage? = null
    /**
     * Set back to 0 whenever the keyword or the sort changes. Otherwise it keeps whatever value
     * the screen stored.
     */
    var scrollPosition: Int? = null
    /**
     * Used as the visible name of the ASAP StartDate. It is EMPTY_SEARCH until someone assigns it.
     */
    var asap: String = EMPTY_SEARCH

    var schoolLogoUri: String? = null
        private set
    /**
     * Set on every successful profile result. It decides whether getProfile loads again, gives the
     * school used to build job rows, and must be non-null for saveSearchCriteria and the
     * save-criteria card.
     */
    private var profile: Profile? = null

    private var isVariantEnable: Boolean = false

    /**
     * Both this and sdf are lazy, so sdf can use locale even though locale is declared after it.
     * Neither is read during construction.
     */
    private val locale: Locale by lazy {
        Locale.getDefault()
    }

    /**
     * Skips the initial null, so collectors see only real results.
     */
    private val profileFlow
        get() = _profileFlow.filterNotNull()

    private val getProfileJob = "getProfileJob"
    private val getSearchResultJob = "getSearchResult"
    private val getNextPageSearchResultJob = "getNextPageSearchResult"
    private val getSelectedFiltersJob = "getSelectedFilterJob"
    private val saveSearchCriteriaJob = "saveSearchCriteriaJob"

    /**
     * Empty until a profile result arrives. It is sent with every repository search call and with
     * the tracking info, so searches launched earlier go out with the empty value.
     */
    var schoolUuid: String = ""
        private set
    /**
     * The profile's school id, followed by its main career center id when there is one. It holds
     * one or two entries once a profile is loaded.
     */
    private var schoolIds: List<String> = ArrayList()

    val hasUnseenJobs: Boolean
        get() = profileRepository.hasNewJobSavedAndUnseen

    /**
     * Main list state for the screen. Code on the main thread writes it with value; launched work
     * writes it with postValue.
     */
    private val _searchItemsLD: MutableLiveData<Result<List<SearchItem>>> = MutableLiveData()
    val searchItemsLD: LiveData<Result<List<SearchItem>>> by lazy {
        _searchItemsLD
    }

    /**
     * Copy of the repository's selected filters, set by observeSelectedFilters. saveSearchCriteria
     * and the save-criteria check in getSearchItemModelList read it.
     */
    private val _selectedFilters: MutableLiveData<SelectedFilters> = MutableLiveData<SelectedFilters>()
    val selectedFilters: LiveData<SelectedFilters> by lazy {
        _selectedFilters
    }

    private val _searchKeywordLD: MutableLiveData<String> = MutableLiveData()
    val searchKeywordLD: LiveData<String> by lazy {
        _searchKeywordLD
    }

    /**
     * LocalBackend's interceptor is added to the OkHttp engine only when it returns one. onCleared
     * closes both the client and its engine.
     */
    private val client = ClientSearch(
        ConfigurationSearch(
            applicationID = ApplicationID("YOUR_ALGOLIA_APP_ID"),
            apiKey = APIKey("YOUR_ALGOLIA_SEARCH_API_KEY"),
            logLevel = LogLevel.All,
            hosts = listOf(RetryableHost("search.example")),
            engine = OkHttp.create { LocalBackend.interceptor()?.let { addInterceptor(it) } }
        )
    )

    val searcher: HitsSearcher = HitsSearcher(
        client = client,
        indexName = IndexName("job_ads_search")
    )

    /**
     * Loads pages of 20 hits with no placeholders, and deserializes each hit into a
     * JobSearchItemAlgolia.
     */
    val paginator: Paginator<JobSearchItemAlgolia> = Paginator(
        searcher = searcher,
        pagingConfig = PagingConfig(pageSize = 20, enablePlaceholders = false),
        transformer = { hit -> hit.deserialize(JobSearchItemAlgolia.serializer()) },
    )

    /**
     * With searchOnQueryUpdate set to false, the query is sent when it is submitted, not on every
     * text change.
     */
    val searchBox: SearchBoxConnector<ResponseSearch> =
        SearchBoxConnector(searcher = searcher, searchOnQueryUpdate = false)
    private val stats: StatsConnector = StatsConnector(searcher = searcher)
    /**
     * Shared by the searcher, the facet list and the paginator through the connections made in
     * init. A change here changes the query and refreshes paging.
     */
    private val filterState = FilterState()
    /**
     * Filters inside one Or group match if any of them matches. FilterState joins separate groups
     * with And, so a hit must match both the school group and the curriculum group.
     */
    private val filterGroupSchool = FilterGroupID("SchoolIDs", FilterOperator.Or)
    private val filterGroupCurriculum = FilterGroupID("CurriculumIDs", FilterOperator.Or)
    private val schoolIdAttribute = Attribute("school_uuids")
    private val curriculumIdAttribute = Attribute("curriculum_uuids")
    /**
     * Both sets only grow, so ids from a profile stay after another profile is applied. Since they
     * are sets, adding an id twice has no effect.
     */
    val filtersSchool: MutableSet<Filter.Facet> =
        mutableSetOf(Filter.Facet(schoolIdAttribute, GENERAL_FACET_ATTRIBUTE))
    val filtersCurriculum: MutableSet<Filter.Facet> =
        mutableSetOf(Filter.Facet(curriculumIdAttribute, GENERAL_FACET_ATTRIBUTE))

    /**
     * Single selection on the categories attribute: choosing a category replaces the one chosen
     * before.
     */
    val facetList: FacetListConnector = FacetListConnector(
        searcher = searcher,
        filterState = filterState,
        attribute = Attribute("categories"),
        selectionMode = SelectionMode.Single
    )
    /**
     * Connects the three connectors when it is created. init adds the paginator and filter-state
     * connections, and onCleared clears all of them.
     */
    val connection = ConnectionHandler(searchBox, stats, facetList)

    /**
     * This block sits after every property. Kotlin runs initializers in the order they are
     * written, so the collectors and connections started here see fields that are already set.
     * Moved higher, it would read fields that are still null.
     */
    init {
        observeSearchAdList()
        observeProfile()
        observeSavedJobs()
        observeSelectedFilters()
        // A new query from the search box invalidates the loaded pages.
        connection += searchBox.connectPaginator(paginator)
        // Puts the current filters into every request the searcher sends.
        connection += searcher.connectFilterState(filterState)
        // A filter change refreshes the pages, as a query change does.
        connection += filterState.connectFilterStatePaginator(paginator)
    }

    override fun onCleared() {
        super.onCleared()
        // Connections are cleared before the client is closed, so no connector sends a request
        // through a closed client.
        connection.clear()
        client.close()
        client.engine?.close()
    }

    /**
     * Adds the profile's school uuid, its main career center id and each course id to the facet
     * sets, then pushes both sets into FilterState inside one notify block, so listeners are told
     * once. Example: school s1, career center c1 and courses a and b give the school group
     * {general, s1, c1} and the curriculum group {general, a, b}.
     */
    fun updateAlgoliaCCFilters(profile: Profile){
        profile.school?.uuid?.let {
            filtersSchool.add(Filter.Facet(schoolIdAttribute, it))
        }
        profile.school?.mainCareerCenter?.let {
            filtersSchool.add(Filter.Facet(schoolIdAttribute, it.id))
        }
        profile.courses?.forEach { course ->
            filtersCurriculum.add(Filter.Facet(curriculumIdAttribute, course.id))
        }
        filterState.notify {
            add(filterGroupSchool, *filtersSchool.toTypedArray())
            add(filterGroupCurriculum, *filtersCurriculum.toTypedArray())
        }
    }

    /**
     * Each emission replaces the saved ids on the main thread. The current page, if any, is then
     * posted again as a new Success, so the list is published again after every change of saved
     * ids.
     */
    private fun observeSavedJobs() {
        launch(
            jobTitle = "savedJob"
        ) {
            searchRepository.observeSavedChannel().collect {
                withContext(contextProvider.main) {
                    _savedItemsList.value = it.toList()
                    val searchAdPage = currentSearchPage
                    if (searchAdPage != null)
                        _searchItemsLD.value = Result.Success(getSearchItemModelList(searchAdPage))
                }
            }

        }
    }

    fun checkForNewSavedItems() {
        searchRepository.refreshSavedList()
    }

    /**
     * Does nothing once both the profile and a page are present. Otherwise it puts a fresh profile
     * result into the StateFlow and asks the repository for the filters; observeProfile reacts to
     * both. The StateFlow does not emit a result equal to the one it already holds.
     */
    fun getProfile() {
        if (profile == null || currentSearchPage == null) {
            launch {
                _profileFlow.emit(profileRepository.getProfile())
                searchRepository.getFilters()
            }
        }
    }

    /**
     * Maps each repository result on the main thread. Success stores the page and posts its rows,
     * Error is posted as ErrorTechnical, and Loading is passed on as it is. init calls this once.
     */
    fun observeSearchAdList() {
        launch(
            jobTitle = getSearchResultJob,
            handler = searchPageHandler
        ) {
            searchRepository.observeSearchResult().collect{ result ->
                withContext(contextProvider.main) {
                    when (result) {
                        is Result.Success -> {
                            currentSearchPage = result.data
                            _searchItemsLD.value = Result.Success(
                                getSearchItemModelList(
                                    result.data
                                )
                            )
                        }
                        is Result.Error -> {
                            _searchItemsLD.value = ErrorTechnical
                        }
                        Result.Loading -> {
                            _searchItemsLD.value = Result.Loading
                        }
                    }
                }
            }
        }
    }

    private fun observeProfile() {
        launch(
            jobTitle = getProfileJob
        ) {
            // combine emits only after both flows have emitted once, then again each time either
            // one changes. A new filter result therefore runs the profile steps again with the
            // last profile.
            profileFlow.combine(
                searchRepository.observeAvailableFilters()
            ) { profileResult, availableSearchFilters ->
                profileResult to availableSearchFilters
            }.collect { (result, availableSearchFilters) ->
                withContext(contextProvider.main) {
                    when (result) {
                        is Result.Success -> {
                            val profile = result.data
                            // The local profile hides the property, so the property is set here on
                            // purpose. The Loading branch below reads the property.
                            this@SearchViewModel.profile = profile
                            _profileSuccess.value = profile
                            schoolLogoUri = profile.school?.logoUrl
                            schoolUuid = profile.school.uuid
                            schoolIds = listOfNotNull(profile.school.id, profile.school.mainCareerCenter?.id)
                            // Selected filters are rebuilt only when the available filters loaded.
                            // That step reloads the search itself once it finishes.
                            if (availableSearchFilters is Result.Success) updateSelectedFiltersWithProfile(
                                profile,
                                availableSearchFilters.data
                            )
                            // Reloads here only if a keyword was already posted and the list is
                            // stuck: Loading, Error, or a Success whose first row is
                            // EmptyListSearchItem. For example, a search that ran before the
                            // profile existed and came back empty is run again now that schoolUuid
                            // is set. A list that already holds jobs is kept.
                            if (searchKeywordLD.value != null && (_searchItemsLD.value is Result.Loading || _searchItemsLD.value is Result.Error || ( searchItemsLD.value is Result.Success && (searchItemsLD.value as Result.Success).data.firstOrNull() is EmptyListSearchItem))) {
                                updateSearchAdList(cacheSearchKeyWord.orEmpty())
                            }
                        }
                        // Shows loading only when a profile is already known. On the first load
                        // the list state is left as it is.
                        Result.Loading -> {
                            if (profile != null) {
                                _searchItemsLD.value = Result.Loading
                            }
                        }
                        is Result.Error -> {
                            _searchItemsLD.value = ErrorTechnical
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps selectedFilters equal to the repository's selection, always set on the main thread.
     */
    private fun observeSelectedFilters() {
        launch(
            jobTitle = getSelectedFiltersJob
        ) {
            searchRepository.observeSelectedFilters().collect {
                withContext(contextProvider.main) {
                    _selectedFilters.value = it
                }

            }
        }
    }

    /**
     * Turns the profile's search criteria into a filter selection and sends it to the repository.
     * The work runs on the default dispatcher, and the search is then reloaded on the main thread.
     */
    private fun updateSelectedFiltersWithProfile(
        profile: Profile,
        availableFilters: SearchFilter
    ) {
        launch(
            jobTitle = updateSelectedFilterJob
        )
        {
            withContext(contextProvider.default) {
                // Filled in place by computePositionFiltersFromProfile.
                val selectedPositionCategories = emptyList<PositionCategory>().toMutableList()
                val selectedStartDates = emptyList<StartDate>().toMutableList()
                // Exactly one start date is selected: a future month from the profile, or ASAP.
                val selectedStartDate: StartDate =
                    getStartDateFromTS(profile.searchCriteria.startDate)
                selectedStartDates.add(selectedStartDate)
                val selectedContractTypes = profile.toContractFilter()
                val selectedLocations = profile.searchCriteria.locations.toMutableList()
                computePositionFiltersFromProfile(
                    selectedPositionCategories,
                    availableFilters,
                    profile.searchCriteria.positionCategories
                )
                // The repository keeps the other filters (isXsell included); the search runs on the
                // new selection with the cached keyword, or none.
                searchRepository.updateSelectedFiltersWithProfile(
                    selectedPositionCategories, selectedContractTypes, selectedLocations, schoolUuid, profile.courses.map { it.id }
                )
                // Start dates are sent in a separate call, after the other filters.
                searchRepository.updateSelectedStartDates(selectedStartDates)
                // Switches to main because updateSearchAdList compares and sets the keyword and
                // scroll fields that the main thread also uses.
                withContext(contextProvider.main) {
                    updateSearchAdList(cacheSearchKeyWord.orEmpty())
                }
            }
        }
    }

    /**
     * Keeps the structure of the available filters but only the subcategories the profile lists. A
     * category is added only if at least one of its subcategories is kept. Example: available
     * A{a1, a2} and B{b1} with profile [a2] give [A{a2}]. contains uses equals, so a subcategory
     * matches only when the profile holds an equal object.
     */
    private fun computePositionFiltersFromProfile(
        selectedPositionCategories: MutableList<PositionCategory>,
        availableFilters: SearchFilter,
        profilePositionCategories: List<PositionCategory>
    ) {
        availableFilters.positionCategories.forEach { availablePositionCategory ->
            val selectedPositionsSubCategories =
                availablePositionCategory.subCategories.filter { positionResult ->
                    profilePositionCategories.contains(positionResult)
                }
            if (selectedPositionsSubCategories.isNotEmpty()) {
                selectedPositionCategories.add(
                    PositionCategory(
                        id = availablePositionCategory.id,
                        name = availablePositionCategory.name,
                        subCategories = selectedPositionsSubCategories
                    )
                )
            }
        }
    }


    /**
     * A null key, or a date that cannot be read as a ZonedDateTime, gives the ASAP entry built
     * from asap and ASAP_KEY.
     */
    private fun getStartDateFromTS(key: String?): StartDate {
        val startDate = key?.let { dateUtils.getZonedDateTime(it) }
        val currentDate = dateUtils.now()
        // A date counts only if it is after now and falls in another month or year. A later day in
        // the current month gives ASAP, and so does any past date.
        return if (startDate != null && startDate.isAfter(currentDate) && (startDate.month != currentDate.month || startDate.year != currentDate.year)) {
            StartDate(
                name = "${
                    startDate.month.getDisplayName(
                        TextStyle.FULL,
                        locale
                    )
                } ${startDate.year}",
                key = "${startDate.year}_${computeMonthValue(startDate.monthValue)}"
            )
        } else StartDate(
            name = asap,
            key = ASAP_KEY
        )
    }

    private fun computeMonthValue(monthValue: Int): String {
        // Pads the month to two digits so keys sort and compare evenly: 3 gives "03", 11 stays
        // "11".
        return if (monthValue in 1..9)
            "0$monthValue"
        else monthValue.toString()

    }

    fun updateSearchAdList(query: String) {
        // A new keyword starts at the top of the list. Running the same keyword again keeps the
        // position.
        if (cacheSearchKeyWord != query) {
            scrollPosition = 0
        }
        cacheSearchKeyWord = query
        // postValue, so this can run from the background work in
        // updateSelectedFiltersWithProfile's caller as well as from the main thread.
        _searchKeywordLD.postValue(query)
        launch(
            jobTitle = updateSearchAdListJob,
            handler = searchPageHandler
        ) {
            _searchItemsLD.postValue(Result.Loading)
            // The result is not returned here. It arrives through observeSearchResult, which
            // replaces currentSearchPage.
            searchRepository.loadSearchAds(query, null, schoolUuid, schoolIds)
        }
    }

    fun sortBy(sortId: String) {
        // Choosing the sort that is already set does nothing.
        if (currentSortId != sortId) {
            updateSortById(sortId)
            scrollPosition = 0
            launch(
                jobTitle = updateSearchAdListJob
            ) {
                // The sort flag must reach the repository before the load, or the load would use
                // the old order.
                searchRepository.setSortType(sortId == "time")
                // Uses the cached keyword, which may be null if no search ran. Unlike
                // updateSearchAdList, no Loading state is posted here and no handler is passed.
                searchRepository.loadSearchAds(cacheSearchKeyWord, null, schoolUuid, schoolIds)
            }
        }
    }


    /**
     * Changes only the id used by the size header and the stale-result check. It does not reload.
     */
    fun updateSortById(sortId: String) {
        _currentSortId = sortId
    }

    /**
     * Returns true when a next-page request was started and false when there is no page or no
     * token. The caller can use false to stop asking for more.
     */
    fun getNextPageSearchAd(): Boolean {
        val searchPage = currentSearchPage
        if (searchPage != null) {
            val token = searchPage.token
            if (!token.isNullOrEmpty()) {
                getNextPageSearchAd(adPage = searchPage, token = token)
                return true
            }
        }
        return false
    }


    /**
     * The keyword and sort are read before the request. When the response is back on the main
     * thread, it is dropped if the page was replaced, or the keyword or sort changed, while the
     * request ran. A late answer can therefore not append jobs to a newer search.
     */
    private fun getNextPageSearchAd(adPage: SearchAdPage, token: String) {
        launch(
            jobTitle = getNextPageSearchResultJob,
            handler = searchPageHandler
        ) {
            val query = cacheSearchKeyWord
            val sortId = currentSortId
            val nextJobListResult = searchRepository.getNextSearchAdPage(query, token, schoolUuid, schoolIds)
            val jobList = adPage.jobList.toMutableList()
            withContext(contextProvider.main) {
                if (currentSearchPage !== adPage || cacheSearchKeyWord != query || currentSortId != sortId) return@withContext
                when (nextJobListResult) {
                    is Result.Success -> {
                        // Appends to the copy of the old jobs taken before the request. Example:
                        // 20 jobs shown plus 20 returned gives a page of 40 jobs with the new
                        // token.
                        jobList.addAll(nextJobListResult.data.jobList)
                        // Token, total size and facets come from the new response. An empty or
                        // null token there removes the loader row, which ends paging.
                        val newPage = SearchAdPage(
                            jobList = jobList,
                            token = nextJobListResult.data.token,
                            totalSize = nextJobListResult.data.totalSize,
                            facets = nextJobListResult.data.facets,
                        )
                        currentSearchPage = newPage
                        _searchItemsLD.value = Result.Success(getSearchItemModelList(newPage))
                    }
                    else -> _searchItemsLD.value = ErrorTechnical
                }
            }
        }
    }


    private fun toSortItem(sortId: String): SortItem {
        return when (sortId) {
            "time" -> SortItem.MostRecentSort(
                isSelected = true
            )
            else -> SortItem.RelevantSort(
                isSelected = true
            )
        }
    }

    private fun getSearchItemModelList(searchAdPage: SearchAdPage): List<SearchItem> {
        val searchItemList = emptyList<SearchItem>().toMutableList()
        when {
            // An empty page gives the single EmptyListSearchItem row, with no size header.
            searchAdPage.jobList.isEmpty() -> {
                searchItemList.add(EmptyListSearchItem)
            }
            // A page with more to load gets a size header, one row per job and a loader row at the
            // end. The loader is what lets the screen ask for the next page.
            searchAdPage.token.isNotNullNorEmpty() -> {
                searchItemList.add(
                    SizeSearchItem(
                        size = searchAdPage.totalSize,
                        isActivated = cacheSearchKeyWord.isNotNullNorEmpty(),
                        sortItem = toSortItem(currentSortId)
                    )
                )
                searchAdPage.jobList.forEach {
                    searchItemList.add(
                        it.toSearchItem(
                            profile?.school
                        )
                    )
                }
                searchItemList.add(LoaderSearchItem)
            }
            else -> {
                // The last page has the same header and job rows but no loader.
                searchItemList.add(
                    SizeSearchItem(
                        size = searchAdPage.totalSize,
                        isActivated = cacheSearchKeyWord.isNotNullNorEmpty(),
                        sortItem = toSortItem(currentSortId)
                    )
                )
                searchAdPage.jobList.forEach {
                    searchItemList.add(
                        it.toSearchItem(
                            profile?.school
                        )
                    )
                }
            }
        }
        // The save-criteria card goes at index 6, after the header and five jobs. Example: a
        // header with 5 jobs is 6 rows, and add(6) appends the card at the end. The single empty
        // row never qualifies.
        if (searchItemList.size > 5) {
            val profileValue = profile
            // The card needs a loaded profile with no saved criteria and a current selection that
            // has criteria filled.
            if (profileValue != null && profileValue.hasNotSearchCriteria() && selectedFilters.value.hasSearchCriteriaFilled()) {
                searchItemList.add(6, SaveCriteriaItem.SaveCriteriaNotRegister)
                // The card state is posted on every rebuild that inserts it, including rebuilds
                // caused by saved-list changes.
                _searchCriteriaCardLD.postValue(SaveCriteriaItem.SaveCriteriaNotRegister)
            }
        }
        return searchItemList
    }

    fun getSearchJobAdFromId(id: String): JobAd? {
        // Looks the job up in currentSearchPage, not in the displayed rows, and returns null if it
        // is absent. A job whose id is in the saved list comes back as a copy with STATUS_SAVED;
        // otherwise its status is kept.
        return currentSearchPage?.jobList?.firstOrNull { it.id == id }?.let { jobAd ->
            val list: List<String>? = savedItemsList.value
            jobAd.copy(
                status = if (list != null && list.contains(id))
                    JobStatus.STATUS_SAVED
                else
                    jobAd.status

            )
        }
    }

    fun getJobAdDetailed(jobAdId: String) {
        launch(
            jobTitle = getJobAdDetailedJob
        ) {
            // Both values are posted, so the observer sees Loading first and then the result.
            _jobAdDetailedLD.postValue(Event(Result.Loading))
            _jobAdDetailedLD.postValue(Event(getJobAdDetailedResult(jobAdId)))
        }
    }

    private suspend fun getJobAdDetailedResult(jobAdId: String): Result<JobAdDetailed> {
        // Every result that is not a Success, Loading included, becomes ErrorTechnical.
        return when (val result = homeRepository.getJobAd(jobAdId)) {
            is Result.Success -> Result.Success(result.data)
            else -> ErrorTechnical
        }
    }

    fun updateSearchKeyword(keyword: String) {
        // Only caches the keyword. Nothing is searched or posted until updateSearchAdList or
        // computeCache runs.
        cacheSearchKeyWord = keyword
    }

    fun computeCache() {
        val keyword = cacheSearchKeyWord
        // Posts the cached keyword again, for example after the screen is recreated. If none was
        // ever set, nothing is posted.
        if (keyword != null) {
            _searchKeywordLD.postValue(keyword)
        }
    }

    fun resetSelectedFilters() {
        // Uses viewModelScope directly, so no jobTitle or error handler applies. The new results
        // arrive through the observers started in init.
        viewModelScope.launch {
            _searchItemsLD.postValue(Result.Loading)
            searchRepository.resetFilters(schoolUuid, schoolIds)
        }
    }


    fun onSaveItemClicked(id: String) {
        launch(
            jobTitle = saveJob
        ) {
            // A job that is already saved gets unsaved on click
            val hasBeenRemoved = withContext(contextProvider.io) {
                // A saved list that was never loaded counts as not saved, so the click saves.
                savedItemsList.value?.contains(id) ?: false
            }
            if (hasBeenRemoved) {
                unSaveJobAd(id)
            } else {
                saveJobAd(id)
            }
        }
    }

    private fun saveJobAd(jobAdId: String) {
        // The job is taken from the displayed rows. If the id is not shown in the current Success
        // list, nothing is sent and nothing is tracked.
        val jobAdItem = getJobAdFromId(jobAdId)
        if (null != jobAdItem) {
            launch(
                jobTitle = "save:$jobAdId"
            ) {
                // Only Error and Success are tracked; any other result leaves all state as it was.
                when (homeRepository.saveJobAd(jobAdItem.id)) {
                    is Result.Error -> {
                        trackJobSaved(false, jobAdItem)
                    }
                    is Result.Success -> {
                        // The unseen counter moves only on success. Both outcomes are tracked, and
                        // any other result is ignored. The saved list follows the cache that
                        // saveJobAd has just updated.
                        searchRepository.refreshSavedList()
                        profileRepository.incrementUnseenSavedJobs()
                        trackJobSaved(true, jobAdItem)

                    }
                    else -> {}
                }
            }
        }
    }

    private fun unSaveJobAd(jobAdId: String) {
        // Same lookup rule as saveJobAd.
        val jobAdItem = getJobAdFromId(jobAdId)
        if (null != jobAdItem) {
            launch(
                jobTitle = "unsave:$jobAdId"
            ) {
                // Unsaving uses dismissJobAd. On success the unseen counter goes down by one,
                // mirroring the increment in saveJobAd.
                when (homeRepository.dismissJobAd(jobAdItem.id)) {
                    is Result.Error -> {
                        trackJobUnSaved(false, jobAdItem)
                    }
                    is Result.Success -> {
                        searchRepository.refreshSavedList()
                        profileRepository.decrementUnseenSavedJobs()
                        trackJobUnSaved(true, jobAdItem)
                    }
                    else -> {}
                }
            }
        }
    }

    private fun getJobAdFromId(id: String): JobSearchItem? {
        // Searches only the current Success rows and returns null for every other state.
        return when (val currentResult = _searchItemsLD.value) {
            is Result.Success ->
                currentResult.data.firstOrNull { it is JobSearchItem && it.id == id }?.let { jobSearchItem -> jobSearchItem as JobSearchItem }
            else -> null
        }
    }

    fun trackJobSeen(jobSeenId: String) {
        // The id is recorded before the lookup. If the job is not among the current rows, it is
        // still marked as seen and will not be reported later.
        if (!jobListSeen.contains(jobSeenId)) {
            jobListSeen.add(jobSeenId)
            when (val currentResult = searchItemsLD.value) {
                is Result.Success -> {
                    val searchItemModel = currentResult.data
                    searchItemModel.firstOrNull { it is JobSearchItem && it.id == jobSeenId }?.let { searchItem ->
                        with(searchItem as JobSearchItem) {
                            // Both trackers receive the same fields; only the event types differ.
                            analytics.track(
                                HomeActionEvents.JobSeen(
                                    context = TRACK_JOB_SEEN_CONTEXT,
                                    isEarlyApplicant = this.isEarlyApplicant,
                                    criteriaMatchingCount = this.matchedCriteria.size,
                                    recoInfo = DataTrackingManager.trackRecoInfo,
                                    contentInfo = toTrackInfo(
                                        schoolId = schoolUuid
                                    )
                                )
                            )
                            tracking.track(
                                TrackingEvent.jobDisplay(
                                    eventScreen = TRACK_JOB_SEEN_CONTEXT,
                                    isEarlyApplicant = this.isEarlyApplicant,
                                    criteriaMatchingCount = this.matchedCriteria.size,
                                    recoInfo = DataTrackingManager.trackRecoInfo,
                                    contentInfo = toTrackInfo(
                                        schoolId = schoolUuid
                                    )
                                )
                            )
                        }
                    }
                }
                else -> {}
            }
        }
    }

    private fun trackJobSaved(success: Boolean, jobAd: JobSearchItem) {
        analytics.track(
            HomeActionEvents.JobSaved(
                success = success,
                jobId = jobAd.id,
                companyName = jobAd.companyName,
                context = TRACK_JOB_CONTEXT,
                action_type = TRACK_JOB_SAVED_ACTION,
                isEarlyApplicant = jobAd.isEarlyApplicant,
                criteriaMatchingCount = jobAd.matchedCriteria.size,
                recoInfo = DataTrackingManager.trackRecoInfo,
                contentInfo = jobAd.toTrackInfo(
                    schoolId = schoolUuid
                )
            )
        )
        // Unlike the legacy event, this one also carries companyId.
        tracking.track(
            TrackingEvent.jobSaved(
                isSuccess = success,
                jobId = jobAd.id,
                companyId = jobAd.companyId,
                companyName = jobAd.companyName,
                eventScreen = TRACK_JOB_CONTEXT,
                actionType = TRACK_JOB_SAVED_ACTION,
                isEarlyApplicant = jobAd.isEarlyApplicant,
                criteriaMatchingCount = jobAd.matchedCriteria.size,
                recoInfo = DataTrackingManager.trackRecoInfo,
                contentInfo = jobAd.toTrackInfo(
                    schoolId = schoolUuid
                )
            )
        )
    }

    private fun trackJobUnSaved(success: Boolean, jobAd: JobSearchItem) {
        // Unsaving is reported only to the legacy analytics, not to the Rudderstack client.
        analytics.track(
            HomeActionEvents.JobUnSaved(
                success = success,
                jobId = jobAd.id,
                companyName = jobAd.companyName,
                context = TRACK_JOB_CONTEXT
            )
        )
    }


    fun trackJobClicked(jobAd: JobAd) {
        with(jobAd) {
            // toTrackInfo is called on the JobAd inside DataTrackingManager's scope, whereas the
            // list events call it on a JobSearchItem.
            analytics.track(
                HomeActionEvents.JobClicked(
                    isEarlyApplicant = isEarlyApplicant,
                    criteriaMatchingCount = matchedCriteria.size,
                    context = TRACK_JOB_CONTEXT,
                    recoInfo = DataTrackingManager.trackRecoInfo,
                    contentInfo = with(DataTrackingManager) { toTrackInfo(schoolUuid) }
                )
            )
            tracking.track(
                TrackingEvent.jobClicked(
                    jobId = jobAd.id,
                    companyId = jobAd.companyId,
                    isEarlyApplicant = isEarlyApplicant,
                    criteriaMatchingCount = matchedCriteria.size,
                    recoInfo = DataTrackingManager.trackRecoInfo,
                    contentInfo = with(DataTrackingManager) { toTrackInfo(schoolUuid) },
                    eventScreen = TRACK_JOB_CONTEXT
                )
            )
        }
    }

    fun saveSearchCriteria() {
        // Does nothing without a current filter selection or a loaded profile.
        selectedFilters.value?.let { selectedFilters ->
            launch(
                jobTitle = saveSearchCriteriaJob
            ) {
                profile?.let { profile ->
                    val positions = emptyList<PositionCategory>().toMutableList()
                    // Flattens the selected categories into their subcategories. The profile keeps
                    // positions as one flat list.
                    selectedFilters.positionCategories.forEach { position ->
                        positions.addAll(position.subCategories)
                    }
                    // startDates must hold at least one entry, because first() throws on an empty
                    // list. Fields that are not listed are copied from the profile's criteria.
                    val searchCriteriaToSend = profile.searchCriteria.copy(
                        startDate = isStartDateASAP(selectedFilters.startDates.first().key),
                        contractTypes = selectedFilters.contractTypes.toContractType(),
                        locations = selectedFilters.locations,
                        positionCategories = positions
                    )
                    // Tracking runs before the save and does not depend on whether it works.
                    trackSearchCriteriaAdded(profile.searchCriteria, searchCriteriaToSend)
                    // The card is shown as registered at once, and set back only if
                    // setSearchCriteria returns Error. Any other result keeps it registered.
                    _searchCriteriaCardLD.postValue(SaveCriteriaItem.SaveCriteriaRegistered)
                    if (profileRepository.setSearchCriteria(searchCriteriaToSend) is Result.Error) _searchCriteriaCardLD.postValue(
                        SaveCriteriaItem.SaveCriteriaNotRegister
                    )
                }
            }
        }
    }

    private fun trackSearchCriteriaAdded(
        oldSearchCriteria: SearchCriteria,
        searchCriteriaToSend: SearchCriteria
    ) {
        // One event is sent per changed field, up to four. Lists are compared with equals, so the
        // same items in another order count as a change. Example: if only the locations differ, a
        // single "location" event is sent.
        trackSearchCriteriaIfChanged(
            oldSearchCriteria.startDate != searchCriteriaToSend.startDate,
            criteriaName = "start_date"
        )
        trackSearchCriteriaIfChanged(
            oldSearchCriteria.positionCategories != searchCriteriaToSend.positionCategories,
            criteriaName = "function_type"
        )
        trackSearchCriteriaIfChanged(
            oldSearchCriteria.contractTypes != searchCriteriaToSend.contractTypes,
            criteriaName = "contract_type"
        )
        trackSearchCriteriaIfChanged(
            oldSearchCriteria.locations != searchCriteriaToSend.locations,
            criteriaName = "location"
        )
    }

    private fun trackSearchCriteriaIfChanged(isChanged: Boolean, criteriaName: String) {
        if (isChanged) {
            // build() may return null; the legacy event is tracked only when it is not.
            ProfileActionEvents.SearchCriteriaAddedBuilder()
                .setContext(TRACK_JOB_CONTEXT)
                .setCriteriaName(criteriaName)
                .build()
                ?.also {
                    analytics.track(it)
                }
            // The Rudderstack event is sent for every changed field, whether or not the legacy
            // event was built.
            tracking.track(
                TrackingEvent.searchCriteriaAdded(
                    criteriaName = criteriaName,
                    eventScreen = TRACK_JOB_CONTEXT,
                    referrer = TRACK_JOB_CONTEXT
                )
            )
        }
    }


    private fun isStartDateASAP(startDate: String): String {
        // Only the ASAP key is turned into a date: the first day of the current month at midnight,
        // formatted with sdf. Any other key, such as "year_MM", is passed on unchanged.
        return if (startDate == ASAP_KEY)
            sdf.format(Calendar.getInstance().clearForServer().time)
        else
            startDate

    }

    /**
     * Mutates and returns the same Calendar. Milliseconds are left as they are, which does not
     * show because the pattern has no fraction. HOUR_OF_DAY is set whatever the display clock.
     */
    private fun Calendar.clearForServer(): Calendar {
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        return this
    }

    fun onSaveSearchCriteriaCardSeen() {
        // Reported only to the legacy analytics.
        analytics.track(ProfileActionEvents.SaveSearchCriteriaDisplay)
    }

    fun registerToUnseenJobs(
        onChange: (Boolean) -> Unit
    ) {
        // The callback is handed to the profile repository, and unregisterToUnseenJobs removes it.
        profileRepository.registerToUnseenJobs(onChange)
    }

    fun unregisterToUnseenJobs() = profileRepository.unregisterToUnseenJobs()

}
