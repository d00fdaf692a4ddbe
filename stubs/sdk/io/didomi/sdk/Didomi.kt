// Stand-in for the Didomi consent SDK's entry point (io.didomi.sdk, not served): only the members ConsentManager calls.
package io.didomi.sdk

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.exceptions.DidomiNotReadyException
import java.net.URLEncoder
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the user's consent choices (enabled purpose and vendor ids) in shared preferences and tells
 * the listeners when they change. It has no consent notice or preferences screen: setupUI and
 * showPreferences show nothing, and choices are made through [setUserStatus].
 */
class Didomi private constructor() {

    private var prefs: SharedPreferences? = null
    private val listeners = CopyOnWriteArrayList<EventListener>()
    private val readyCallbacks = mutableListOf<() -> Unit>()
    var logLevel: Int = 0
        private set

    val isReady: Boolean get() = prefs != null

    /** True once the user has made a choice, now or in an earlier run. */
    val hasAnyStatus: Boolean get() = readyPrefs().contains(KEY_PURPOSES)

    val userStatus: UserStatus
        get() = UserStatus(
            UserStatus.Choices(UserStatus.Ids(enabledPurposes())),
            UserStatus.Choices(UserStatus.Ids(enabledVendors())),
        )

    /** Query string that carries the choices to the app's own web pages. */
    val queryStringForWebView: String
        get() = "consent_purposes=${encode(enabledPurposes())}&consent_vendors=${encode(enabledVendors())}"

    fun setLogLevel(level: Int) {
        logLevel = level
    }

    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        val callbacks = synchronized(this) {
            prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            readyCallbacks.toList().also { readyCallbacks.clear() }
        }
        callbacks.forEach { it() }
    }

    /** Runs [callback] now when initialized, else right after initialize. */
    fun onReady(callback: () -> Unit) {
        val runNow = synchronized(this) { isReady.also { if (!it) readyCallbacks.add(callback) } }
        if (runNow) callback()
    }

    fun addEventListener(listener: EventListener) {
        listeners.add(listener)
    }

    fun setupUI(activity: FragmentActivity) {}

    /** The activity the preferences were last asked for over; the stand-in shows no screen. */
    var preferencesShownOver: FragmentActivity? = null
        private set

    fun showPreferences(activity: FragmentActivity) {
        preferencesShownOver = activity
    }

    /** JavaScript that hands the choices to a web view page as `window.consentStatus`. */
    fun getJavaScriptForWebView(): String =
        "window.consentStatus = {purposes: ${jsArray(enabledPurposes())}, vendors: ${jsArray(enabledVendors())}};"

    /** Stores the user's choice and tells every listener. */
    fun setUserStatus(enabledPurposes: Set<String>, enabledVendors: Set<String>) {
        readyPrefs().edit()
            .putStringSet(KEY_PURPOSES, enabledPurposes)
            .putStringSet(KEY_VENDORS, enabledVendors)
            .apply()
        listeners.forEach { it.consentChanged(ConsentChangedEvent()) }
    }

    private fun readyPrefs(): SharedPreferences = prefs ?: throw DidomiNotReadyException()

    private fun enabledPurposes(): Set<String> = readyPrefs().getStringSet(KEY_PURPOSES, null).orEmpty().toSet()

    private fun enabledVendors(): Set<String> = readyPrefs().getStringSet(KEY_VENDORS, null).orEmpty().toSet()

    private fun encode(ids: Set<String>) = URLEncoder.encode(ids.sorted().joinToString(","), "UTF-8")

    private fun jsArray(ids: Set<String>) = ids.sorted().joinToString(",", "[", "]") { "\"$it\"" }

    companion object {
        private const val PREFS_NAME = "consent_sdk_stand_in"
        private const val KEY_PURPOSES = "enabled_purposes"
        private const val KEY_VENDORS = "enabled_vendors"

        private val shared by lazy { Didomi() }

        @JvmStatic
        fun getInstance(): Didomi = shared
    }
}
