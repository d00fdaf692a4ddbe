package com.zenterel.profile

import android.app.Application
import android.net.Uri
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The profile graph with its nested wizard and experience graphs: each deeplink_* string that names
 * a profile screen opens that screen, with the link's arguments.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileNavGraphTest {

    /**
     * Registered under the "fragment" name so the inflater can create the graph's fragment
     * destinations with no real fragment machinery; a plain NavDestination keeps the id, arguments
     * and deep links, which is all matching reads.
     */
    @Navigator.Name("fragment")
    private class Screens : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    /**
     * Same role for destinations declared as dialogs: the inflater looks a navigator up by the
     * node's name, so without this one the graph's dialog nodes cannot be created.
     */
    @Navigator.Name("dialog")
    private class Dialogs : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Lazy so inflation runs inside a test, after the runner has set up resources;
     * NavGraphNavigator takes the provider it is registered in.
     */
    private val graph by lazy {
        val provider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(Screens())
            addNavigator(Dialogs())
        }
        NavInflater(context, provider).inflate(R.xml.profile_nav_graph)
    }

    /**
     * Throws a NullPointerException when nothing in the graph matches the link, so a link that no
     * screen accepts fails the test as that error rather than as a wrong name.
     */
    private fun open(link: String) =
        graph.matchDeepLink(NavDeepLinkRequest.Builder.fromUri(Uri.parse(link)).build())!!

    /**
     * Destination ids are generated from the graph's android:id values, so the entry name is the
     * id as written in the XML, such as profileFragment.
     */
    private fun screenOf(link: String) = context.resources.getResourceEntryName(open(link).destination.id)

    @Test
    fun theProfileLinksOpenTheirScreens() {
        // Names are compared with their exact case; the job alert screen's id starts with a
        // capital letter.
        assertEquals("profileFragment", screenOf(context.getString(R.string.deeplink_to_profile)))
        assertEquals("languageListFragment", screenOf(context.getString(R.string.deeplink_to_language_list)))
        assertEquals("completeProfileFragment", screenOf(context.getString(R.string.deeplink_to_complete_profile)))
        assertEquals("JobAlertShortlistSubscriptionFragment", screenOf(context.getString(R.string.deeplink_to_job_alert)))
        assertEquals("experienceFormFragment", screenOf(context.getString(R.string.deeplink_explicit_to_add_experience)))
        assertEquals("contractCriteriaFragment", screenOf(context.getString(R.string.deeplink_explicit_to_criteria)))
    }

    @Test
    fun theLinksCarryTheirArguments() {
        // The placeholder is replaced with a literal value before matching, and the test expects
        // the argument back from the matched bundle as the string "true".
        val shortlistable = open(
            context.getString(R.string.deeplink_to_profile_with_shortlistable).replace("{became_shortlistable}", "true")
        )
        assertEquals("true", shortlistable.matchingArgs?.getString("became_shortlistable"))

        val criteria = open(context.getString(R.string.deeplink_to_job_criteria).replace("{screenOrigin}", "onboarding"))
        assertEquals("onboarding", criteria.matchingArgs?.getString("screenOrigin"))
    }
}
