/*
 * Persists booleans and counters in a SharedPreferences instance that is resolved lazily from Koin
 * under the "SharedPrefs" qualifier. Each method reads or writes only its own key, and every write
 * uses apply(), so the value changes in memory at once while the disk write happens in the
 * background.
 */
package com.zenterel.sharedcomponents

import android.content.SharedPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

object SharedPrefsSharedComponents : KoinComponent {

    private const val FEEDBACK_ANSWERED = "FEEDBACK_ANSWERED"
    private const val OFFER_SAVED_COUNT_KEY = "SHORT_SAVED_COUNT_KEY"
    private const val OFFER_VIEWED_COUNT_KEY = "SHORT_VIEWED_COUNT_KEY"
    private const val DISPLAY_COMPLETE_PROFILE_VIEW_KEY = "DISPLAY_COMPLETE_PROFILE_VIEW_KEY"
    private const val DISPLAY_SHORTLISTABLE_VIEW_KEY = "DISPLAY_SHORTLISTABLE_VIEW_KEY"

    private val prefs: SharedPreferences by inject(named("SharedPrefs"))

    fun hasFeedbackPopupBeenAnswered(): Boolean {
        return prefs.getBoolean(FEEDBACK_ANSWERED, false)
    }

    fun answerFeedBackPopup() {
        prefs.edit().putBoolean(FEEDBACK_ANSWERED, true).apply()
    }

    // Counts up until wantedCount is reached; true only on the call that reaches it
    fun isWantedCountSavedOffer(wantedCount: Int): Boolean {
        val newCount = prefs.getInt(OFFER_SAVED_COUNT_KEY, 0) + 1
        // Once the stored count equals wantedCount it is no longer written, so with wantedCount 3
        // successive calls return false, false, true, then false forever.
        if (newCount > wantedCount) {
            return false
        }
        prefs.edit().putInt(OFFER_SAVED_COUNT_KEY, newCount).apply()
        return newCount == wantedCount
    }

    // Counts up until wantedCount is reached; true only on the call that reaches it
    fun isWantedCountViewedOffer(wantedCount: Int): Boolean {
        val newCount = prefs.getInt(OFFER_VIEWED_COUNT_KEY, 0) + 1
        // Capped the same way as the saved counter but on a separate key, so the two counts never
        // affect each other.
        if (newCount > wantedCount) {
            return false
        }
        prefs.edit().putInt(OFFER_VIEWED_COUNT_KEY, newCount).apply()
        return newCount == wantedCount
    }

    // Returns true only once until reset
    fun shouldDisplayShortlistableView(): Boolean {
        // The default of true makes the first call ever return true, and the flag is then cleared
        // so later calls return false.
        val shouldDisplayView = prefs.getBoolean(DISPLAY_SHORTLISTABLE_VIEW_KEY, true)
        if (shouldDisplayView) {
            prefs.edit().putBoolean(DISPLAY_SHORTLISTABLE_VIEW_KEY, false).apply()
        }
        return shouldDisplayView
    }

    fun resetShouldDisplayShortlistableView() {
        // Removing the key rather than writing true lets the default of true apply again on the
        // next read.
        prefs.edit().remove(DISPLAY_SHORTLISTABLE_VIEW_KEY).apply()
    }

    fun shouldDisplayCompleteProfileView(): Boolean {
        return prefs.getBoolean(DISPLAY_COMPLETE_PROFILE_VIEW_KEY, false)
    }

    fun setDisplayCompleteProfileView(value: Boolean) {
        prefs.edit().putBoolean(DISPLAY_COMPLETE_PROFILE_VIEW_KEY, value).apply()
    }
}
