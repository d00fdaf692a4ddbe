/*
 * Enumerates shortlist opt-in views, each paired with a lowercase data string.
 */
package com.zenterel.analytics.entities

enum class ShortlistOptinView(val data: String) {
    SEARCH_CRITERIA("search_criteria"),
    FEED("feed"),
    PROFILE("profile"),
    ONBOARDING_PROFILE("onboarding_profile")
}
