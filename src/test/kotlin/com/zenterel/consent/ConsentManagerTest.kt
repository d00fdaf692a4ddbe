/*
 * Checks that a first consent choice made through the Didomi SDK reaches the app and is read back
 * per purpose and vendor. ConsentTestApp is the Robolectric application and counts its
 * onUpdateConsentStatus calls. The count shows that setupDidomi alone triggers none and that
 * setting a user status triggers exactly one.
 */
package com.zenterel.consent

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import io.didomi.sdk.Didomi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

class ConsentTestApp : Application(), OnConsentActionListener {
    var updates = 0
    override fun onUpdateConsentStatus() {
        updates++
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = ConsentTestApp::class)
class ConsentManagerTest {

    @Test
    fun `a first consent choice is handed on to the app and read back per purpose and vendor`() {
        val app = ApplicationProvider.getApplicationContext<ConsentTestApp>()
        ConsentManager.setupDidomi(app)
        assertEquals("no choice yet, nothing to hand on", 0, app.updates)
        assertFalse(ConsentManager.analyticsStatus)

        // Only the purposes and the vendor passed here are enabled, so acquisitionStatus stays
        // false while the other three statuses turn true.
        Didomi.getInstance().setUserStatus(
            enabledPurposes = setOf("analytics-2jU84YGe", "functional-2c7amHYy"),
            enabledVendors = setOf("c:unleash-jQfwNJbM"),
        )

        assertEquals(1, app.updates)
        assertTrue(ConsentManager.analyticsStatus)
        assertTrue(ConsentManager.functionalStatus)
        assertFalse(ConsentManager.acquisitionStatus)
        assertTrue(ConsentManager.unleashStatus)
    }
}
