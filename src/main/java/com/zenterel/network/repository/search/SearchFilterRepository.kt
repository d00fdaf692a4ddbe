/*
 * Declares the contract for job-search filter state. The options on offer are exposed as a Flow of
 * Result<SearchFilter>, and the user's choices are kept as a mutable SelectedFilters that can also
 * be observed as a Flow. Each update method replaces the choice for one filter dimension with a
 * whole list. getFilters and the update methods return Unit, so their outcome can only reach
 * callers through the observed flows or the properties.
 */
package com.zenterel.network.repository.search

import com.zenterel.core.entities.filter.AvailableLanguage
import com.zenterel.core.entities.filter.ContractDuration
import com.zenterel.core.entities.filter.ContractFilter
import com.zenterel.core.entities.filter.SearchFilter
import com.zenterel.core.entities.filter.SelectedFilters
import com.zenterel.core.entities.filter.StartDate
import com.zenterel.core.entities.job.SearchAdPage
import com.zenterel.core.entities.profile.AvailableStudyLevel
import com.zenterel.core.entities.profile.CompanyBusinessType
import com.zenterel.core.entities.profile.CompanyCategory
import com.zenterel.core.entities.profile.Location
import com.zenterel.core.entities.profile.PositionCategory
import com.zenterel.core.utils.Result

import kotlinx.coroutines.flow.Flow

interface SearchFilterRepository {
    /**
     * easyApply, exclusiveOffer and partnerCompanies have no setters on this interface; the onSet
     * methods are its only means of changing them.
     */
    val easyApply: Boolean

    val exclusiveOffer: Boolean

    val partnerCompanies: Boolean

    var selectedFilters: SelectedFilters

    fun observeAvailableFilters(): Flow<Result<SearchFilter>>

    fun observeSelectedFilters(): Flow<SelectedFilters>

    /**
     * This method does not suspend and accepts only Success results, so callers must unwrap both
     * the available filters and the search page first.
     */
    fun getUpdatedFilters(availableFilters: Result.Success<SearchFilter>, searchResult: Result.Success<SearchAdPage>): Result.Success<SearchFilter>

    suspend fun getFilters()

    /**
     * These methods take a suspend callback instead of returning a value; the interface itself
     * does not say when the callback runs.
     */
    suspend fun onResetFilters(onFilterReset: suspend () -> Unit)

    suspend fun onSetEasyApply(easyApply: Boolean, onEasyApplySet: suspend () -> Unit)

    suspend fun onSetPartnerExclusiveFilter(isPartnerCheck: Boolean, isExclusiveCheck: Boolean, onSetPartnerExclusiveFilter: suspend () -> Unit)

    suspend fun updateSelectedContract(contract: List<ContractFilter>)

    suspend fun updateSelectedJobCategories(categories: List<PositionCategory>)

    suspend fun updateSelectedLocations(locations: List<Location>)

    /**
     * Sets several dimensions in one call; the school is a single uuid string while curriculums
     * are a list of ids.
     */
    suspend fun updateSelectedFiltersWithProfile(
        categories: List<PositionCategory>,
        contracts: List<ContractFilter>,
        locations: List<Location>,
        schoolUuid: String,
        curriculumIds: List<String>
    )

    suspend fun updateSelectedStartDates(startDates: List<StartDate>)

    suspend fun updateSelectedContractDurations(durations: List<ContractDuration>)

    suspend fun updateSelectedCompanyCategories(categories: List<CompanyCategory>)

    suspend fun updateSelectedLanguages(languages: List<AvailableLanguage>)

    suspend fun updateSelectedStudyLevels(studyLevels: List<AvailableStudyLevel>)

    suspend fun updateBusinessTypes(businessType: List<CompanyBusinessType>)

    suspend fun updateSelectedCurriculums(curriculumIds: List<String>)

    /**
     * True selects sorting by time; the interface does not name the order used for false.
     */
    suspend fun setSortType(sortByTime: Boolean)
}
