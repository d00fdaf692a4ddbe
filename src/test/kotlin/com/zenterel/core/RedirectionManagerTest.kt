/*
 * Exercises RedirectionManager under Robolectric. A Koin module supplies a private
 * SharedPreferences file under the name SharedPrefs; it is started before each test and stopped
 * after it. The tests check how links map to redirection keys, how a sign-in link's
 * back_to_after_login parameter is followed, when a saved deep link is cleared, and how keys and
 * links become navigation values.
 */
package com.zenterel.core

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.test.core.app.ApplicationProvider
import com.zenterel.core.RedirectionManager.RedirectionKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RedirectionManagerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        val prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE)
        // Koin is started per test and stopped in tearDown, since calling startKoin while an
        // instance is running throws.
        startKoin { modules(module { single<SharedPreferences>(named("SharedPrefs")) { prefs } }) }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun universalLinksGiveTheirDestination() {
        val host = "https://careers-portal.example"
        // Each link is also the assertion message, so a failure names the link that was mapped to
        // the wrong key.
        mapOf(
            "$host/job-offers/123-intern" to RedirectionKey.JOB,
            "$host/job-offers/" to RedirectionKey.SEARCH,
            "$host/profiles/42?action=upload_resume" to RedirectionKey.CURRENT_RESUME,
            "$host/profiles/42?action=add_experience" to RedirectionKey.ADD_EXP,
            "$host/dashboard/edit" to RedirectionKey.CRITERIA,
            "$host/dashboard/my_job_offers" to RedirectionKey.SAVED,
            "$host/dashboard" to RedirectionKey.FEED,
            "$host/shortlists/candidate_statuses/9" to RedirectionKey.SHORTLIST,
            "$host/events" to RedirectionKey.EVENT_LIST,
            "$host/events/forum-2024" to RedirectionKey.EVENT,
            "https://quiz-a.careers-portal.example/results" to RedirectionKey.FREYA_RESULT,
            "https://quiz-b.careers-portal.example/start" to RedirectionKey.MARCO,
            "https://dev.careers-staging.example/companies" to RedirectionKey.UNKNOWN,
        ).forEach { (link, key) -> assertEquals(link, key, RedirectionManager.provideRedirection(link)) }
    }

    @Test
    fun signInLinkFollowsItsBackToUrlOnce() {
        val signIn = "https://careers-portal.example/users/sign_in?back_to_after_login="
        assertEquals(
            RedirectionKey.JOB,
            RedirectionManager.provideRedirection(signIn + "https%3A%2F%2Fcareers-portal.example%2Fjob-offers%2F7")
        )
        assertEquals(
            RedirectionKey.UNKNOWN,
            RedirectionManager.provideRedirection(signIn + "https%3A%2F%2Fcareers-portal.example%2Fusers%2Fsign_in")
        )
    }

    @Test
    fun savedLinkIsClearedOnlyByAnOwnLink() {
        // A link on a foreign host maps to FEED and leaves the saved link in place; resolving the
        // saved link itself, which is on the portal host, clears it.
        SharedPrefsCore.saveDeepLink("https://careers-portal.example/events")
        assertEquals(RedirectionKey.FEED, RedirectionManager.provideRedirection("https://elsewhere.example/job-offers/1"))
        assertTrue(SharedPrefsCore.hasDeeplinkSaved())

        RedirectionManager.provideRedirection(SharedPrefsCore.savedDeeplink)
        assertFalse(SharedPrefsCore.hasDeeplinkSaved())
    }

    @Test
    fun keysResolveToNavigationUris() {
        // getRedirectionFromKey returns a string resource id for a key with a destination and
        // NO_DEEP_LINK_ASSOCIATED for UNKNOWN.
        assertEquals(
            R.string.deeplink_explicit_to_algolia_search,
            RedirectionManager.getRedirectionFromKey(RedirectionKey.SEARCH, true)
        )
        assertEquals(
            RedirectionManager.NO_DEEP_LINK_ASSOCIATED,
            RedirectionManager.getRedirectionFromKey(RedirectionKey.UNKNOWN, true)
        )
        val job = "https://careers-portal.example/job-offers/7"
        // The formatted job and shortlist-answer URIs carry the original link unchanged in a query
        // parameter, including the answer link's own query string.
        assertEquals(job, RedirectionManager.getFormattedJobAdRedirection(context, job).getQueryParameter("jobUrl"))
        val answer = "https://careers-portal.example/shortlists/candidate_statuses/9?answer=yes&x=1"
        assertEquals(
            answer,
            RedirectionManager.getFormattedShortlistAnswerRedirection(context, answer).getQueryParameter("shortlistAnswerUrl")
        )
    }
}
