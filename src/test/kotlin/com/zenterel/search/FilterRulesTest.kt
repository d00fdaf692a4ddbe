/*
 * Exercises the search filter view models on the real SearchRepository and data source, over a
 * SearchAPI object that records every search request and answers with an empty page. Tests change
 * filters through a view model, wait for the repository's selection or for a recorded request,
 * then check the request body. Collaborators these rules do not reach are proxies that return
 * null. JUnit builds a fresh instance, and so a fresh repository, for each test, while the global
 * saved-job cache is reset in setUp.
 */
package com.zenterel.search

import android.app.Application
import com.zenterel.core.entities.EmptyJson
import com.zenterel.core.entities.filter.ContractFilter
import com.zenterel.core.entities.filter.SearchFilterResponse
import com.zenterel.core.entities.filter.SelectedFilters
import com.zenterel.core.entities.filter.StartDate
import com.zenterel.core.entities.job.SavedJobAdsResponse
import com.zenterel.core.entities.job.SearchAdRequest
import com.zenterel.core.entities.job.SearchAdResponse
import com.zenterel.network.cache.LocalCache
import com.zenterel.network.repository.search.JobSearchFilterRepository
import com.zenterel.network.repository.search.SearchAPI
import com.zenterel.network.repository.search.SearchRemoteDataSource
import com.zenterel.network.repository.search.SearchRepository
import com.zenterel.search.filter.FilterViewModel
import com.zenterel.search.filter.beginning.StartDateFilterViewModel
import com.zenterel.search.filter.contract.ContractCategoryData
import com.zenterel.search.filter.contract.ContractFilterViewModel
import java.lang.reflect.Proxy
import java.util.Calendar
import java.util.Collections
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response

/** The search filter rules, on the app's own SearchRepository over a recording SearchAPI. */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class FilterRulesTest {
    /**
     * Synchronized because the test thread polls it while requests may be added from other
     * threads.
     */
    private val requests: MutableList<SearchAdRequest> = Collections.synchronizedList(mutableListOf())
    private val api = object : SearchAPI {
        override suspend fun searchJobAds(data: SearchAdRequest): Response<SearchAdResponse> {
            requests.add(data)
            // Answers every search with no jobs, no next page token and a total of 0.
            return Response.success(SearchAdResponse(job_ads = emptyList(), next_page_token = null, total_size = 0))
        }

        // Throws if a search asks for saved jobs, so a test that reaches this call fails.
        override suspend fun getSavedJobs(data: EmptyJson): Response<SavedJobAdsResponse> = throw UnsupportedOperationException()

        // Filter response built with its class's defaults.
        override suspend fun getJobSearchFilters(data: EmptyJson): Response<SearchFilterResponse> =
            Response.success(SearchFilterResponse())
    }
    private val dataSource = SearchRemoteDataSource(api)
    /**
     * The repository and its filter repository share one data source, so both reach the same
     * recording API.
     */
    private val repository = SearchRepository(dataSource, searchFilterRepository = JobSearchFilterRepository(dataSource))

    /**
     * Two contract leaves, used as the children of one category and as the selections.
     */
    private val internship = ContractFilter("internship", "Internship", "1")
    private val apprenticeship = ContractFilter("apprenticeship", "Apprenticeship", "2")

    @Before
    fun setUp() {
        // The saved-job list counts as loaded, so searches go straight to the request.
        LocalCache.savedJobAdsList = mutableSetOf()
    }

    @Test
    fun contractRowsCarryTheirCategoryCountAndSavedState() {
        val viewModel = ContractFilterViewModel(repository, noOp())
        // The view model's own first read of the saved filters runs before the test sets them.
        Thread.sleep(500)
        // Main-thread work posted during that first read is run as well, so it cannot land after
        // the values set below.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        viewModel.availableContracts =
            listOf(ContractFilter("student", "Student", "0", listOf(internship, apprenticeship), filterResult = 7))
        viewModel.savedContracts = listOf(apprenticeship)

        // Each child of the category becomes a row carrying the category's filterResult, 7 for
        // both, and is marked selected only when it is in savedContracts: apprenticeship yes,
        // internship no.
        assertEquals(
            listOf(ContractCategoryData(internship, false, 7), ContractCategoryData(apprenticeship, true, 7)),
            viewModel.getContractCriteriaData()
        )
    }

    @Test
    fun startDatesAreAsapThenFourteenMonthsWithTheirFacetCounts() {
        val viewModel = StartDateFilterViewModel(repository, noOp())
        // The label passed here becomes the name of the first entry.
        viewModel.getDates("As soon as possible")
        val next = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, 1) }
        // Calendar months count from 0, so the +1 and the padding turn March into 03 in the
        // year_month key.
        val nextKey = "${next[Calendar.YEAR]}_" + "${next[Calendar.MONTH] + 1}".padStart(2, '0')

        val dates = viewModel.createDates(mapOf("0" to 4, nextKey to 2))

        // Fifteen entries: the ASAP entry plus fourteen months starting next month. ASAP's count 4
        // and next month's count 2 come from the map, and a month with no key gets a null count.
        assertEquals(15, dates.size)
        assertEquals(StartDate(key = "0", name = "As soon as possible", resultFilter = 4), dates[0])
        assertEquals(nextKey to 2, dates[1].key to dates[1].resultFilter)
        assertNull(dates[2].resultFilter)
    }

    @Test
    fun confirmedContractChoiceGoesIntoTheNextSearchRequest() = runBlocking {
        val viewModel = ContractFilterViewModel(repository, noOp())
        // Sets the row state directly, as the screen's check boxes would, with only internship
        // selected.
        viewModel._contractFiltersLD.value =
            listOf(ContractCategoryData(internship, true), ContractCategoryData(apprenticeship, false))

        viewModel.saveNewSelection()
        // Saving updates the repository's selection asynchronously, so the test polls until
        // contract types are set before searching.
        waitUntil { repository.selectedFilters.contractTypes.isNotEmpty() }
        repository.loadSearchAds("developer", schoolUuid = "school", schoolIds = listOf("school"))

        // Selected contracts are sent by key.
        assertEquals(listOf("internship"), requests.last().contract_types)
        assertEquals("developer", requests.last().query)
    }

    @Test
    fun resetKeepsOnlyCurriculumsAndSearchesAgain() = runBlocking {
        // Curriculum and contract are chosen before the view model exists.
        repository.updateSelectedCurriculums(listOf("curriculum"))
        repository.updateSelectedContract(listOf(internship))
        val viewModel = FilterViewModel(repository, noOp(), noOp(), noOp(), noOp())

        // Reset is expected to clear every filter except curriculums and to run a search by
        // itself, which the wait below picks up.
        viewModel.resetSelectedFilters()
        waitUntil { requests.isNotEmpty() }

        assertEquals(SelectedFilters(curriculumIds = listOf("curriculum")), repository.selectedFilters)
        assertEquals(emptyList<String>(), requests.last().contract_types)
        assertEquals(listOf("curriculum"), requests.last().curriculum_ids)
    }

    /** A collaborator these rules never consult: every call does nothing and returns null. */
    private inline fun <reified T> noOp(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Polls every 20 ms for up to five seconds and returns quietly on timeout, so the assertions
     * that follow report the failure.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
    }
}
