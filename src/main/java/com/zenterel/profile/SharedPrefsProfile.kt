/*
 * Clears every entry of the SharedPreferences that Koin injects under the "SharedPrefs" qualifier,
 * writing the change synchronously with commit.
 */
package com.zenterel.profile

import android.content.SharedPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

object SharedPrefsProfile : KoinComponent {
    private val prefs: SharedPreferences by inject(
        qualifier = named("SharedPrefs"),
    )

    fun clearSharedPrefs() = prefs.edit().clear().commit()
}
