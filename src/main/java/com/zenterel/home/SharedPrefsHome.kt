package com.zenterel.home

import android.content.SharedPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

object SharedPrefsHome : KoinComponent {

    /**
     * Resolved lazily on first access, so a "SharedPrefs" definition must be registered by then.
     */
    private val prefs: SharedPreferences by inject(named("SharedPrefs"))

    private const val HAS_ALREADY_SWIPED = "HAS_ALREADY_SWIPED"
    /**
     * Reads false until set. apply() writes asynchronously, but later reads see the new value.
     */
    var hasAlreadySwiped: Boolean
        get() = prefs.getBoolean(HAS_ALREADY_SWIPED, false)
        set(value) = prefs.edit().putBoolean(HAS_ALREADY_SWIPED, value).apply()

    private const val SNACK_BAR_SWIPE_SAVE_KEY = "SNACK_BAR_SWIPE_SAVE_KEY"
    // Returns true only on the first call, then marks the snack bar as shown.
    fun shouldDisplaySwipeSaveSnackBar(): Boolean {
        // A missing key reads as true. Nothing here sets it back, so this returns true once per
        // preference store.
        val shouldDisplaySnackBar =
            prefs.getBoolean(SNACK_BAR_SWIPE_SAVE_KEY, true)
        if (shouldDisplaySnackBar) {
            prefs.edit().putBoolean(SNACK_BAR_SWIPE_SAVE_KEY, false).apply()
        }
        return shouldDisplaySnackBar
    }

    private const val SNACK_BAR_SWIPE_DELETE_KEY = "SNACK_BAR_SWIPE_DELETE_KEY"
    // Returns true only on the first call, then marks the snack bar as shown.
    fun shouldDisplaySwipeDeleteSnackBar(): Boolean {
        val shouldDisplaySnackBar =
            prefs.getBoolean(SNACK_BAR_SWIPE_DELETE_KEY, true)
        if (shouldDisplaySnackBar) {
            prefs.edit().putBoolean(SNACK_BAR_SWIPE_DELETE_KEY, false).apply()
        }
        return shouldDisplaySnackBar
    }

    private const val IS_IT_FIRST_TIME_HOME_IN_SESSION = "IS_IT_FIRST_TIME_HOME_IN_SESSION"
    // Called at app start, so the next home visit counts as the first of the session.
    fun clearIsItFirstTimeHomeInSession() {
        prefs.edit().remove(IS_IT_FIRST_TIME_HOME_IN_SESSION).apply()
    }
}
