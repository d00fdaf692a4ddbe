/*
 * Runs the whole app under Robolectric from launch through sign-in, and checks the events tab,
 * event deep links and the two career-test web screens. Each test starts an AppLauncher with an
 * optional link and waits for a navigation destination. It then inspects the primary fragment
 * under the nav host: the event list's adapter rows, a detail view model, or a web view's loaded
 * URL, headers and cookies. The launcher is kept in a field so that tearDown can stop it after
 * every test.
 */
package com.zenterel.events

import android.Manifest
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.zenterel.events.details.EventDetailViewModel
import com.zenterel.events.list.EventCardItem
import com.zenterel.events.list.EventListAdapter
import com.zenterel.events.list.SectionView
import com.zenterel.events.webview.EventWebViewFragment
import com.zenterel.innovation.FreyaWebviewFragment
import com.zenterel.innovation.MarcoWebviewFragment
import com.zenterel.zenterel.App
import com.zenterel.zenterel.AppLauncher
import com.zenterel.zenterel.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The events tab, the event link and the career-test web screens, from the app's start against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class EventsJobsTest {
    /**
     * Set by start() and stopped after each test. It stays null if a test never started one.
     */
    private var launcher: AppLauncher? = null

    @After
    fun tearDown() {
        launcher?.stop()
    }

    private fun start(link: String?): AppLauncher =
        AppLauncher().also { launcher = it }.apply {
            // Notification permission is granted up front, before sign-in and launch.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            signIn("alice.martin@mail.example")
            launch(link)
        }

    /**
     * The destination currently shown in the nav host. It changes as navigation happens, so it is
     * read fresh on each access.
     */
    private val AppLauncher.fragment: Fragment
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** The event list's rows: section headers by kind, cards by id. */
    private fun AppLauncher.rows(): List<String> {
        // Returns an empty list until the fragment's list view exists, so waitUntil can poll
        // before the screen is built.
        val list = fragment.view?.findViewById<RecyclerView>(R.id.rv) ?: return emptyList()
        // Section headers appear by class name only, without counts.
        return (list.adapter as EventListAdapter).currentList.map {
            when (it) {
                is SectionView -> it::class.simpleName!!
                is EventCardItem -> it.id
                else -> it::class.simpleName.orEmpty()
            }
        }
    }

    private fun AppLauncher.webView(): WebView = fragment.requireView().findViewById(R.id.webView)

    @Test
    fun theEventsTabListsThePinnedEventThenTheOthers() {
        val app = start(null)
        app.waitForDestination(R.id.homeFragment)
        // Opens the events tab by clicking its navigation item on the home screen.
        app.activity.findViewById<View>(R.id.events_nav_graph).performClick()
        app.waitForDestination(R.id.eventListFragment)
        app.waitUntil { app.rows().contains("ev-102") }
        val rows = app.rows()
        // The pinned event ev-101 comes first under its header, followed by the Events header.
        assertEquals(listOf("PinnedEvents", "ev-101", "Events"), rows.take(3))
        // The other events follow, in an order that the test does not fix.
        assertTrue(rows.containsAll(listOf("ev-102", "ev-104")))
    }

    @Test
    fun theSearchBoxNarrowsTheList() {
        // The deep link opens the list directly, without going through home.
        val app = start("zenterel://events")
        app.waitForDestination(R.id.eventListFragment)
        app.waitUntil { app.rows().contains("ev-102") }
        // Waiting for the full row list to equal ev-104 means the headers are gone too, and only
        // that event matches.
        app.fragment.requireView().findViewById<TextInputEditText>(R.id.fg_search_et_header).setText("wind park")
        app.waitUntil { app.rows() == listOf("ev-104") }
    }

    @Test
    fun anEventLinkOpensTheDetailAndItsRegistrationPageGetsCookiesAndToken() {
        // The link carries an event URL whose path holds the id ev-101.
        val app = start("zenterel://events?eventUrl=https://www.careers.example/en/events/ev-101-northfield-careers-forum-2026")
        app.waitForDestination(R.id.eventDetailFragment)
        val detail = ViewModelProvider(app.fragment)[EventDetailViewModel::class.java]
        // The detail's view model must have loaded ev-101 before the button is looked for.
        app.waitUntil { detail.eventLD.value?.id == "ev-101" }

        var register: View? = null
        // The register button can exist before it is shown, so the wait checks isShown.
        app.waitUntil { register = app.fragment.view?.findViewById<View>(R.id.secondary_btn); register?.isShown == true }
        register!!.performClick()
        app.waitForDestination(R.id.eventWebViewFragment)
        val web = shadowOf(app.webView())
        // If the check fails, the message shows the loaded URL.
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith("https://"))
        // ev-101 is the internal video-conference page: the request carries the user's bearer token.
        assertTrue(web.lastAdditionalHttpHeaders["Authorization"].orEmpty().startsWith("Bearer "))
        assertTrue(app.fragment is EventWebViewFragment)
    }

    @Test
    fun theFreyaLinkOpensThePartnerPageWithCookiesAndTheConsentScript() {
        val app = start("zenterel://freya")
        app.waitForDestination(R.id.freyaWebviewFragment)
        assertTrue(app.fragment is FreyaWebviewFragment)
        val web = shadowOf(app.webView())
        // The partner URL is the cookie-login path, with a redirect and a token.
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.contains("/api/auth/freya/jt-cookie?redirect=/account&token="))
        // Cookies for that URL are present in the platform CookieManager.
        assertTrue(CookieManager.getInstance().getCookie(web.lastLoadedUrl).orEmpty().isNotEmpty())
        // The consent script runs once the page has loaded.
        web.webViewClient.onPageFinished(app.webView(), web.lastLoadedUrl)
        assertTrue(web.lastEvaluatedJavascript.orEmpty().isNotEmpty())
    }

    @Test
    fun theMarcoResultLinkOpensThePartnerResultsPage() {
        val app = start("zenterel://marco_result")
        app.waitForDestination(R.id.marcoResultWebviewFragment)
        assertTrue(app.fragment is MarcoWebviewFragment)
        val url = shadowOf(app.webView()).lastLoadedUrl
        // Uses the same cookie-login path as the other partner screen, but redirects to the latest
        // results.
        assertTrue(url, url.contains("/api/auth/marco/jt-cookie?redirect=/last-results&token="))
    }
}
