/*
 * Runs job-ad searches against a remote data source and publishes the results and the set of saved
 * ad ids through two state flows that screens observe. The results flow starts at null and is
 * hidden from observers until the first load emits Loading. Each load first fills the cached
 * saved-ad list if it is absent. It then builds the request from the delegated selectedFilters and
 * the stored keyword. Filter setters hand the delegated repository a callback that reloads with
 * that keyword, and saved-list changes go through the shared cache before being re-emitted.
 */
package com.zenterel.network.repository.search

import com.zenterel.core.entities.filter.AvailableLanguage
import com.zenterel.core.entities.filter.ContractDuration
import com.zenterel.core.entities.filter.ContractFilter
import com.zenterel.core.entities.filter.SearchFilter
import com.zenterel.core.entities.filter.SelectedFilters
import com.zenterel.core.entities.filter.StartDate
import com.zenterel.core.entities.filter.toRequest
import com.zenterel.core.entities.job.SavedJobAdsResponse
import com.zenterel.core.entities.job.SearchAdPage
import com.zenterel.core.entities.job.toModel
import com.zenterel.core.entities.profile.AvailableStudyLevel
import com.zenterel.core.entities.profile.CompanyBusinessType
import com.zenterel.core.entities.profile.CompanyCategory
import com.zenterel.core.entities.profile.Location
import com.zenterel.core.entities.profile.PositionCategory
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.map
import com.zenterel.network.cache.LocalCache
import com.zenterel.network.repository.login.ErrorTechnical
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.combine
import timber.log.Timber

/**
 * Filter state and its setters come from searchFilterRepository by delegation, so selectedFilters
 * and observeAvailableFilters read that instance.
 */
