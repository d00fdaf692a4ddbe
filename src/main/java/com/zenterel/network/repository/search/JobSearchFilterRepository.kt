/*
 * Holds the job-search filter state: a catalogue of available filters loaded once from a remote
 * source and cached, plus the user's current selection. Each of these is published through a
 * MutableStateFlow. getFilters serves the cache or goes to the network. getUpdatedFilters overlays
 * the facet counts of a search result onto the catalogue. Every update method first replaces
 * selectedFilters with a modified copy and then emits it. Methods that take a callback run it only
 * after that emit.
 */
package com.zenterel.network.repository.search

import com.zenterel.core.entities.filter.AvailableLanguage
import com.zenterel.core.entities.filter.ContractDuration
import com.zenterel.core.entities.filter.ContractFilter
import com.zenterel.core.entities.filter.SearchFilter
import com.zenterel.core.entities.filter.SelectedFilters
import com.zenterel.core.entities.filter.StartDate
import com.zenterel.core.entities.filter.toModel
import com.zenterel.core.entities.job.SearchAdPage
import com.zenterel.core.entities.profile.AvailableStudyLevel
import com.zenterel.core.entities.profile.CompanyBusinessType
import com.zenterel.core.entities.profile.CompanyCategory
import com.zenterel.core.entities.profile.Location
import com.zenterel.core.entities.profile.PositionCategory
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.map

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Implements SearchFilterRepository, with dataSource as its only source of filter definitions.
 */
