/*
 * Reports each tutorial page view to two analytics clients under one shared screen name.
 */
package com.zenterel.login.signup.tuto

import androidx.lifecycle.ViewModel
import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType

class SignUpTutoViewModel(
    private val analytics: AnalyticsType,
    private val tracking: RudderstackClientType
) : ViewModel() {

    fun trackView(step: Int) {
        // The position is zero-based and the name is one-based, so step 0 gives "onboarding_1".
        val screenName = "onboarding_${step + 1}"
        analytics.track(LifecycleEvents.ScreenViewed(screenName))
        // The second client also receives SignUp as the content type.
        tracking.screen(screenName, contentInfo = TrackContentInfo(contentType = ContentType.SignUp))
    }
}