class SearchRepository(
    private val dataSource: SearchRemoteDataSource,
    private val cache: LocalCache = LocalCache,
    private val searchFilterRepository: SearchFilterRepository
) : SearchFilterRepository by searchFilterRepository {

    /**
     * Last non-null query passed to loadSearchAds; reloads and next-page filter requests reuse it.
     */
    private var currentKeyword = ""
    private val searchResultChannel = MutableStateFlow<Result<SearchAdPage>?>(null)
    /**
     * Seeded from the cache at construction, as an empty set if the cache holds no list yet.
     */
    private val savedJobChannel = MutableStateFlow(getSavedList())
    private fun getSavedList(): Set<String> {
        return cache.savedJobAdsList?.asSequence()?.toSet() ?: emptySet()
    }

    fun observeSearchResult(): Flow<Result<SearchAdPage>> = searchResultChannel.filterNotNull()
    fun observeSavedChannel(): Flow<Set<String>> = savedJobChannel.filterNotNull()

    fun observeFilterWithResults(): Flow<Result<SearchFilter>> {
        // combine emits once both flows have a value, then again when either changes. A Success
        // search is merged into the filters only when the available filters also succeeded;
        // otherwise their Loading or Error result passes through.
        return observeAvailableFilters().combine(observeSearchResult()) { availableFilters, searchResult ->
            when (searchResult){
                is Result.Loading -> searchResult
                is Result.Error -> Result.Error(code = searchResult.code, messageError = searchResult.messageError)
                is Result.Success -> {
                    if(availableFilters is Result.Success){
                        getUpdatedFilters(availableFilters = availableFilters, searchResult = searchResult)
                    }
                    else{
                        availableFilters
                    }
                }
            }
        }
    }

    suspend fun loadSearchAds(
        query: String? = null,
        token: String? = null,
        schoolUuid: String?,
        schoolIds: List<String>?
    ) {
        // Emitted before any network call, so observers see progress and the channel leaves its
        // initial null.
        searchResultChannel.emit(Result.Loading)
        getSavedJobs()
        // A null query keeps the previous keyword rather than clearing it.
        if (query != null) {
            currentKeyword = query
        }
        try {
            val filter = selectedFilters.toRequest(query = currentKeyword)
            val isEasyApply = selectedFilters.easyApply
            val isPartnerCompany = selectedFilters.partner
            val isExclusiveOffer = selectedFilters.exclusive
            val searchResult = dataSource.getSearchAds(
                query = currentKeyword,
                token = token,
                selectedFiltersRequest = filter,
                schoolId = schoolUuid,
                schoolIds = schoolIds,
                easyApply = isEasyApply,
                isPrivate = isExclusiveOffer,
                partnerCompaniesOffer = isPartnerCompany
            )
                .map { it.toModel() }

            if (searchResult is Result.Success) searchResultChannel.emit(searchResult)
            if (searchResult is Result.Error) searchResultChannel.emit(searchResult)
            if(searchResult is Result.Loading) searchResultChannel.emit(searchResult)
        } catch (errorThrowable: Throwable) {
            Timber.e("Error in loadSearchAds due to ${errorThrowable.message}")
            searchResultChannel.emit(ErrorTechnical)
        }
    }

    suspend fun getSavedJobs() {
        // A non-null cached list, even an empty one, is never refetched here. A non-Success result
        // leaves the cache null, so the next call tries again.
        if (cache.savedJobAdsList != null) return
        val result = dataSource.getSavedJobs() as? Result.Success ?: return
        cache.savedJobAdsList = (result.data as SavedJobAdsResponse).toModel().toMutableSet()
        savedJobChannel.tryEmit(getSavedList())
    }

    /**
     * Unlike loadSearchAds, the result is returned to the caller and not emitted. The query
     * argument goes out as given, while the filter request is built from currentKeyword.
     */
    suspend fun getNextSearchAdPage(
        query: String?,
        token: String?,
        schoolUuid: String?,
        schoolIds: List<String>?
    ): Result<SearchAdPage> = run {
        getSavedJobs()
        val filter = selectedFilters.toRequest(query = currentKeyword)
        val isEasyApply = selectedFilters.easyApply
        val isPartnerCompany = selectedFilters.partner
        val isExclusiveOffer = selectedFilters.exclusive
        dataSource.getSearchAds(
            query,
            token,
            filter,
            easyApply = isEasyApply,
            schoolId = schoolUuid,
            schoolIds = schoolIds,
            isPrivate = isExclusiveOffer,
            partnerCompaniesOffer = isPartnerCompany
        )
            .map { it.toModel() }
    }

    suspend fun resetFilters(schoolUuid: String?, schoolIds: List<String>?) {
        // The reload is a callback handed to the filter repository, which decides when it runs
        // after the reset.
        searchFilterRepository.onResetFilters(){
            loadSearchAds(query = currentKeyword, schoolUuid = schoolUuid, schoolIds = schoolIds)
        }
    }

    suspend fun setEasyApply(easyApply: Boolean, schoolUuid: String?, schoolIds: List<String>?) {
        searchFilterRepository.onSetEasyApply(easyApply = easyApply){
            loadSearchAds(query = currentKeyword, schoolUuid = schoolUuid, schoolIds = schoolIds)
        }
    }

    /**
     * Both flags go to the filter repository together; the reload then reads them back through
     * selectedFilters.
     */
    suspend fun setPartnerExclusiveFilter(isPartnerCheck: Boolean, isExclusiveCheck:Boolean, schoolUuid: String?, schoolIds: List<String>?) {
        searchFilterRepository.onSetPartnerExclusiveFilter(isPartnerCheck = isPartnerCheck, isExclusiveCheck = isExclusiveCheck){
            loadSearchAds(query = currentKeyword, schoolUuid = schoolUuid, schoolIds = schoolIds)
        }
    }

    /**
     * Toggles an id. With cache {"a"}, "a" is removed and true returned; "b" is added, giving
     * {"a","b"}, and false returned. With no cached list, nothing changes and false is returned.
     */
    fun updateSavedJobList(id: String): Boolean {
        val removed = cache.savedJobAdsList?.removeIf { it == id } ?: false
        if(!removed) cache.savedJobAdsList?.add(id)
        savedJobChannel.tryEmit(getSavedList())
        return removed
    }

    /**
     * Re-reads the cache to publish edits made to it elsewhere; an equal set does not re-notify
     * StateFlow collectors.
     */
    fun refreshSavedList() {
        savedJobChannel.tryEmit(getSavedList())
    }

}
