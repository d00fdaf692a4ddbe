/*
 * Coroutine block that turns a profile's saved search criteria into selected filters and stores
 * them in the repository. Contract keys are matched against the filter catalogue, and position
 * filters are filled by the view model. Locations, the school uuid and the course ids pass through
 * unchanged. Afterwards, updateSearchAdList is called with an empty string to refresh the ad list.
 */
package com.zenterel.search

import com.zenterel.core.entities.filter.SearchFilter
import com.zenterel.core.entities.profile.PositionCategory
import com.zenterel.core.entities.profile.Profile
import kotlinx.coroutines.CoroutineScope

internal class SelectedFiltersWithProfileUpdater(
    private val profile: Profile,
    private val searchFilter: SearchFilter,
    private val viewModel: SearchViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val keys = mutableListOf<String>()
        profile.searchCriteria.contractTypes
            .forEach { searchContractType ->
                searchContractType.searchKey?.let {
                    keys.add(it)
                }
            }
        // Subcategories from every contract type are flattened and kept only if their key matches
        // a profile key; duplicate profile keys do not duplicate results.
        val contractFilterList = searchFilter.contractTypes
            .map { contractType -> contractType.subCategories }
            .flatten()
            .filter { contractFilter -> contractFilter.key in keys }
        val startedDateList = mutableListOf<StartDate>()
        profile.searchCriteria.startDate?.let {
            startedDateList.add(viewModel.getStartDateFromTS(it))
        }
        val positionCategories = profile.searchCriteria.positionCategories
        val positionFilters: MutableList<PositionCategory> = mutableListOf()

        // Fills positionFilters in place, so it must run before the repository update reads that
        // list.
        viewModel.computePositionFiltersFromProfile(
            positionFilters, searchFilter, positionCategories
        )

        viewModel.searchRepository.updateSelectedFiltersWithProfile(
            searchPositionCategories = positionFilters,
            contracts = contractFilterList,
            locations = profile.searchCriteria.locations,
            profileSchoolUuid = profile.school.uuid,
            curriculumIds = profile.courses.map { schoolCourse -> schoolCourse.id }
        )
        viewModel.updateSearchAdList("")
    }
}
