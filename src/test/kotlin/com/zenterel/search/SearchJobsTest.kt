package com.zenterel.search

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.ContextThemeWrapper
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.algolia.instantsearch.android.paging3.liveData
import com.algolia.instantsearch.android.searchbox.SearchBoxViewAppCompat
import com.algolia.instantsearch.core.connection.ConnectionHandler
import com.algolia.instantsearch.searchbox.connectView
import com.zenterel.abtesting.ABTestingType
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.authentication.UserAuthenticator
import com.zenterel.core.entities.filter.ContractFilter
import com.zenterel.core.entities.filter.StartDate
import com.zenterel.core.entities.profile.Location
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Result
import com.zenterel.corenetwork.LocalBackend
import com.zenterel.network.client.networkClientAPIGWModule
import com.zenterel.network.client.networkClientConnectModule
import com.zenterel.network.client.networkClientSessionModule
import com.zenterel.network.repository.home.HomeRepository
import com.zenterel.network.repository.home.apiModuleHome
import com.zenterel.network.repository.home.apiModuleSearch
import com.zenterel.network.repository.home.repositoryModuleShortlist
import com.zenterel.network.repository.login.signin.SignInRepository
import com.zenterel.network.repository.login.signin.apiModuleSignIn
import com.zenterel.network.repository.login.signin.repositoryModuleSignIn
import com.zenterel.network.repository.profile.apiModuleProfile
import com.zenterel.network.repository.profile.repositoryModuleProfile
import com.zenterel.network.repository.search.SearchRepository
import com.zenterel.network.repository.tokentosession.TokenToSessionRepository
import com.zenterel.network.repository.tokentosession.apiModuleTokenToSession
import com.zenterel.network.repository.tokentosession.repositoryModuleTokenToSession
import com.zenterel.network.repository.user.apiModuleUser
import com.zenterel.search.adapter.JobSearchItem
import com.zenterel.search.adapter.JobSearchItemAlgolia
import com.zenterel.search.adapter.LoaderSearchItem
import com.zenterel.search.adapter.SaveCriteriaItem
import com.zenterel.search.adapter.SearchItem
import com.zenterel.search.adapter.SizeSearchItem
import com.zenterel.search.filter.contract.ContractFilterViewModel
import com.zenterel.search.filter.sort.SortItem
import com.zenterel.stubs.backend.BackendReplacement
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The search jobs on the app's SearchViewModel and filter view models (Koin's searchModules) over the backend replacement. */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {
    private val backend = BackendReplacement()
    private val context: Context = RuntimeEnvironment.getApplication()

    private val repository get() = get<SearchRepository>(SearchRepository::class.java)
    private val profile get() = get<ProfileRepository>(ProfileRepository::class.java)

    @Before
    fun setUp() {
        System.setProperty(LocalBackend.PROPERTY, backend.start())
        startKoin {
            androidContext(context)
            modules(
                module {
                    single(named("SharedPrefs")) { context.getSharedPreferences("test", Context.MODE_PRIVATE) }
                    single { UserAuthenticator(context) }
                    single(named("analytics")) { noOp<AnalyticsType>() }
                    single(named("tracking")) { noOp<RudderstackClientType>() }
                    single(named("abTesting")) { noOp<ABTestingType>() }
                },
                networkClientAPIGWModule, networkClientConnectModule, networkClientSessionModule,
                apiModuleSignIn, repositoryModuleSignIn, apiModuleUser, apiModuleTokenToSession, repositoryModuleTokenToSession,
                apiModuleProfile, repositoryModuleProfile, apiModuleHome, apiModuleSearch, repositoryModuleShortlist,
            )
            modules(searchModules)
        }
    }

    @After
    fun tearDown() {
        profile.resetProfile()
        stopKoin()
        backend.stop()
        System.clearProperty(LocalBackend.PROPERTY)
    }

    /** Signs in as login does (tokens kept in the account), then opens the session. */
    private fun signedIn(email: String, password: String): SearchViewModel {
        runBlocking {
            val tokens = get<SignInRepository>(SignInRepository::class.java).performSignIn(email, password) as Result.Success
            get<UserAuthenticator>(UserAuthenticator::class.java).addAccountExplicitly(tokens.data.accessToken, tokens.data.refreshToken)
            get<TokenToSessionRepository>(TokenToSessionRepository::class.java).tokenToSession(tokens.data.accessToken)
        }
        return get<SearchViewModel>(SearchViewModel::class.java).apply {
            asap = "As soon as possible"
            getProfile()
            waitUntil { profileSuccess.value != null }
        }
    }

    private fun alice() = signedIn("alice.martin@mail.example", "Sunflower2024")

    /** The list the search for [query] shows once its answer has come. */
    private fun SearchViewModel.search(query: String): List<SearchItem> {
        val before = searchItemsLD.value
        updateSearchAdList(query)
        waitUntil { searchItemsLD.value.let { it is Result.Success && it !== before } }
        return shown()
    }

    private fun SearchViewModel.shown(): List<SearchItem> {
        waitUntil { searchItemsLD.value is Result.Success }
        return (searchItemsLD.value as Result.Success).data
    }

    private fun List<SearchItem>.jobIds() = filterIsInstance<JobSearchItem>().map { it.id.takeLast(2) }

    @Test
    fun keywordSearchCountsPagesBadgesAndRetriesAfterAnError() {
        val viewModel = alice()
        val first = viewModel.search("")
        assertEquals(12, (first.first() as SizeSearchItem).size)
        assertEquals(10, first.jobIds().size)
        assertEquals(LoaderSearchItem, first.last())

        assertTrue(viewModel.getNextPageSearchAd())
        waitUntil { viewModel.shown().jobIds().size == 12 }
        assertFalse(viewModel.getNextPageSearchAd())

        assertEquals(listOf("10", "06", "04", "12", "11", "09", "01"), viewModel.search("intern").jobIds())

        runBlocking { repository.updateSelectedLocations(listOf(Location(null, "Germany", null, null, null))) }
        waitUntil { viewModel.selectedFilters.value?.locations?.size == 1 }
        assertEquals(listOf("06", "11"), viewModel.search("intern").jobIds())

        backend.stop()
        viewModel.updateSearchAdList("")
        waitUntil { viewModel.searchItemsLD.value is Result.Error }
        // The retry button searches again: loading, then (the backend still down) the error again.
        val states = mutableListOf<Result<List<SearchItem>>>()
        viewModel.searchItemsLD.observeForever { states += it }
        states.clear()
        viewModel.updateSearchAdList("")
        waitUntil { states.any { it is Result.Loading } && states.last() is Result.Error }
    }

    @Test
    fun openingAJobLoadsItsDetailAndComingBackKeepsTheList() {
        val viewModel = alice()
        val jobId = "0b6e2f1a-1c3d-4e5f-8a9b-000000000011"
        viewModel.search("energy")

        viewModel.getJobAdDetailed(jobId)
        waitUntil { (viewModel.jobAdDetailedLD.value?.peekContent() as? Result.Success)?.data?.id == jobId }
        val directions = SearchFragmentDirections.actionSearchFragmentToJobDetailNavGraph(
            null, viewModel.schoolLogoUri, SearchViewModel.TRACK_JOB_CONTEXT
        )
        assertEquals(R.id.action_searchFragment_to_job_detail_nav_graph, directions.actionId)

        // Back on the list: onResume's calls keep the page and post the keyword again.
        viewModel.getProfile()
        viewModel.computeCache()
        idle()
        assertEquals("energy", viewModel.searchKeywordLD.value)
        assertNotNull(viewModel.getSearchJobAdFromId(jobId))
        assertEquals(listOf("11", "06", "01"), viewModel.shown().jobIds())
    }

    @Test
    fun saveThenUnsaveFollowsTheSavedList() {
        val viewModel = alice()
        val jobId = "0b6e2f1a-1c3d-4e5f-8a9b-000000000010"
        viewModel.search("")
        waitUntil { viewModel.savedItemsList.value != null }

        viewModel.onSaveItemClicked(jobId)
        waitUntil { jobId in savedIds() }
        // As on each return to the screen, until the saved mark has come back from the save.
        waitUntil { viewModel.checkForNewSavedItems(); viewModel.savedItemsList.value.orEmpty().contains(jobId) }

        viewModel.onSaveItemClicked(jobId)
        waitUntil { jobId !in savedIds() }
    }

    @Test
    fun savingAJobLightsTheSavedMenuDot() {
        val viewModel = alice()
        profile.hasNewJobSavedAndUnseen = false
        val heard = mutableListOf<Boolean>()
        viewModel.registerToUnseenJobs { heard += it }
        viewModel.search("")
        waitUntil { viewModel.savedItemsList.value != null }
        assertFalse(viewModel.hasUnseenJobs)

        viewModel.onSaveItemClicked("0b6e2f1a-1c3d-4e5f-8a9b-000000000006")
        waitUntil { viewModel.hasUnseenJobs && heard.lastOrNull() == true }
        viewModel.unregisterToUnseenJobs()
    }

    @Test
    fun sortSwitchesBetweenRelevanceAndDate() {
        val viewModel = alice()
        assertEquals(listOf("11", "06", "01"), viewModel.search("energy").jobIds())

        viewModel.sortBy("time")
        waitUntil { (viewModel.shown().first() as SizeSearchItem).sortItem is SortItem.MostRecentSort }
        assertEquals(listOf("06", "11", "01"), viewModel.shown().jobIds())

        viewModel.sortBy("relevance")
        waitUntil { (viewModel.shown().first() as SizeSearchItem).sortItem is SortItem.RelevantSort }
        assertEquals(listOf("11", "06", "01"), viewModel.shown().jobIds())
    }

    @Test
    fun saveCriteriaCardStoresTheSearchFiltersAsTheProfileCriteria() {
        val viewModel = signedIn("demo.recruiting@partner.example", "Partner-Access-99")
        val available = runBlocking { (repository.observeAvailableFilters().first { it is Result.Success } as Result.Success).data }
        runBlocking {
            // The criteria store a contract under its filter id, the search sends its key: the seed's ids are
            // "ct-…" codes, so these rows carry the key in both places.
            repository.updateSelectedContract(
                listOf("INTERNSHIP", "APPRENTICESHIP", "FULL_TIME", "FIXED_TERM", "GRADUATE_PROGRAM").map { ContractFilter(it, it, it) }
            )
            repository.updateSelectedJobCategories(available.positionCategories)
            repository.updateSelectedLocations(listOf(Location(null, "France", null, null, null)))
            repository.updateSelectedStartDates(listOf(StartDate(key = "0", name = "As soon as possible")))
        }
        waitUntil { viewModel.selectedFilters.value?.startDates?.size == 1 }

        val items = viewModel.search("")
        assertEquals(SaveCriteriaItem.SaveCriteriaNotRegister, items[6])
        viewModel.saveSearchCriteria()
        waitUntil { viewModel.searchCriteriaCardLD.value == SaveCriteriaItem.SaveCriteriaRegistered }

        fun criteria() = runBlocking { (profile.getProfileFromNetwork() as Result.Success).data.searchCriteria }
        waitUntil { criteria().locations.isNotEmpty() }
        assertEquals("France", criteria().locations.single().country)
        assertTrue(criteria().contractTypes.isNotEmpty())
    }

    @Test
    fun contractFilterShowsTheSearchCountsAndNarrowsTheNextSearch() {
        val viewModel = alice()
        viewModel.search("")
        val contracts = get<ContractFilterViewModel>(ContractFilterViewModel::class.java)
        waitUntil { contracts.contractFiltersLD.value.orEmpty().any { it.contractFilter.key == "INTERNSHIP" } }
        val internship = contracts.contractFiltersLD.value!!.first { it.contractFilter.key == "INTERNSHIP" }
        assertEquals(7, internship.filterResults)

        contracts.updateContractCategoryData(internship)
        waitUntil { contracts.contractFiltersLD.value!!.any { it.isSelected && it.contractFilter.key == "INTERNSHIP" } }
        contracts.saveNewSelection()
        waitUntil { viewModel.selectedFilters.value?.contractTypes?.size == 1 }
        waitUntil { (viewModel.search("").first() as SizeSearchItem).size == 7 }
    }

    @Test
    fun algoliaSearchKeepsOtherSchoolsPrivateOffersOutAndSearchesOnSubmit() {
        val viewModel = signedIn("demo.recruiting@partner.example", "Partner-Access-99")
        viewModel.updateAlgoliaCCFilters(viewModel.profileSuccess.value!!)
        val differ = AsyncPagingDataDiffer(
            object : DiffUtil.ItemCallback<JobSearchItemAlgolia>() {
                override fun areItemsTheSame(oldItem: JobSearchItemAlgolia, newItem: JobSearchItemAlgolia) = oldItem == newItem
                override fun areContentsTheSame(oldItem: JobSearchItemAlgolia, newItem: JobSearchItemAlgolia) = oldItem == newItem
            },
            NoUpdates, Dispatchers.Main, Dispatchers.Main,
        )
        val owner = TestOwner()
        viewModel.paginator.liveData.observe(owner) { differ.submitData(owner.lifecycle, it) }
        fun hits() = differ.snapshot().items.mapNotNull { it.objectID?.takeLast(2) }

        // The index holds 12 open ads; the Northfield-only offer 09 is filtered out by the school facet.
        waitUntil { viewModel.searcher.response.value?.nbHits == 11 && differ.itemCount == 11 }
        assertFalse("09" in hits())

        val searchView = SearchView(ContextThemeWrapper(context, com.zenterel.uicommon.R.style.AppTheme))
        val connection = ConnectionHandler()
        connection += viewModel.searchBox.connectView(SearchBoxViewAppCompat(searchView))
        searchView.setQuery("energy", true)
        waitUntil { viewModel.searcher.response.value?.nbHits == 3 && differ.itemCount == 3 }
        assertEquals(listOf("11", "06", "01"), hits())
        connection.clear()
        owner.registry.currentState = Lifecycle.State.DESTROYED
    }

    private class TestOwner : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    private object NoUpdates : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {}
        override fun onRemoved(position: Int, count: Int) {}
        override fun onMoved(fromPosition: Int, toPosition: Int) {}
        override fun onChanged(position: Int, count: Int, payload: Any?) {}
    }

    private fun savedIds() = runBlocking {
        (get<HomeRepository>(HomeRepository::class.java).getSavedJobListAd() as Result.Success).data.jobList.map { it.id }
    }

    private inline fun <reified T> noOp(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}