internal class JobSearchFilterRepository(
    private val dataSource: SearchRemoteDataSource,
) : SearchFilterRepository {

    /**
     * Stays null until a network load succeeds. Failed loads are never stored here, so the next
     * getFilters call tries the network again.
     */
    private var availableSearchFilters: SearchFilter? = null

    /**
     * Assigning this property directly does not emit on selectedFiltersChannel, so observers only
     * learn of changes made through the update methods below.
     */
    override var selectedFilters = SelectedFilters()

    /**
     * These getters read selectedFilters on every access, so they always reflect the latest copy.
     */
    override val easyApply get() = selectedFilters.easyApply
    override val partnerCompanies get() = selectedFilters.partner
    override val exclusiveOffer get() = selectedFilters.exclusive

    /**
     * Seeded with the initial selection. StateFlow drops an emission equal to its current value,
     * so an update that produces an equal SelectedFilters does not notify collectors.
     */
    private val selectedFiltersChannel = MutableStateFlow(selectedFilters)

    /**
     * Starts as null, so observeAvailableFilters emits nothing until getFilters has run at least
     * once.
     */
    private val availableFiltersChannel = MutableStateFlow<Result<SearchFilter>?>(null)
    override fun observeAvailableFilters() = availableFiltersChannel.filterNotNull()

    override fun observeSelectedFilters() = selectedFiltersChannel.filterNotNull()

    override suspend fun getFilters() {
        // Cached filters are re-emitted without hitting the network
        availableSearchFilters?.let {
            // Returning here skips the network entirely once a successful load has been cached.
            availableFiltersChannel.emit(Result.Success(it))
            return
        }
        // A failed load reaches observers only through this emit, because getFiltersFromNetwork
        // emits only on success.
        availableFiltersChannel.emit(getFiltersFromNetwork())
    }

    private suspend fun getFiltersFromNetwork(): Result<SearchFilter> {
        val profileFilters = dataSource.getFilters()
            .map { it.toModel() }
        // Only a Success is cached and emitted. Any other Result is just returned to the caller.
        if (profileFilters is Result.Success) {
            this.availableSearchFilters = profileFilters.data
            availableFiltersChannel.emit(profileFilters)
        }
        return profileFilters
    }

    /**
     * Builds a copy of the cached catalogue in which each option carries the count from the
     * matching facet of the search result. Locations are not merged: they are replaced wholesale
     * by the facet's list.
     */
    override fun getUpdatedFilters(
        availableFilters: Result.Success<SearchFilter>,
        searchResult: Result.Success<SearchAdPage>,
    ) = availableFilters.data.copy(
        positionCategories = addResultToPositionCategory(availableFilters, searchResult),
        companyCategories = addResultToCompanyCategories(availableFilters, searchResult),
        companyBusinessTypes = addResultToBusinessTypes(availableFilters, searchResult),
        contractTypes = addResultToContractTypes(availableFilters, searchResult),
        availableLanguages = addResultToAvailableLanguage(availableFilters, searchResult),
        locations = searchResult.data.facets.locations,
        studyLevels = adResultToStudyLevelTypes(availableFilters, searchResult),
        contractDurations = addResultToContractDurations(availableFilters, searchResult)
    ).let { Result.Success(it) }

    private fun addResultToContractDurations(
        availableFilters: Result.Success<SearchFilter>,
        searchResult: Result.Success<SearchAdPage>,
    ) = availableFilters.data.contractDurations.map {
        // Each duration is looked up by its contractDuration value. A value missing from the facet
        // leaves filterResult null.
        it.copy(
            filterResult = searchResult.data.facets.contractDuration[it.contractDuration]
        )
    }

    private fun adResultToStudyLevelTypes(
        availableFilters: Result.Success<SearchFilter>,
        searchResult: Result.Success<SearchAdPage>,
    ) = availableFilters.data.studyLevels.map {
        // Study levels are matched by id against the studyLevels facet.
        it.copy(filterResult = searchResult.data.facets.studyLevels[it.id])
    }

    private fun addResultToAvailableLanguage(
        availableFilters: Result.Success<SearchFilter>,
        searchResult: Result.Success<SearchAdPage>
    ) = availableFilters.data.availableLanguages.map {
        // Languages are matched by their code against the locales facet, which is the same naming
        // used by the locales field of the selection.
        it.copy(filterResult = searchResult.data.facets.locales[it.code])
    }

    // A parent facet is the sum of its sub-category facets
    private fun addResultToContractTypes(
        availableFilters: Result.Success<SearchFilter>,
        searchResult: Result.Success<SearchAdPage>
    ) = availableFilters.data.contractTypes.map { filter ->
        filter.copy(
            subCategories = filter.subCategories.map { sub ->
                sub.copy(filterResult = searchResult.data.facets.contractTypes[sub.key])
            },
            filterResult = filter.subCategories.sumOf { searchResult.data.facets.contractTypes[it.key] ?: 0 }
        )
    }

    /**
     * Business types form a flat list with no sub-categories, so each one gets its own facet count
     * and nothing is summed.
     */
    private fun addResultToBusinessTypes(
        availableFilters: Result.Success<SearchFilter>,
        searchResult: Result.Success<SearchAdPage>
    ) = availableFilters.data.companyBusinessTypes.map { cat ->
        cat.copy(
            filterResult = searchResult.data.facets.companyBusinessTypes[cat.key]
        )
    }

    /**
     * Sub-categories are looked up by id, and a missing id counts as 0 in the parent's sum. For
     * example, sub-categories 1 and 2 with facets {1: 4, 2: 6} give a parent total of 10. With
     * only {1: 4}, the parent total is 4 and sub-category 2 gets a null count.
     */
    private fun addResultToCompanyCategories(
        availableFilters: Result.Success<SearchFilter>,
        searchResult: Result.Success<SearchAdPage>
    ) = availableFilters.data.companyCategories.map { cat ->
        cat.copy(
            subCategories = cat.subCategories.map { sub ->
                sub.copy(filterResult = searchResult.data.facets.companyCategories[sub.id])
            },
            filterResult = cat.subCategories.sumOf { searchResult.data.facets.companyCategories[it.id] ?: 0 }
        )
    }

    /**
     * Follows the same id lookup and parent summing as the company categories, but reads the
     * positionCategories facet.
     */
    private fun addResultToPositionCategory(
        availableFilters: Result.Success<SearchFilter>,
        searchResult: Result.Success<SearchAdPage>
    ) = availableFilters.data.positionCategories.map { cat ->
        cat.copy(
            subCategories = cat.subCategories.map { sub ->
                sub.copy(filterResult = searchResult.data.facets.positionCategories[sub.id])
            },
            filterResult = cat.subCategories.sumOf { searchResult.data.facets.positionCategories[it.id] ?: 0 }
        )
    }

    /**
     * Applies the fields taken from a profile in a single copy and clears startDates. Fields not
     * named here, such as study level, languages and the easyApply flag, keep their current
     * values.
     */
    override suspend fun updateSelectedFiltersWithProfile(
        categories: List<PositionCategory>,
        contracts: List<ContractFilter>,
        locations: List<Location>,
        schoolUuid: String,
        curriculumIds: List<String>,
    ) {
        selectedFilters = selectedFilters.copy(
            contractTypes = contracts,
            positionCategories = categories,
            locations = locations,
            startDates = listOf(),
            studentSchoolId = schoolUuid,
            curriculumIds = curriculumIds,
        )
        // The emit comes after the assignment, so collectors receive the same object that
        // selectedFilters now holds.
        selectedFiltersChannel.emit(selectedFilters)
    }

    /**
     * Like the other single-field setters below, this replaces one field, keeps the rest of the
     * selection and emits the result.
     */
    override suspend fun updateSelectedContract(contract: List<ContractFilter>) {
        selectedFilters = selectedFilters.copy(contractTypes = contract)
        selectedFiltersChannel.emit(selectedFilters)
    }

    override suspend fun updateSelectedStudyLevels(studyLevels: List<AvailableStudyLevel>) {
        selectedFilters = selectedFilters.copy(studyLevel = studyLevels)
        selectedFiltersChannel.emit(selectedFilters)
    }

    override suspend fun updateSelectedCurriculums(curriculumIds: List<String>) {
        selectedFilters = selectedFilters.copy(curriculumIds = curriculumIds)
        selectedFiltersChannel.emit(selectedFilters)
    }

    override suspend fun updateSelectedJobCategories(categories: List<PositionCategory>) {
        selectedFilters = selectedFilters.copy(positionCategories = categories)
        selectedFiltersChannel.emit(selectedFilters)
    }

    override suspend fun updateSelectedCompanyCategories(categories: List<CompanyCategory>) {
        // Company categories are stored in the companySectors field.
        selectedFilters = selectedFilters.copy(companySectors = categories)
        selectedFiltersChannel.emit(selectedFilters)
    }

    override suspend fun updateSelectedLocations(locations: List<Location>) {
        selectedFilters = selectedFilters.copy(locations = locations)
        selectedFiltersChannel.emit(selectedFilters)
    }

    override suspend fun updateSelectedLanguages(languages: List<AvailableLanguage>) {
        selectedFilters = selectedFilters.copy(locales = languages)
        selectedFiltersChannel.emit(selectedFilters)
    }

    override suspend fun updateSelectedContractDurations(durations: List<ContractDuration>) {
        selectedFilters = selectedFilters.copy(contractDurations = durations)
        selectedFiltersChannel.emit(selectedFilters)
    }

    override suspend fun updateSelectedStartDates(startDates: List<StartDate>) {
        selectedFilters = selectedFilters.copy(startDates = startDates)
        selectedFiltersChannel.emit(selectedFilters)
    }

    override suspend fun updateBusinessTypes(businessType: List<CompanyBusinessType>) {
        selectedFilters = selectedFilters.copy(businessTypes = businessType)
        selectedFiltersChannel.emit(selectedFilters)
    }

    /**
     * Only curriculumIds is carried over. Every other field falls back to the SelectedFilters
     * constructor default.
     */
    override suspend fun onResetFilters(onFilterReset: suspend () -> Unit) {
        // Curriculums survive a reset
        selectedFilters = SelectedFilters(
            curriculumIds = selectedFilters.curriculumIds,
        )
        selectedFiltersChannel.emit(selectedFilters)
        // The callback runs after the emit, so any code it triggers reads the already-reset
        // selection.
        onFilterReset()
    }

    override suspend fun onSetEasyApply(easyApply: Boolean, onEasyApplySet: suspend () -> Unit) {
        // Only the easyApply flag changes. The easyApply getter reads it back from
        // selectedFilters.
        selectedFilters = selectedFilters.copy(easyApply = easyApply)
        selectedFiltersChannel.emit(selectedFilters)
        onEasyApplySet()
    }

    /**
     * This stores the sort choice as a plain boolean in the selection.
     */
    override suspend fun setSortType(sortByTime: Boolean) {
        selectedFilters = selectedFilters.copy(sortByTime = sortByTime)
        selectedFiltersChannel.emit(selectedFilters)
    }

    override suspend fun onSetPartnerExclusiveFilter(
        isPartnerCheck: Boolean,
        isExclusiveCheck: Boolean,
        function: suspend () -> Unit
    ) {
        // Both flags are set in one copy, so collectors see them change together in a single
        // emission.
        selectedFilters = selectedFilters.copy(
            exclusive = isExclusiveCheck,
            partner = isPartnerCheck
        )
        selectedFiltersChannel.emit(selectedFilters)
        // The callback runs only after the new partner and exclusive flags have been emitted.
        function()
    }

}
