/*
 * Inflates the login navigation graph from resources and matches deep links against it, checking
 * which destination each link reaches and which arguments it extracts. No activity or
 * NavController is involved: a NavigatorProvider with simple navigators is enough for inflation,
 * and matchDeepLink does the matching.
 */
package com.zenterel.login

import android.net.Uri
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The sign-in return and the landing links reach their screens with the arguments the screens read.
 */
@RunWith(RobolectricTestRunner::class)
class LoginNavGraphDeepLinkTest {

    /**
     * Only creates bare destinations, so the graph's fragment and dialog entries inflate without
     * loading any fragment class.
     */
    private class PlainNavigator(private val name: String) : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(name)
    }

    private val graph: NavGraph by lazy {
        val provider = NavigatorProvider().apply {
            // The nested-graph navigator takes the provider itself, so it can resolve its
            // children.
            addNavigator(NavGraphNavigator(this))
            addNavigator("fragment", PlainNavigator("fragment"))
            addNavigator("dialog", PlainNavigator("dialog"))
        }
        // lazy defers inflation until a test runs, when Robolectric's application is available.
        NavInflater(RuntimeEnvironment.getApplication(), provider).inflate(R.xml.login_nav_graph)
    }

    /**
     * matchDeepLink returns null when no destination matches; !! turns that into a test failure.
     */
    private fun open(link: String) =
        graph.matchDeepLink(NavDeepLinkRequest.Builder.fromUri(Uri.parse(link)).build())!!

    @Test
    fun `the OAuth return gives its code to LoadingCredentials as token`() {
        val match = open("zenterel://connect_signin?code=abc&state=xyz")

        assertEquals(R.id.loadingCredentialsFragment, match.destination.id)
        // The OAuth code parameter arrives under the argument name token.
        assertEquals("abc", match.matchingArgs!!.getString("token"))
    }

    @Test
    fun `the bypass link gives both tokens under the names LoadingCredentials reads`() {
        val match = open("zenterel://connect_signin?access_token=at&refresh_token=rt")

        assertEquals(R.id.loadingCredentialsFragment, match.destination.id)
        assertEquals("at", match.matchingArgs!!.getString("accessToken"))
        assertEquals("rt", match.matchingArgs!!.getString("refreshToken"))
    }

    @Test
    fun `the landing link carries the account validation error as a boolean`() {
        val context = RuntimeEnvironment.getApplication()
        // The link is the string resource's template with its {errorValidationAccount} placeholder
        // filled in.
        val link = context.getString(R.string.deeplink_to_landing_with_args)
            .replace("{errorValidationAccount}", "true")

        val match = open(link)

        assertEquals(R.id.landingFragment, match.destination.id)
        // The text "true" from the link is parsed into a boolean argument.
        assertEquals(true, match.matchingArgs!!.getBoolean("errorValidationAccount"))
    }
}
