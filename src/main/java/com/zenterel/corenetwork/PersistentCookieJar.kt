/*
 * Stores OkHttp cookies in one SharedPreferences file and returns them on later requests, adding a
 * visitor cookie built from a stored device id. saveFromResponse writes each cookie under a key
 * made from its scheme, domain, path and name, plus a set holding the latest response's cookies.
 * loadForRequest reads back every string value and keeps those that parse for the request URL. The
 * visitor cookie is built and stored the first time a request finds none, and server-sent cookies
 * with that name are never saved.
 */
package com.zenterel.corenetwork

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import java.util.Calendar
import java.util.Date
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class PersistentCookieJar(
    private val sharedPreferences: SharedPreferences,
    private val deviceIdPreferences: SharedPreferences
) : CookieJar {

    fun getCookieStringSet() =
        sharedPreferences.getStringSet(cookiesStringSetKey, mutableSetOf())?.toMutableSet()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // The string set is skipped by the cast, and entries that Cookie.parse rejects for this
        // URL become null and are dropped.
        return sharedPreferences.all
            .asSequence()
            .mapNotNull { it.value as? String }
            .mapNotNull { Cookie.parse(url, it) }
            .toMutableList()
            .apply {
                // The visitor cookie is built from the device id once and then persisted
                if (!sharedPreferences.contains(visitorIdKey)) {
                    retrieveVisitorIdCookie()?.also { this.add(it) }
                }
            }
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val prefs = sharedPreferences.edit()
        val cookiesSet = mutableSetOf<String>()
        // Server-sent visitor cookies are skipped so the one built locally stays; a later cookie
        // with the same scheme, domain, path and name overwrites the earlier entry.
        cookies.asSequence()
            .filterNot { it.name == visitorIdKey }
            .forEach {
                cookiesSet.add(it.toString())
                prefs.putString(it.createKeyFrom(), it.toString())
            }
        // The set is replaced rather than merged, so it holds only the cookies of the most recent
        // response.
        prefs.putStringSet(cookiesStringSetKey, cookiesSet)
        prefs.apply()
    }

    private fun retrieveVisitorIdCookie(): Cookie? {
        val value = deviceIdPreferences.getString("pref_device_id", null)
        return if (value != null) {
            val now = Calendar.getInstance()
            now.time = Date()
            // The visitor cookie expires 30 days from the moment it is built.
            now.add(Calendar.DAY_OF_MONTH, validityDayNumber)
            val cookie = Cookie.Builder()
                .domain("careers.example")
                .path("/")
                .name(visitorIdKey)
                .value(value)
                .httpOnly()
                .secure()
                .expiresAt(now.timeInMillis)
                .build()
            val prefs = sharedPreferences.edit()
            prefs.putString(visitorIdKey, cookie.toString())
            prefs.apply()
            cookie
        } else {
            null
        }
    }

    private fun Cookie.createKeyFrom(): String {
        val scheme = if (this.secure) "https://" else "http://"
        return "$scheme${this.domain}${this.path}|${this.name}"
    }

    companion object {
        private const val cookiesPersistence = "jt_cookie_persistence"
        private const val cookiesStringSetKey = "jt_app_cookies"
        private const val visitorIdKey = "visitor_id"
        private const val validityDayNumber = 30

        /**
         * Clears all stored cookies including the visitor cookie, so the next request builds it
         * again; the device id file is left as it is.
         */
        fun cleanSavedCookies(context: Context) {
            context.getSharedPreferences(cookiesPersistence, MODE_PRIVATE)
                .edit()
                .clear()
                .apply()
        }

        fun create(context: Context): PersistentCookieJar {
            val sharedPreferences = context.getSharedPreferences(cookiesPersistence, MODE_PRIVATE)
            val devicePreference = context.getSharedPreferences("pref_device", MODE_PRIVATE)
            return PersistentCookieJar(sharedPreferences, devicePreference)
        }
    }

}
