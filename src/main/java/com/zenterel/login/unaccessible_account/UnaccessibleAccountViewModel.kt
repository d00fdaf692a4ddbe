/*
 * Holds the redirect flag for the unaccessible account screen and sends that screen's view event
 * to analytics.
 */
package com.zenterel.login.unaccessible_account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.legacy.events.LifecycleEvents

class UnaccessibleAccountViewModel(private val analytics: AnalyticsType) : ViewModel() {

    /**
     * Starts with no value, so observers get nothing until onGoToWebsite sets it to true; nothing
     * here sets it back to false.
     */
    private val _shouldRedirectToWebsite = MutableLiveData<Boolean>()
    val shouldRedirectToWebsite: LiveData<Boolean>
        get() = _shouldRedirectToWebsite

    fun onGoToWebsite() {
        _shouldRedirectToWebsite.value = true
    }

    fun trackView() {
        analytics.track(LifecycleEvents.ScreenViewed("unaccessible_account"))
    }
}
