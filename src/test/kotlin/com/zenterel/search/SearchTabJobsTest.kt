/*
 * Drives the app end to end under Robolectric against the stub backend. Each test signs a seeded
 * user in, launches to home, switches to the search destination and then acts through real views:
 * typing into the header, tapping RecyclerView rows and clicking confirm buttons. It polls with
 * waitUntil until the list, the badge or repository state settles. The helpers all share the one
 * AppLauncher stored in launcher, plus an optional Outage that fails named backend methods;
 * tearDown stops both. Filter tests go openHub, then subFilter (row, sub-screen, confirm, back to
 * the hub), then see results, so each helper must be called from the screen it expects. Seed data
 * is edited as JSON files before home() launches the app.
 */
package com.zenterel.search

import android.view.View
import android.view.View.MeasureSpec
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.core.utils.Result
import com.zenterel.home.Outage
import com.zenterel.network.repository.home.HomeRepository
import com.zenterel.network.repository.search.SearchRepository
import com.zenterel.search.adapter.EmptyListSearchItem
import com.zenterel.search.adapter.JobSearchItem
import com.zenterel.search.adapter.LoaderSearchItem
import com.zenterel.search.adapter.SaveCriteriaItem
import com.zenterel.search.adapter.SearchItem
import com.zenterel.search.adapter.SizeSearchItem
import com.zenterel.search.filter.company_categories.bottomsheet.BottomSheetCompanyCategoriesFilterFragment
import com.zenterel.search.filter.position_categories.BottomSheetPositionCategoriesFilterFragment
import com.zenterel.search.filter.sort.JobSortBottomSheet
import com.zenterel.search.filter.sort.SortItem
import com.zenterel.sharedcomponents.places.BottomSheetLocationFragment
import com.zenterel.zenterel.App
import com.zenterel.zenterel.AppLauncher
import java.io.File
import java.time.YearMonth
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The search tab from the app's start (bottom navigation, MainActivity's graphs) against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SearchTabJobsTest {
    /**
     * Kept so tearDown can stop the app that home() launched; it stays null when a test never
     * reaches home().
     */
    private var launcher: AppLauncher? = null
    /**
     * Set only when home() gets a down set; a test clears that set to let the backend answer
     * again.
     */
    private var outage: Outage? = null

    @After
    fun tearDown() {
        // Both are optional, so a test that failed before launching or ran without an outage
        // leaves nothing here to stop.
        launcher?.stop()
        outage?.stop()
    }

    /** [email] signed in (Alice by default), the app launched on home; the backend's methods [down] fail. */
    private fun home(data: File = File("stubs/backend/data"), email: String = "alice.martin@mail.example", down: Set<String>? = null): AppLauncher {
        // The launcher is stored before any step that could throw, so tearDown still stops it if
        // sign-in or launch fails.
        val app = AppLauncher(data).also { launcher = it }
        app.allowNotifications()
        app.signIn(email)
        // The outage is started and given its failing methods before launch, so the app's very
        // first requests already meet them; with a null set, outage stays null.
        if (down != null) outage = Outage(app.baseUrl).start().also { it.down += down }
        app.launch()
        // Blocks until the nav controller reaches home, so callers can use the bottom navigation
        // straight away.
        app.waitForDestination(R.id.homeFragment)
        return app
    }

    /** The seed data with Alice's search criteria left out: the tab's search then has only the as-soon-as-possible start date. */
    private fun noCriteria(edit: (JsonObject) -> JsonObject = { it }) = AppLauncher.seedData { edit(JsonObject(it - "search_criteria")) }

    /** The search tab chosen in the bottom navigation. */
    private fun searchTab(data: File = noCriteria(), email: String = "alice.martin@mail.example", down: Set<String>? = null) = home(data, email, down).apply {
        // Setting selectedItemId acts like a tap on the bottom navigation item; the wait then
        // holds until the search graph's fragment is current.
        activity.getBottomNavView().selectedItemId = R.id.search_nav_graph
        waitForDestination(R.id.searchFragment)
    }

    /**
     * Reads the adapter's currentList, the list last submitted to it, so it sees rows that are not
     * laid out yet; it is empty when the RecyclerView or a ListAdapter is missing. The cast is
     * unchecked because the adapter's generic types are erased at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private fun AppLauncher.rows(): List<SearchItem> =
        (activity.findViewById<RecyclerView>(R.id.fg_search_rv)?.adapter as? ListAdapter<SearchItem, *>)?.currentList.orEmpty()

    /**
     * Job rows reduced to the last two characters of their id, in list order; the header, loader,
     * empty and save-card rows are dropped.
     */
    private fun AppLauncher.jobs() = rows().filterIsInstance<JobSearchItem>().map { it.id.takeLast(2) }

    /**
     * Sets the header's text directly, as if typed; callers then wait on the list, since results
     * arrive asynchronously.
     */
    private fun AppLauncher.type(keyword: String) = activity.findViewById<EditText>(R.id.fg_search_et_header).setText(keyword)

    private fun AppLauncher.click(id: Int) {
        // After a navigation the target may not be inflated yet, so this waits for it to exist and
        // be shown; performClick then runs its listener directly.
        waitUntil { it.findViewById<View>(id)?.isShown == true }
        activity.findViewById<View>(id).performClick()
    }

    /**
     * Gives an empty string when the view is absent or has no text, so waits can compare without
     * null checks.
     */
    private fun AppLauncher.text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString().orEmpty()

    /** Taps row [position] of the list [list] (in [root], by default the activity's window). */
    private fun AppLauncher.tap(list: Int, position: Int, root: () -> View = { activity.window.decorView }, on: (View) -> View = { it }) {
        // Looked up afresh on each call because the list and its holders are rebuilt as data
        // arrives.
        fun holder() = root().findViewById<RecyclerView>(list)?.findViewHolderForAdapterPosition(position)
        // A row off screen has no holder, so each failed poll scrolls toward it and returns false;
        // a later poll then finds the holder once laid out.
        waitUntil { holder() != null || run { root().findViewById<RecyclerView>(list)?.scrollToPosition(position); false } }
        // on chooses the child to click, e.g. the sort button inside the header row or a switch
        // inside a hub row, instead of the row itself.
        on(holder()!!.itemView).performClick()
    }

    /** The view of the open bottom sheet of class [type], shown by a fragment or by the navigation. */
    private fun AppLauncher.sheet(type: Class<out DialogFragment>): View {
        // Searches both the activity's fragments and the nav host's children, because a sheet
        // shown with show() sits in the first and a navigation dialog destination in the second;
        // only a fragment whose view exists counts.
        fun find() = (activity.supportFragmentManager.fragments + navHost().childFragmentManager.fragments)
            .firstOrNull { type.isInstance(it) && it.view != null }?.view
        waitUntil { find() != null }
        return find()!!
    }

    /**
     * Reads the filters straight from the SearchRepository that Koin provides, so a test can wait
     * on state that the UI changes only after a delay.
     */
    private fun filters() = get<SearchRepository>(SearchRepository::class.java).selectedFilters

    /**
     * The cast is unchecked at compile time: the activity's nav_host container must hold a
     * NavHostFragment, or the cast throws.
     */
    private fun AppLauncher.navHost() = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment

    /** The filter hub, opened from the search header's filter button. */
    private fun AppLauncher.openHub() {
        // click waits for the filter button to be shown before clicking it, and the wait that
        // follows holds until the hub is the current destination.
        click(R.id.fg_search_iv_search_filter)
        waitForDestination(R.id.filterFragment)
    }

    /** Opens the hub row [row], runs [choose] on the sub-filter [screen], confirms with [confirm] and waits for the hub. */
    private fun AppLauncher.subFilter(row: Int, screen: Int, confirm: Int, choose: () -> Unit) {
        // Hub rows are addressed by position; in these tests 0 is contract, 1 job category, 2
        // location, 3 company sector, 4 business type, 5 language, 6 contract duration, 7 start
        // date, 8 study level, 9 easy apply and 11 the school switches.
        tap(R.id.fg_filter_rv, row)
        waitForDestination(screen)
        choose()
        // Confirming must bring the hub back; the wait that follows fails the test by timing out
        // if the sub-screen stays open.
        click(confirm)
        waitForDestination(R.id.filterFragment)
    }

    /** The chosen values the hub's row [row] lists ("" when none). */
    private fun AppLauncher.hubRow(row: Int): String {
        // Uses the same scroll-and-retry wait as tap, but never clicks the row.
        fun holder() = activity.findViewById<RecyclerView>(R.id.fg_filter_rv).findViewHolderForAdapterPosition(row)
        waitUntil { holder() != null || run { activity.findViewById<RecyclerView>(R.id.fg_filter_rv).scrollToPosition(row); false } }
        // A hidden value text means nothing is chosen, so it is reported as "" whatever text the
        // view still holds.
        return holder()!!.itemView.findViewById<TextView>(R.id.filter_item_list_items_tv).let { if (it.isShown) it.text.toString() else "" }
    }

    @Test
    fun aKeywordTypedInTheSearchTabShowsItsResultsAndAJobOpensFromThemAndBackKeepsThem() {
        val app = searchTab()
        app.type("energy")
        // The header row sits at position 0, so these three jobs fill positions 1 to 3.
        app.waitUntil { app.jobs() == listOf("11", "06", "01") }
        // Position 1 is the first job card, since position 0 is the count header.
        app.tap(R.id.fg_search_rv, 1)
        app.waitForDestination(R.id.detailedAdItemFragment)

        // Back goes through the dispatcher, as the system back button would; the keyword and
        // results must survive the round trip to the job detail.
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitForDestination(R.id.searchFragment)
        app.waitUntil { app.jobs() == listOf("11", "06", "01") }
        assertEquals("energy", app.text(R.id.fg_search_et_header))
    }

    @Test
    fun theCountHeadsTheListAndScrollingToItsEndLoadsTheNextPage() {
        val app = searchTab()
        // Changing the text and then clearing it makes the list run a search with an empty
        // keyword.
        app.type("x")
        app.type("")
        // The header counts 12 jobs, but the first page shows 10 of them, followed by the loader
        // row.
        app.waitUntil { (app.rows().firstOrNull() as? SizeSearchItem)?.size == 12 }
        assertEquals(10, app.jobs().size)
        assertEquals(LoaderSearchItem, app.rows().last())

        // A large scroll reaches the loader, which requests the next page; its 2 jobs bring the
        // list to 12, and the loader row is gone.
        app.activity.findViewById<RecyclerView>(R.id.fg_search_rv).scrollBy(0, 100_000)
        app.waitUntil { app.jobs().size == 12 }
        assertTrue(app.rows().last() is JobSearchItem)
    }

    /** Alice's criteria (internship, data or finance, Paris, as soon as possible) make the tab's first search. */
    @Test
    fun theTabOpensOnTheSearchOfTheProfilesCriteria() {
        // The unedited seed data keeps the profile's search criteria, unlike the searchTab()
        // default.
        val app = searchTab(File("stubs/backend/data"))
        app.waitUntil { app.jobs() == listOf("09", "01") }
        assertEquals(2, (app.rows().first() as SizeSearchItem).size)
        assertEquals("5", app.text(R.id.fg_search_iv_search_filter_badge))
    }

    @Test
    fun aSearchThatFailsShowsTheRetryButtonWhichSearchesItsKeywordAgain() {
        // SearchJobAd fails from the start, so even the tab's first search ends on the retry
        // button.
        val app = searchTab(down = setOf("SearchJobAd"))
        app.waitUntil { it.findViewById<View>(R.id.fg_search_error_retry_bt).isShown }
        val states = mutableListOf<Result<*>>()
        (app.navHost().childFragmentManager.primaryNavigationFragment as SearchFragment).viewModel.searchItemsLD.observeForever { states += it }
        app.type("energy")
        app.waitUntil { Result.Loading in states && states.last() is Result.Error }
        assertTrue(app.activity.findViewById<View>(R.id.fg_search_tv_error).isShown)
        // Emptying the outage's set lets the next search succeed, so the retry must show the
        // keyword's results.
        outage!!.down.clear()
        app.click(R.id.fg_search_error_retry_bt)
        app.waitUntil { app.jobs() == listOf("11", "06", "01") }
    }

    @Test
    fun savingAJobLightsTheSavedMenuWhichOpensTheSavedTabAndSavingAgainUnsavesIt() {
        val app = searchTab()
        // Reset so that any change of the toolbar icon comes from this test's save.
        get<ProfileRepository>(ProfileRepository::class.java).hasNewJobSavedAndUnseen = false
        app.type("energy")
        app.waitUntil { app.jobs().size == 3 }
        // The Robolectric shadow reports which drawable resource the menu icon was created from.
        fun savedIcon() = shadowOf(app.activity.findViewById<Toolbar>(R.id.activity_toolbar).menu
            .findItem(R.id.action_navigate_saved).icon).createdFromResId
        // Asks the backend for the saved jobs through HomeRepository, blocking the test thread
        // until the call returns.
        fun saved() = runBlocking {
            (get<HomeRepository>(HomeRepository::class.java).getSavedJobListAd() as Result.Success).data.jobList.map { it.id.takeLast(2) }
        }
        // The save button of the first job card; null until that row's holder is laid out.
        fun saveButton() = app.activity.findViewById<RecyclerView>(R.id.fg_search_rv).findViewHolderForAdapterPosition(1)
            ?.itemView?.findViewById<View>(R.id.view_card_job_save_layout)
        assertEquals(R.drawable.ic_job_saved, savedIcon())

        app.waitUntil { saveButton()?.isSelected == false }
        saveButton()!!.performClick()
        // Saving must reach the backend, switch the toolbar icon to the new-saved variant and
        // select the card's button.
        app.waitUntil { "11" in saved() && savedIcon() == R.drawable.ic_new_job_saved && saveButton()?.isSelected == true }

        shadowOf(app.activity).clickMenuItem(R.id.action_navigate_saved)
        app.waitForDestination(R.id.savedAppliedTabsFragment)
        // The saved tabs screen is opened with a referrer argument set to "search".
        assertEquals("search", app.navController.currentBackStackEntry!!.arguments!!.getString("referrer"))
        app.navController.popBackStack()
        app.waitForDestination(R.id.searchFragment)
        // Back on the list, the card shows the job saved; its save button now unsaves it.
        app.waitUntil { saveButton()?.isSelected == true }
        saveButton()!!.performClick()
        app.waitUntil { "11" !in saved() && saveButton()?.isSelected == false }
    }

    @Test
    fun theSortSheetSwitchesTheListBetweenDateAndRelevance() {
        val app = searchTab()
        app.type("energy")
        app.waitUntil { app.jobs() == listOf("11", "06", "01") }
        for ((row, order) in listOf(1 to listOf("06", "11", "01"), 0 to listOf("11", "06", "01"))) {
            // The sort button is a child of the header row at position 0.
            app.tap(R.id.fg_search_rv, 0) { it.findViewById(R.id.sort_filter) }
            app.waitForDestination(R.id.jobSortBottomSheet)
            // The sheet's list is looked up in the sheet's own view, since a bottom sheet dialog
            // has its own window, outside the activity's decor view.
            app.tap(R.id.bottom_sheet_filter_sub_items_rv, row, { app.sheet(JobSortBottomSheet::class.java) })
            // Row 1 orders the jobs by date and row 0 by relevance; the loop ends on relevance,
            // which the header then reports.
            app.waitUntil { app.jobs() == order }
        }
        assertTrue((app.rows().first() as SizeSearchItem).sortItem is SortItem.RelevantSort)
    }

    /** The hub's rows, the contract filter's counts, reset and see results; the badge follows the filters. */
    @Test
    fun theFilterHubNarrowsTheSearchAndItsResetWidensItAgain() {
        val app = searchTab()
        app.type("quillsoft")
        app.waitUntil { app.jobs() == listOf("10", "02", "07") }
        app.openHub()
        // No contract has been chosen yet, so the contract row lists nothing.
        assertEquals("", app.hubRow(0))
        app.subFilter(0, R.id.contractFilterFragment, R.id.fg_filter_contract_btn_confirm) {
            // Rows: internship, gap year, apprenticeship, permanent job, fixed-term contract, graduate programme.
            app.tap(R.id.fg_filter_contract_rv, 3)
            // Waits until the first title in the contract list shows its count, so the counts have
            // loaded before confirming.
            app.waitUntil { app.text(R.id.view_card_simple_item_title) == "Internship (1)" }
        }
        // Row 3 of the contract list is the permanent job, now listed by the hub.
        assertEquals("Permanent job", app.hubRow(0))
        app.click(R.id.fg_filter_bt_see_result)
        app.waitForDestination(R.id.searchFragment)
        app.waitUntil { app.jobs() == listOf("02") }
        assertEquals("2", app.text(R.id.fg_search_iv_search_filter_badge))

        app.openHub()
        // Reset is a menu item of the hub's toolbar, clicked through the Robolectric shadow.
        shadowOf(app.activity).clickMenuItem(R.id.action_reset)
        app.waitUntil { app.hubRow(0).isEmpty() }
        app.click(R.id.fg_filter_bt_see_result)
        app.waitForDestination(R.id.searchFragment)
        app.waitUntil { app.jobs() == listOf("10", "02", "07") }
        // With every filter reset, the badge is hidden rather than showing a zero.
        assertFalse(app.activity.findViewById<View>(R.id.fg_search_iv_search_filter_badge).isShown)
    }

    /** The hub's easy-apply switch. */
    @Test
    fun easyApplyKeepsOnlyTheOffersAppliedForInTheApp() {
        val app = searchTab()
        app.type("quillsoft")
        app.waitUntil { app.jobs() == listOf("10", "02", "07") }
        app.openHub()
        // Row 9 of the hub holds the easy-apply switch.
        app.tap(R.id.fg_filter_rv, 9)
        app.waitUntil { filters().easyApply } // the switch is debounced: the choice reaches the search after 300 ms
        app.click(R.id.fg_filter_bt_see_result)
        app.waitForDestination(R.id.searchFragment)
        app.waitUntil { app.jobs() == listOf("10", "02") }
    }

    /** A CC school's student (Alice moved to Eastbridge) gets the partner and exclusive switches. */
    @Test
    fun theSchoolsExclusiveSwitchKeepsOnlyItsPrivateOffers() {
        val app = searchTab(noCriteria { JsonObject(it + ("school_id" to JsonPrimitive("202"))) })
        app.type("energy")
        app.waitUntil { app.jobs() == listOf("11", "06", "01") }
        app.openHub()
        // Both school switches sit in hub row 11; on picks each switch within that row.
        app.tap(R.id.fg_filter_rv, 11) { it.findViewById(R.id.filter_partner_switch) }
        app.tap(R.id.fg_filter_rv, 11) { it.findViewById(R.id.filter_exclusivity_switch) }
        app.waitUntil { filters().partner && filters().exclusive }
        app.click(R.id.fg_filter_bt_see_result)
        app.waitForDestination(R.id.searchFragment)
        // Only the empty-list row remains: no count header and no job cards.
        app.waitUntil { app.rows() == listOf(EmptyListSearchItem) }
        assertEquals("3", app.text(R.id.fg_search_iv_search_filter_badge))
    }

    /** The partner switch keeps the offers of the school's partner companies, in the tab's own searches too. */
    @Test
    fun theSchoolsPartnerSwitchKeepsItsPartnersOffersInTheTabsSearches() {
        val app = searchTab(noCriteria { JsonObject(it + ("school_id" to JsonPrimitive("202"))) })
        // Without any keyword, the tab's first search counts 11 jobs.
        app.waitUntil { (app.rows().firstOrNull() as? SizeSearchItem)?.size == 11 }
        app.openHub()
        app.tap(R.id.fg_filter_rv, 11) { it.findViewById(R.id.filter_partner_switch) }
        app.waitUntil { filters().partner }
        app.click(R.id.fg_filter_bt_see_result)
        app.waitForDestination(R.id.searchFragment)
        // Banque Arcadie is Eastbridge's one partner: its offer 05, none about energy.
        app.waitUntil { app.jobs() == listOf("05") }
        // The partner filter stays applied to the new keyword search typed afterwards.
        app.type("energy")
        app.waitUntil { app.rows() == listOf(EmptyListSearchItem) }
    }

    /**
     * Contract, job category (its sheet) and location (autocomplete) set in the hub, with the profile's start date
     * (as soon as possible), fill the search criteria of a profile without any, so the list offers the save-criteria
     * card, which stores them.
     */
    @Test
    fun theSaveCriteriaCardStoresTheHubsFiltersAsTheProfileCriteria() {
        val app = searchTab(email = "demo.recruiting@partner.example")
        // Changing and clearing the text runs the empty-keyword search, counted 11 for this user.
        app.type("x")
        app.type("")
        app.waitUntil { (app.rows().firstOrNull() as? SizeSearchItem)?.size == 11 }
        app.openHub()
        app.subFilter(0, R.id.contractFilterFragment, R.id.fg_filter_contract_btn_confirm) {
            // All six contract rows are tapped, so the stored criteria must later hold six
            // contract types.
            for (row in 0..5) app.tap(R.id.fg_filter_contract_rv, row)
        }
        app.subFilter(1, R.id.positionCategoriesFilterFragment, R.id.fg_categories_filter_btn_confirm) {
            // Row 1 of the categories list opens a sheet; select all followed by validate picks
            // every job of that category.
            app.tap(R.id.fg_categories_filter_rv, 1)
            val sheet = app.sheet(BottomSheetPositionCategoriesFilterFragment::class.java)
            sheet.findViewById<View>(R.id.bottom_sheet_filter_sub_items_select_all_layout).performClick()
            sheet.findViewById<View>(R.id.bottom_sheet_filter_sub_items_bt_validate).performClick()
        }
        app.subFilter(2, R.id.locationFilterFragment, R.id.fg_filter_location_btn_confirm) {
            app.click(R.id.fg_filter_location_init_add_layout)
            // Picks the fourth suggestion (row 3) for the typed text; the location list must then
            // hold exactly one place.
            pickPlace(app, "fran", 3)
            app.waitUntil { app.activity.findViewById<RecyclerView>(R.id.fg_filter_location_rv).adapter!!.itemCount == 1 }
        }
        assertEquals("France", app.hubRow(2))
        app.click(R.id.fg_filter_bt_see_result)
        app.waitForDestination(R.id.searchFragment)
        // France, every contract, the business jobs: 03, 04, 05, 10 and 12; the card follows the fifth job.
        app.waitUntil { app.rows().size == 7 }
        assertEquals(SaveCriteriaItem.SaveCriteriaNotRegister, app.rows()[6])

        // Tapping the card stores the criteria; the waits then poll the profile from the network
        // until locations appear.
        app.tap(R.id.fg_search_rv, 6)
        fun criteria() = runBlocking {
            (get<ProfileRepository>(ProfileRepository::class.java).getProfileFromNetwork() as Result.Success).data.searchCriteria
        }
        app.waitUntil { criteria().locations.isNotEmpty() }
        assertEquals("France", criteria().locations.single().country)
        assertEquals(6, criteria().contractTypes.size)
    }

    /** Types [input] into the place sheet and picks the suggestion at [row] (the sheet's list laid out as on a device). */
    private fun pickPlace(app: AppLauncher, input: String, row: Int = 0) {
        val sheet = app.sheet(BottomSheetLocationFragment::class.java)
        // The sheet's views belong to the shared components module, so their ids come from that
        // module's R.
        sheet.findViewById<EditText>(com.zenterel.sharedcomponents.R.id.bottom_sheet_filter_et_location).setText(input)
        val list = sheet.findViewById<RecyclerView>(com.zenterel.sharedcomponents.R.id.bottom_sheet_filter_rv_location)
        // Suggestions arrive asynchronously, so this waits until the list holds more items than
        // the requested row index.
        app.waitUntil { list.adapter!!.itemCount > row }
        // The dialog's list is not laid out by the test loop, so it is measured at 1080 pixels
        // wide and up to 20 000 tall and laid out by hand; the requested row then has a holder to
        // click.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20_000, MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
    }

    /** A location is edited (another place picked for it) and deleted from the location filter. */
    @Test
    fun aLocationOfTheFilterIsEditedThenDeleted() {
        val app = searchTab()
        app.type("intern")
        // The "intern" keyword matches seven jobs.
        app.waitUntil { app.jobs().size == 7 }
        app.openHub()
        app.tap(R.id.fg_filter_rv, 2)
        app.waitForDestination(R.id.locationFilterFragment)
        app.click(R.id.fg_filter_location_init_add_layout)
        pickPlace(app, "berl")
        // Each pair names the place the first location row must show and the edit done on it:
        // Berlin is replaced by Hamburg, then Hamburg is deleted.
        for ((place, edit) in listOf<Pair<String, () -> Unit>>(
            "Berlin" to { app.click(R.id.fg_filter_edit_location_et); pickPlace(app, "hamb") },
            "Hamburg" to { app.click(R.id.fg_filter_edit_location_delete_bt) },
        )) {
            app.waitUntil { app.text(R.id.location_item_et).startsWith("$place, Germany") }
            // Clicking the row's text field opens the edit screen for that location.
            app.tap(R.id.fg_filter_location_rv, 0) { it.findViewById(R.id.location_item_et) }
            app.waitForDestination(R.id.editLocationFilterFragment)
            edit()
            app.waitForDestination(R.id.locationFilterFragment)
        }
        // After the deletion the location list is empty, so the hub's location row goes back to
        // "".
        app.waitUntil { app.activity.findViewById<RecyclerView>(R.id.fg_filter_location_rv).adapter!!.itemCount == 0 }
        app.click(R.id.fg_filter_location_btn_confirm)
        app.waitForDestination(R.id.filterFragment)
        assertEquals("", app.hubRow(2))
    }

    /** A city of the location filter narrows the search. */
    @Test
    fun aCityOfTheLocationFilterNarrowsTheSearch() {
        val app = searchTab()
        app.type("energy")
        app.waitUntil { app.jobs() == listOf("11", "06", "01") }
        app.openHub()
        app.subFilter(2, R.id.locationFilterFragment, R.id.fg_filter_location_btn_confirm) {
            app.click(R.id.fg_filter_location_init_add_layout)
            pickPlace(app, "berl")
            app.waitUntil { app.activity.findViewById<RecyclerView>(R.id.fg_filter_location_rv).adapter!!.itemCount == 1 }
        }
        app.click(R.id.fg_filter_bt_see_result)
        app.waitForDestination(R.id.searchFragment)
        app.waitUntil { app.jobs() == listOf("06") }
    }

    /** The start-date filter: "as soon as possible" (the profile's) counts and keeps the offers started by now, a month those starting then. */
    @Test
    fun aMonthOfTheStartDateFilterKeepsTheOffersStartingThen() {
        // Two months ahead, so the start date lies in the future whenever the test runs.
        val month = YearMonth.now().plusMonths(2)
        val data = noCriteria()
        val jobs = File(data, "jobs.json")
        // The job whose id ends in 11 gets a start on the first of that month, written back to the
        // seed file before the app launches.
        jobs.writeText(JsonArray(Json.parseToJsonElement(jobs.readText()).jsonArray.map { it.jsonObject }.map { job ->
            if (job["id"]!!.jsonPrimitive.content.endsWith("11")) JsonObject(job + ("start_date" to JsonPrimitive("$month-01T00:00:00Z"))) else job
        }).toString())
        val app = searchTab(data)
        app.type("energy")
        // That job now starts later, so the as-soon-as-possible search leaves it out.
        app.waitUntil { app.jobs() == listOf("06", "01") }
        app.openHub()
        app.subFilter(7, R.id.startDateFilterFragment, R.id.fg_start_date_filter_btn_confirm) {
            fun asap() = app.activity.findViewById<RecyclerView>(R.id.fg_start_date_filter_rv).findViewHolderForAdapterPosition(0)
                ?.itemView?.findViewById<TextView>(R.id.view_card_simple_item_title)?.text?.toString().orEmpty()
            // The as-soon-as-possible row counts 2, the two jobs that still start by now.
            app.waitUntil { asap().endsWith("(2)") }
            // Tapping row 0 changes the profile's as-soon-as-possible choice and row 2 picks a
            // month; the results then hold only the moved job.
            app.tap(R.id.fg_start_date_filter_rv, 0)
            app.tap(R.id.fg_start_date_filter_rv, 2)
        }
        app.click(R.id.fg_filter_bt_see_result)
        app.waitForDestination(R.id.searchFragment)
        app.waitUntil { app.jobs() == listOf("11") }
    }

    /** Company sector (its sheet), business type, language, contract duration and study level each narrow the search. */
    @Test
    fun theOtherSubFiltersNarrowTheSearchTogether() {
        val app = searchTab()
        app.type("intern")
        app.waitUntil { app.jobs().size == 7 }
        app.openHub()
        app.subFilter(3, R.id.companyCategoriesFilterFragment, R.id.fg_categories_filter_btn_confirm) {
            app.tap(R.id.fg_categories_filter_rv, 2)
            val sheet = app.sheet(BottomSheetCompanyCategoriesFilterFragment::class.java)
            sheet.findViewById<View>(R.id.bottom_sheet_filter_sub_items_select_all_layout).performClick()
            sheet.findViewById<View>(R.id.bottom_sheet_filter_sub_items_bt_validate).performClick()
        }
        app.subFilter(4, R.id.businessTypeFilterFragment, R.id.fg_business_type_filter_btn_confirm) { app.tap(R.id.fg_business_type_filter_rv, 0) }
        app.subFilter(5, R.id.languageFilterFragment, R.id.fg_language_filter_btn_confirm) { app.tap(R.id.fg_language_filter_rv, 2) }
        app.subFilter(6, R.id.simpleListFilterSelectionFragment, R.id.simple_list_filter_btn_confirm) { app.tap(R.id.simple_list_filter_rv, 1) }
        app.subFilter(8, R.id.studyLevelFilterFragment, R.id.fg_filter_study_level_btn_confirm) { app.tap(R.id.fg_filter_study_level_rv, 1) }
        // The hub lists one label per chosen sub-filter, in rows 3 to 8 without row 7, the start
        // date.
        assertEquals(
            listOf("Energy | Consumer goods", "Large company", "German", "4 to 6 months", "Master 1"),
            listOf(3, 4, 5, 6, 8).map { app.hubRow(it) },
        )
        app.click(R.id.fg_filter_bt_see_result)
        app.waitForDestination(R.id.searchFragment)
        // Energy or consumer goods (01, 04, 06, 11, 12), large company (01, 06, 11), German (06, 11), 4-6 months, master 1: 06.
        app.waitUntil { app.jobs() == listOf("06") }
    }

    /** With its toggle on, the search header opens the Algolia search: other schools' private offers stay out. */
    @Test
    fun theAlgoliaSearchKeepsOtherSchoolsPrivateOffersOutAndSearchesOnSubmit() {
        val data = AppLauncher.seedData()
        // The toggle is switched on by replacing its exact entry text, so the match depends on the
        // file's spacing as written.
        File(data, "toggles.json").apply { writeText(readText().replace("{\"name\": \"algolia_search\", \"enabled\": false}", "{\"name\": \"algolia_search\", \"enabled\": true}")) }
        val app = home(data, "demo.recruiting@partner.example")
        // With the toggle on, clicking the header leads to the toggled search screen instead of
        // the tab's list.
        app.click(R.id.fg_search_et_header)
        app.waitForDestination(R.id.algoliaSearchFragment)
        // The adapter holds one item that is not a hit, so the count is itemCount minus 1.
        fun hits() = app.activity.findViewById<RecyclerView>(R.id.fg_search_rv).adapter!!.itemCount - 1
        app.waitUntil { hits() == 11 }
        // Passing true submits the query, which runs the search.
        app.activity.findViewById<SearchView>(R.id.searchView).setQuery("energy", true)
        app.waitUntil { hits() == 3 }
    }
}
