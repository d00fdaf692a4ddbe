/*
 * Keeps one-time UI hint flags in injected SharedPreferences. Each flag reads true when absent and
 * is only ever written false. The three snack bar checks read and clear their flag in one call.
 * The swipe tutorial and saved-jobs info flags are read without side effects and are cleared only
 * by their explicit methods. Writes use apply, so they are stored asynchronously.
 */
package com.zenterel.shortlist

import android.content.SharedPreferences

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

object SharedPrefsShortlist : KoinComponent {

    const val SNACK_BAR_VALIDATION_KEY = "SNACK_BAR_VALIDATION_KEY"
    const val SNACK_BAR_SWIPE_SAVE_KEY = "SNACK_BAR_SWIPE_SAVE_KEY"
    const val SNACK_BAR_SWIPE_DELETE_KEY = "SNACK_BAR_SWIPE_DELETE_KEY"
    const val SNACK_BAR_SWIPE_TUTO_KEY = "SNACK_BAR_SWIPE_TUTO_KEY"
    const val INFO_SAVED_JOBS_KEY = "INFO_SAVED_JOBS_KEY"

    /**
     * Resolved through Koin on first access, so a SharedPreferences bound under this qualifier
     * must be registered before any method here runs.
     */
    private val prefs: SharedPreferences by inject(named("SharedPrefs"))

    // True only on the first call; the flag is cleared afterwards
    fun shouldDisplayValidationSnackBar(): Boolean {
        val result = prefs.getBoolean(SNACK_BAR_VALIDATION_KEY, true)
        if (result) {
            prefs.edit().putBoolean(SNACK_BAR_VALIDATION_KEY, false).apply()
        }
        return result
    }

    /**
     * Follows the same read-then-clear rule as the validation check: it is true until it has once
     * returned true.
     */
    fun shouldDisplaySwipeSaveSnackBar(): Boolean {
        val result = prefs.getBoolean(SNACK_BAR_SWIPE_SAVE_KEY, true)
        if (result) {
            prefs.edit().putBoolean(SNACK_BAR_SWIPE_SAVE_KEY, false).apply()
        }
        return result
    }

    fun shouldDisplaySwipeDeleteSnackBar(): Boolean {
        val result = prefs.getBoolean(SNACK_BAR_SWIPE_DELETE_KEY, true)
        if (result) {
            prefs.edit().putBoolean(SNACK_BAR_SWIPE_DELETE_KEY, false).apply()
        }
        return result
    }

    /**
     * This is the only way to clear this flag, because shouldDisplaySwipeTuto never writes it.
     */
    fun disableDisplaySwipeTuto() {
        prefs.edit().putBoolean(SNACK_BAR_SWIPE_TUTO_KEY, false).apply()
    }

    fun shouldDisplaySwipeTuto(): Boolean {
        return prefs.getBoolean(SNACK_BAR_SWIPE_TUTO_KEY, true)
    }

    /**
     * Stays true across repeated reads until infoSavedJobsHasBeenClicked is called.
     */
    val shouldDisplayInfoSavedJobs: Boolean
        get() = prefs.getBoolean(INFO_SAVED_JOBS_KEY, true)

    fun infoSavedJobsHasBeenClicked() {
        prefs.edit().putBoolean(INFO_SAVED_JOBS_KEY, false).apply()
    }
}
