/*
 * Checks EventListViewModel's paging and search rules against a recording API, and also the list
 * fragment's search box. The API maps page tokens to responses: the first page has pinned event a,
 * events a and b, and token p2. The second page has c and an empty token. rows() flattens the live
 * list into section headers with their counts and card ids, so the tests compare plain strings.
 */
package com.zenterel.events

import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.NoAnalytics
import com.zenterel.core.entities.event.EventListResponse
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.events.databinding.FragmentEventListBinding
import com.zenterel.events.list.EventCardItem
import com.zenterel.events.list.EventListFragment
import com.zenterel.events.list.EventListItem
import com.zenterel.events.list.EventListViewModel
import com.zenterel.events.list.SectionView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** The events tab's list rules: paging by token, pinned events, a new query, the debounced search box. */
@RunWith(RobolectricTestRunner::class)
class EventListRulesTest {
    /**
     * The size of 3 is the count that the Events header shows.
     */
    private val api = RecordingEventApi(
        mapOf(
            "" to EventListResponse(pinned_events = listOf(card("a")), events = listOf(card("a"), card("b")), next_page_token = "p2", size = 3),
            "p2" to EventListResponse(events = listOf(card("c")), next_page_token = "", size = 3),
        )
    )
    /**
     * Built on first use. The third test hands this same instance to Koin for the fragment.
     */
    private val viewModel by lazy {
        EventListViewModel(noOp<ProfileRepository>(), api.repository(), NoAnalytics(), RecordingTracking())
    }

    @After
    fun tearDown() = stopKoin()

    private fun rows(): List<String> = viewModel.eventListLD.value.orEmpty().map { item: EventListItem ->
        when (item) {
            is SectionView -> "${item::class.simpleName}(${item.number})"
            is EventCardItem -> item.id
            else -> item::class.simpleName.orEmpty()
        }
    }

    @Test
    fun pagesFollowTheTokenUntilTheLastOneAndPinnedEventsShowOnce() {
        viewModel.getEventList()
        waitUntil { rows().contains("b") }
        // Event a appears once, under the pinned header, and not again among the events.
        assertEquals(listOf("PinnedEvents(1)", "a", "Events(3)", "b"), rows())

        viewModel.getEventList()
        waitUntil { rows().contains("c") }
        assertEquals(listOf("PinnedEvents(1)", "a", "Events(3)", "b", "c"), rows())
        // The first request sends a null token rather than the empty map key, and the second sends
        // p2.
        assertEquals(listOf(null, "p2"), api.requests.map { it.page_token })

        // The last page had no next token: no further request.
        viewModel.getEventList()
        assertEquals(2, api.requests.size)
    }

    @Test
    fun aNewQueryStartsAgainFromTheFirstPageWithoutSections() {
        viewModel.getEventList()
        waitUntil { rows().contains("b") }

        viewModel.updateQuery("forum")
        // A new query resets paging and drops the section headers, so a now appears as a plain
        // card.
        waitUntil { api.requests.size == 2 && rows() == listOf("a", "b") }
        assertEquals("forum" to null, api.requests.last().let { it.query to it.page_token })
    }

    @Test
    fun theSearchBoxSendsOnlyTheTextTypedLastOnceTypingPauses() {
        // Koin supplies the analytics and this view model to the fragment.
        startKoin {
            modules(module {
                single<AnalyticsType>(named("analytics")) { NoAnalytics() }
                viewModel { viewModel }
            })
        }
        val (_, fragment) = hostFragment(EventListFragment(), null)
        // Hosting the fragment triggers the first load, which has no query.
        waitUntil { api.requests.size == 1 }

        val search = FragmentEventListBinding.bind(fragment.requireView()).fgSearchEtHeader
        // Three quick edits collapse into a single request that carries the final text.
        listOf("f", "fo", "forum").forEach { search.setText(it) }
        waitUntil { api.requests.size == 2 }

        assertEquals(listOf(null, "forum"), api.requests.map { it.query })
    }
}
