/*
 * Reads and writes the saved email address and the school org domain in a SharedPreferences
 * instance that Koin supplies under the "SharedPrefs" qualifier.
 */
package com.zenterel.login

import android.content.SharedPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

object SharedPrefsLogin : KoinComponent {
  private const val EMAIL_KEY = "EMAIL"
  private const val ORG_DOMAIN_KEY = "ORG_DOMAIN"

  private val prefs: SharedPreferences by inject(named("SharedPrefs"))

  /**
   * If no email is stored, this returns an empty string, never null.
   */
  fun getEmailAddress(): String = prefs.getString(EMAIL_KEY, "").toString()

  fun setEmailAddress(email: String) = prefs.edit().putString(EMAIL_KEY, email).apply()

  fun getSchoolOrgDomain(): String? = prefs.getString(ORG_DOMAIN_KEY, null)

  fun setSchoolOrgDomain(orgDomain: String?) = prefs.edit().putString(ORG_DOMAIN_KEY, orgDomain).apply()

  /**
   * commit writes at once and returns a success flag, while the setters use apply. clear removes
   * every key in this preferences file, not only the two keys above.
   */
  fun clearSharedPrefs() = prefs.edit().clear().commit()
}
