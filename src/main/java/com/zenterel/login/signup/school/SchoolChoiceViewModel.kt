/*
 * Holds the school the user picks during sign-up in LiveData and sends screen and action events to
 * two analytics clients. A school restored through setSchoolPreviouslySelected is read from the
 * repository and then cleared there, while saveSchoolSelected writes the current choice back and
 * stores its organization domain in shared preferences. Whether to open the SSO web view, and
 * which URL to load, are both read from the current choice.
 */
package com.zenterel.login.signup.school

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenterel.analytics.events.ContentType
import com.zenterel.analytics.events.TrackContentInfo
import com.zenterel.analytics.events.TrackingEvent
import com.zenterel.analytics.events.help
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.CrossActionEvents
import com.zenterel.analytics.legacy.events.LifecycleEvents
import com.zenterel.analytics.legacy.events.SignUpActionEvents
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.authentication.URLHelper
import com.zenterel.core.entities.School
import com.zenterel.core.entities.isSelfTaught
import com.zenterel.login.SharedPrefsLogin
import com.zenterel.network.repository.login.signup.SignUpRepository

class SchoolChoiceViewModel(
    private val signUpRepository: SignUpRepository,
    private val analytics: AnalyticsType,
    private val tracking: RudderstackClientType
) : ViewModel() {
    companion object {
        const val TRACK_SCREEN_KEY = "school_choice"
    }

    // region <STATE>
    private val _schoolSelectedLiveData = MutableLiveData<School>()

    /**
     * The lazy delegate only exposes the same mutable instance typed as read-only LiveData.
     */
    val schoolSelectedLiveData: LiveData<School> by lazy {
        _schoolSelectedLiveData
    }
    // endregion

    // region <TRACKING>
    fun trackView() {
        // The same screen key goes to both the legacy analytics client and the Rudderstack client.
        analytics.track(
            LifecycleEvents.ScreenViewed(
                screenName = TRACK_SCREEN_KEY
            )
        )

        tracking.screen(
            TRACK_SCREEN_KEY,
            contentInfo = TrackContentInfo(contentType = ContentType.SignUp)
        )
    }

    private fun trackSelfTaught() {
        analytics.track(
            SignUpActionEvents.SelfTaught
        )
    }
    // endregion

    // region <ACTIONS> - update our school state
    fun updateSchoolSelected(school: School) {
        // The self-taught event fires before the value changes, once for each call, so choosing it
        // twice tracks twice.
        if (school.isSelfTaught) {
            trackSelfTaught()
        }
        // Assigning value dispatches synchronously, so under LiveData's rules this must run on the
        // main thread.
        _schoolSelectedLiveData.value = school
    }

    /**
     * This is null until a school is chosen or restored.
     */
    val schoolSelected: School?
        get() = schoolSelectedLiveData.value

    fun saveSchoolSelected() {
        // With nothing chosen, the repository is set to null and a null domain is passed on.
        signUpRepository.selectedSchool = schoolSelected
        SharedPrefsLogin.setSchoolOrgDomain(schoolSelected?.organizationDomain)
    }

    private fun clearSchoolSelected() {
        signUpRepository.selectedSchool = null
    }

    fun setSchoolPreviouslySelected() {
        // The value is read before the repository is cleared, because reversing the order would
        // restore null; a second call restores null.
        _schoolSelectedLiveData.value = signUpRepository.selectedSchool
        clearSchoolSelected()
    }

    // Functions to determine the type of sign up by SSO webview or by credentials
    fun shouldRedirectToSSOWebView(): Boolean = schoolSelectedLiveData.value?.isSSO ?: false
    /**
     * This returns null when no school is chosen, otherwise URLHelper builds the URL from the
     * school and the flag.
     */
    fun computeWebViewUrl(isSSO: Boolean): Uri? =
        schoolSelectedLiveData.value?.let { URLHelper.computeSignUpWebViewUrl(it, isSSO) }
    // endregion

    // region <CALLBACKS>
    fun trackHelp() {
        analytics.track(
            CrossActionEvents.Help(
                screen = SchoolChoiceViewModel.TRACK_SCREEN_KEY,
            )
        )
        tracking.track(TrackingEvent.help(TRACK_SCREEN_KEY))
    }
    // endregion
}
