/*
 * Lets the landing screen decide whether sign-up is offered, using an A/B testing flag. It also
 * reports the screen view to two analytics clients under one shared screen name.
 */
package com.zenterel.login.landing

import androidx.lifecycle.ViewModel
import com.zenterel.abtesting.ABTestingType
import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType

/**
 * ViewModel for the LandingFragment.
 */
internal class LandingViewModel(
    private val analytics: AnalyticsType,
    private val tracking: RudderstackClientType,
    private val abTesting: ABTestingType,
) : ViewModel() {

    fun isSignupActivated(): Boolean {
        // The result is read on every call, so it reflects the flag state when the view is
        // created.
        return abTesting.isEnabled(SIGNUP_TOGGLE)
    }

    /**
     * The legacy event is sent first, then the second client's screen call, which adds the Landing
     * content type.
     */
    fun trackView() {
        analytics.track(
            LifecycleEvents.ScreenViewed(SCREEN_NAME),
        )
        tracking.screen(
            SCREEN_NAME,
            contentInfo = TrackContentInfo(contentType = ContentType.Landing),
        )
    }

    companion object {
        private const val SCREEN_NAME = "landing"
        private const val SIGNUP_TOGGLE = "signup_activated"
    }
}
