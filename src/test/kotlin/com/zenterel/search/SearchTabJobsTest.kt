package com.zenterel.search

import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.search.adapter.JobSearchItem
import com.zenterel.search.adapter.SearchItem
import com.zenterel.search.adapter.SizeSearchItem
import com.zenterel.zenterel.App
import com.zenterel.zenterel.AppLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The search tab from the app's start (bottom navigation, MainActivity's graphs) against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SearchTabJobsTest {
    private var launcher: AppLauncher? = null

    @After
    fun tearDown() {
        launcher?.stop()
    }

    @Suppress("UNCHECKED_CAST")
    private fun AppLauncher.rows(): List<SearchItem> =
        ((activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).childFragmentManager.fragments
            .filterIsInstance<SearchFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.fg_search_rv)
            ?.adapter as? ListAdapter<SearchItem, *>)?.currentList.orEmpty()

    @Test
    fun aKeywordTypedInTheSearchTabShowsItsResultsAndAJobOpensFromThem() {
        val app = AppLauncher().also { launcher = it }
        app.allowNotifications()
        app.signIn("alice.martin@mail.example")
        app.launch()
        app.waitForDestination(R.id.homeFragment)
        app.activity.getBottomNavView().selectedItemId = R.id.search_nav_graph
        app.waitForDestination(R.id.searchFragment)
        app.activity.findViewById<EditText>(R.id.fg_search_et_header).setText("energy")
        app.waitUntil { app.rows().firstOrNull() is SizeSearchItem && app.rows().any { it is JobSearchItem } }
        assertEquals(listOf("11", "06", "01"), app.rows().filterIsInstance<JobSearchItem>().map { it.id.takeLast(2) })
        val list = app.activity.findViewById<RecyclerView>(R.id.fg_search_rv)
        app.waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        app.waitForDestination(R.id.detailedAdItemFragment)
    }
}
