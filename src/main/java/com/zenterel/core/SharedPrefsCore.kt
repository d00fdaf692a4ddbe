/*
 * Keeps the app's persisted user flags and counters in one injected SharedPreferences store, each
 * under its own key, and reads the store on every call instead of caching. Setters write with
 * apply(), so a later read already sees the new value. The unseen-saved-jobs counter is shared by
 * its increment, decrement and reset calls and by listeners kept as a stack, which are removed in
 * reverse order of registration.
 */
package com.zenterel.core

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import com.zenterel.core.entities.rollout.Rollout
import java.util.Calendar
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

object SharedPrefsCore: KoinComponent {

    /**
     * Resolved lazily from Koin under the "SharedPrefs" qualifier on first use.
     */
    private val prefs: SharedPreferences by inject(named("SharedPrefs"))

    private const val IS_BYPASS_USER = "IS_BYPASS_USER"
    private const val DISPLAYED_NOTIFICATION_PERMISSION = "DISPLAYED_NOTIFICATION_PERMISSION"
    private const val CONSENT_ACTION_DONE = "CONSENT_ACTION_DONE"
    private const val CONSENT_THIRD_PARTY_SHARING = "CONSENT_THIRD_PARTY_SHARING"
    private const val DEEPLINK_KEY = "DEEPLINK_KEY"
    private const val APP_LAUNCH_COUNT = "APP_LAUNCH_COUNT"
    private const val SKIP_ONBOARDING = "SKIP_ONBOARDING"
    private const val HAS_DECLINED_NOTIFICATION = "HAS_DECLINED_NOTIFICATION"
    private const val NUMBER_OF_SAVED_JOBS_UNSEEN = "NUMBER_OF_SAVE_JOBS_UNSEEN"
    private const val ROLLOUT = "ROLLOUT"
    private const val HAS_SEARCH_CRITERIA = "HAS_SEARCH_CRITERIA"
    private const val HAS_SEEN_JOB_DETAILED_WALKTHROUGH = "HAS_SEEN_JOB_DETAILED_WALKTHROUGH"
    /**
     * Stack of live listeners added by registerHasUnseenSavedJobs; the last one added is the first
     * one removed.
     */
    private val listeners = mutableListOf<OnSharedPreferenceChangeListener>()
    private val hasSearchCriteria: Boolean
        get() = prefs.getBoolean(HAS_SEARCH_CRITERIA, false)

    private const val SHOULD_UPDATE_SCOPE = "SHOULD_UPDATE_SCOPE"

    /**
     * Three states: null when the key is absent or holds a non-Boolean, otherwise the stored flag;
     * reading through prefs.all is what lets absence show as null.
     */
    val shouldUpdateScope: Boolean?
        get() = prefs.all.getOrDefault(SHOULD_UPDATE_SCOPE, null) as? Boolean

    fun setShouldUpdateScope(shouldUpdateScope: Boolean?) {
        shouldUpdateScope?.let {
            prefs.edit().putBoolean(SHOULD_UPDATE_SCOPE, it).apply()
        } ?: let {
            prefs.edit().remove(SHOULD_UPDATE_SCOPE).apply()
        }
    }

    fun setByPassUser(isDebug: Boolean) {
        prefs.edit().putBoolean(IS_BYPASS_USER, isDebug).apply()
    }

    fun isByPassUser(): Boolean {
        return prefs.getBoolean(IS_BYPASS_USER, false)
    }

    var displayedNotificationPermission: Boolean
        set(displayedNotificationPermission) {
            prefs.edit().putBoolean(DISPLAYED_NOTIFICATION_PERMISSION, displayedNotificationPermission).apply()
        }
        get() {
            return prefs.getBoolean(DISPLAYED_NOTIFICATION_PERMISSION, false)
        }

    fun getLaunchCount(): Int {
        return prefs.getInt(APP_LAUNCH_COUNT, 0)
    }

    /**
     * A negative stored value reads as 0, so callers always get a count of zero or more.
     */
    val numberOfSavedJobsUnseen: Int
        get() {
            return prefs.getInt(NUMBER_OF_SAVED_JOBS_UNSEEN, 0).let {
                if (it >= 0) {
                    it
                } else {
                    0
                }
            }
        }

    fun setHasSeenJobDetailedWalkthrough(hasSeenJobDetailedWalkthrough: Boolean) {
        prefs.edit().putBoolean(HAS_SEEN_JOB_DETAILED_WALKTHROUGH, hasSeenJobDetailedWalkthrough).apply()
    }

    fun getHasSeenJobDetailedWalkthrough(): Boolean = prefs.getBoolean(HAS_SEEN_JOB_DETAILED_WALKTHROUGH, false)

    fun getHasUnseenSavedJobs(): Boolean = numberOfSavedJobsUnseen > 0

    /**
     * Reads the clamped count and writes one more, so a stored -3 becomes 1.
     */
    fun incrementNumberOfUnseenJobs() {
        prefs.edit().putInt(NUMBER_OF_SAVED_JOBS_UNSEEN, numberOfSavedJobsUnseen + 1).apply()
    }

    /**
     * At zero nothing is written, which keeps the count from going below 0; a count of 1 becomes
     * 0.
     */
    fun decrementNumberOfUnseenJobs() {
        if (numberOfSavedJobsUnseen > 0) {
            prefs.edit().putInt(NUMBER_OF_SAVED_JOBS_UNSEEN, numberOfSavedJobsUnseen - 1).apply()
        }
    }

