/*
 * Marks that the user confirmed the consent screen and tracks the chosen opt-in value as an
 * analytics event. It does not store the choice itself.
 */
package com.zenterel.profile.parameters

import androidx.lifecycle.ViewModel
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.ProfileActionEvents
import com.zenterel.core.SharedPrefsCore

class SettingsConsentViewModel(val analytics: AnalyticsType) : ViewModel() {

    fun enableShareThirdParty(share: Boolean) {
        SharedPrefsCore.setConsentClickedDone()
        analytics.track(ProfileActionEvents.AdjsutOptIn(share))
    }
}
