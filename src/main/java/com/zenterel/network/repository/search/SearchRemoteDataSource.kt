/*
 * Builds job-search requests from the user's query, token and selected filters, and fetches search
 * results, filter options and saved jobs through SearchAPI. Each public method passes its service
 * call as a lambda to getMobileApiResult, inherited from BaseDataSource, which produces the
 * returned Result. Apart from the injected service, the class keeps no state.
 */
package com.zenterel.network.repository.search

import com.zenterel.core.entities.filter.SearchFilterResponse
import com.zenterel.core.entities.filter.SelectedFiltersRequest
import com.zenterel.core.entities.job.SavedJobAdsResponse
import com.zenterel.core.entities.job.SearchAdRequest
import com.zenterel.core.entities.job.SearchAdResponse
import com.zenterel.core.utils.Result
import com.zenterel.network.utils.BaseDataSource

class SearchRemoteDataSource(private val service: SearchAPI) : BaseDataSource() {

    /**
     * Copies each filter field into SearchAdRequest by position, so the argument order here must
     * match that class's constructor parameters. A null schoolId is sent as an empty string, and a
     * null schoolIds as an empty list.
     */
    suspend fun getSearchAds(
        query: String?,
        token: String?,
        selectedFiltersRequest: SelectedFiltersRequest,
        schoolId: String?,
        schoolIds: List<String>?,
        easyApply: Boolean = false,
        isPrivate: Boolean = false,
        partnerCompaniesOffer: Boolean = false
    ): Result<SearchAdResponse> {
        return getMobileApiResult {
            // The partner list reuses schoolIds only when partnerCompaniesOffer is true. With true
            // and ["a","b"] it sends ["a","b"], with false it sends an empty list, and with true
            // and null schoolIds it also sends an empty list.
            val request = SearchAdRequest(
                query,
                PAGE_SIZE,
                token,
                selectedFiltersRequest.contract_types,
                selectedFiltersRequest.position_categories,
                selectedFiltersRequest.locations,
                selectedFiltersRequest.company_sectors,
                selectedFiltersRequest.company_business_types,
                selectedFiltersRequest.start_dates,
                selectedFiltersRequest.work_experience_codes,
                selectedFiltersRequest.locales,
                selectedFiltersRequest.contract_durations,
                schoolIds ?: emptyList(),
                selectedFiltersRequest.tags,
                selectedFiltersRequest.excluded_countries,
                selectedFiltersRequest.remote_types,
                selectedFiltersRequest.curriculum_ids,
                schoolId.orEmpty(),
                easyApply,
                isPrivate,
                (if (partnerCompaniesOffer) schoolIds else null) ?: emptyList(),
                selectedFiltersRequest.sort,
                selectedFiltersRequest.study_levels
            )
            service.searchJobAds(request)
        }
    }

    suspend fun getFilters(): Result<SearchFilterResponse> {
        return getMobileApiResult {
            service.getJobSearchFilters()
        }
    }

    suspend fun getSavedJobs(): Result<SavedJobAdsResponse> {
        return getMobileApiResult {
            service.getSavedJobs()
        }
    }

    companion object {
        /**
         * Fixed page size sent with every search request.
         */
        private const val PAGE_SIZE = 10
    }
}
