/*
 * Persists a single cold-start flag in the SharedPreferences that Koin provides under the name
 * SharedPrefs, looked up lazily on first use. The flag reads false until it is set, and writes go
 * through apply, which saves asynchronously.
 */
package com.zenterel.zenterel

import android.content.SharedPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

object SharedPrefsMain : KoinComponent {
    private const val APP_OPEN_COLD = "APP_OPEN_COLD"

    private val prefs: SharedPreferences by inject(named("SharedPrefs"))

    fun isAppOpenCold(): Boolean = prefs.getBoolean(APP_OPEN_COLD, false)

    fun setAppOpenCold(coldStart: Boolean) =
        prefs.edit().putBoolean(APP_OPEN_COLD, coldStart).apply()
}
