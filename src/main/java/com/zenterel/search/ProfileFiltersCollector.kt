/*
 * Handles each paired profile and search-filter result by pushing profile data into
 * SearchViewModel. When the profile loads, selected filters are seeded in one of two ways, then
 * profile and school data are cached on the view model. Outside the variant, seeding uses the
 * profile's criteria; under it, seeding uses only the course ids. A failed profile posts a
 * technical error to the search items LiveData.
 */
package com.zenterel.search

import com.zenterel.core.entities.filter.SearchFilter
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.utils.Result
import com.zenterel.network.repository.login.ErrorTechnical
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileFiltersCollector(
    private val viewModel: SearchViewModel
) : FlowCollector<Pair<Result<Profile>, Result<SearchFilter>>> {
    override suspend fun emit(value: Pair<Result<Profile>, Result<SearchFilter>>) {
        val profileResult = value.first
        val searchFilter = value.second
        if (profileResult is Result.Success) {
            // Outside the variant, filters are seeded only if the filter catalogue also loaded;
            // otherwise this step is skipped silently.
            if (!viewModel.isVariantEnable) {
                if (searchFilter is Result.Success) {
                    viewModel.updateSelectedFiltersWithProfile(
                        profileResult.data,
                        searchFilter.data
                    )
                }
            } else {
                val curriculumIds =
                    profileResult.data.courses.map { schoolCourse -> schoolCourse.id }
                viewModel.searchRepository.updateSelectedCurriculums(curriculumIds)
                viewModel.updateSearchAdList("")
            }
            viewModel.getSelectedFilters()

            viewModel.profile = profileResult.data
            viewModel.profile?.let { viewModel._profileSuccess.postValue(it) }
            viewModel.schoolLogoUri = profileResult.data.school.logoUrl
            viewModel.schoolUuid = profileResult.data.school.uuid
            viewModel.schoolIds.add(profileResult.data.school.id)
            profileResult.data.school.mainCareerCenter?.let {
                viewModel.schoolIds.add(it.id)
            }
        }

        // A Loading profile result matches neither branch, so it causes no update.
        if (profileResult is Result.Error) {
            viewModel._searchItemsLD.postValue(ErrorTechnical)
        }

    }
}