    /**
     * Only false has an effect, resetting the count to 0; true leaves the count as it is, since it
     * only rises through incrementNumberOfUnseenJobs.
     */
    fun setHasUnseenSavedJobs(hasUnseenSavedJobs: Boolean) {
        if (hasUnseenSavedJobs.not()) prefs.edit().putInt(NUMBER_OF_SAVED_JOBS_UNSEEN, 0).apply()
    }

    fun registerHasUnseenSavedJobs(onChange: (Boolean) -> Unit) {
        // Fires for every change under the counter's key and reports whether the count is now
        // above zero, e.g. a decrement from 1 to 0 passes false.
        val newListener = OnSharedPreferenceChangeListener { _, key ->
            if (key == NUMBER_OF_SAVED_JOBS_UNSEEN) {
                onChange(getHasUnseenSavedJobs())
            }
        }
        // Kept in a field because SharedPreferences only holds listeners weakly; the activity's and a
        // screen's registrations nest, so each unregister removes the latest one.
        listeners += newListener
        prefs.registerOnSharedPreferenceChangeListener(newListener)
    }

    fun unregisterHasUnseenSavedJobs() {
        listeners.removeLastOrNull()?.let {
            prefs.unregisterOnSharedPreferenceChangeListener(it)
        }
    }

    var hasDeclinedNotifications: Boolean
        set(hasDeclinedNotifications) {
            prefs.edit().putBoolean(HAS_DECLINED_NOTIFICATION, hasDeclinedNotifications).apply()
        }
        get() {
            return prefs.getBoolean(HAS_DECLINED_NOTIFICATION, false)
        }

    /**
     * Counts launches only once consent is current and search criteria are set, and stops at 2: a
     * stored 1 becomes 2, while 2 stays 2.
     */
    fun incrementAppLaunchCount() {
        val launchCount = getLaunchCount()
        if (launchCount < 2 && hasConsentDoneClicked() && hasSearchCriteria) {
            prefs.edit().putInt(APP_LAUNCH_COUNT, launchCount + 1).apply()
        }
    }


    // Consent only counts if it was given within the last year
    fun hasConsentDoneClicked(): Boolean {
        // -1 marks that no consent time was ever stored. A time stored thirteen months ago falls
        // before now minus one year, so the method returns false.
        val actionDoneDateMillis = prefs.getLong(CONSENT_ACTION_DONE, -1)

        if (actionDoneDateMillis > -1) {
            val actionDoneCalendar = Calendar.getInstance().apply {
                timeInMillis = actionDoneDateMillis
            }
            val yearBefore = Calendar.getInstance().apply {
                add(Calendar.YEAR, -1)
            }
            return actionDoneCalendar.time.after(yearBefore.time)
        }
        return false
    }

    fun setConsentClickedDone() {
        prefs.edit().putLong(CONSENT_ACTION_DONE, Calendar.getInstance().timeInMillis).apply()
    }

    fun hasConsentToThirdPartySharing(): Boolean {
        return prefs.getBoolean(CONSENT_THIRD_PARTY_SHARING, false)
    }

    fun setConsentThirdPartySharing(consent: Boolean) {
        prefs.edit().putBoolean(CONSENT_THIRD_PARTY_SHARING, consent).apply()
    }

    fun hasUserSkippedOnBoarding(): Boolean {
        return prefs.getBoolean(SKIP_ONBOARDING, false)
    }

    fun setHasUserSkippedOnBoarding() {
        prefs.edit().putBoolean(SKIP_ONBOARDING, true).apply()
    }

    fun hasDeeplinkSaved(): Boolean {
        val deeplink = prefs.getString(DEEPLINK_KEY, null)
        return deeplink != null
    }

    val savedDeeplink: String?
        get() {
            return prefs.getString(DEEPLINK_KEY, null)
        }

    fun saveDeepLink(deeplink: String) {
        prefs.edit().putString(DEEPLINK_KEY, deeplink).apply()
    }

    /**
     * Writing null under the key removes it, so hasDeeplinkSaved returns false afterwards.
     */
    fun clearDeeplink() {
        prefs.edit().putString(DEEPLINK_KEY, null).apply()
    }

    /**
     * Removes every key and writes synchronously with commit, returning whether the write
     * succeeded; registered listeners stay in the list.
     */
    fun clearSharedPrefs(): Boolean = prefs.edit().clear().commit()

    fun setHasSearchCriteria(hasSearchCriteria: Boolean = true) {
        prefs.edit().putBoolean(HAS_SEARCH_CRITERIA, hasSearchCriteria).apply()
    }

    /**
     * Only the names of enabled rollouts are stored, so {a=true, b=false} is saved as {a}.
     */
    fun saveRollout(rollout: Rollout) {
        prefs.edit().putStringSet(ROLLOUT, rollout.rollouts.filter { it.value }.keys).apply()
    }

    /**
     * Every stored name reads back as true and other names are absent, so the example above
     * returns {a=true}.
     */
    fun getRollout(): Rollout {
        val rollouts: HashMap<String, Boolean> = HashMap()
        prefs.getStringSet(ROLLOUT, setOf())?.forEach { s ->
            rollouts[s] = true
        }
        return Rollout(rollouts)
    }
}
