/*
 * Each test hosts a career-test webview fragment through hostFragment with its generated
 * navigation args, then reads the URL its WebView last loaded from Robolectric's shadow. Only the
 * URL's suffix is checked, so any base address in front of it passes.
 */
package com.zenterel.innovation

import com.zenterel.events.hostFragment
import com.zenterel.innovation.databinding.FragmentFreyaWebviewBinding
import com.zenterel.innovation.databinding.FragmentMarcoWebviewBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The career test screens open the partner's sign-in URL with the user's token. */
@RunWith(RobolectricTestRunner::class)
class CareerTestWebviewTest {

    @Test
    fun freyaResultsOpenThePartnerResultsPageWithTheToken() {
        // Passing isResult = true is what leads the expected redirect below to be /last-results.
        // The first value of the pair is not needed.
        val (_, fragment) = hostFragment(FreyaWebviewFragment(), FreyaWebviewFragmentArgs("token-1", isResult = true).toBundle())

        val url = shadowOf(FragmentFreyaWebviewBinding.bind(fragment.requireView()).webView).lastLoadedUrl
        // The loaded URL is also the failure message, so a mismatch prints the address that was
        // really opened.
        assertTrue(url, url.endsWith("/api/auth/freya/jt-cookie?redirect=/last-results&token=token-1&webview=true"))
    }

    @Test
    fun marcoOpensThePartnerAccountPageWithTheToken() {
        val (_, fragment) = hostFragment(MarcoWebviewFragment(), MarcoWebviewFragmentArgs("token-2").toBundle())

        val url = shadowOf(FragmentMarcoWebviewBinding.bind(fragment.requireView()).webView).lastLoadedUrl
        assertTrue(url, url.endsWith("/api/auth/marco/jt-cookie?redirect=/account&token=token-2&webview=true"))
    }
}
