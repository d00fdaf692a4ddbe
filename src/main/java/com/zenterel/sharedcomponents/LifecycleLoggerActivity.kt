/*
 * Logs each activity lifecycle callback through Timber at debug level, tagging each line with the
 * name given to the constructor, and then hands the call to BottomNavigationActivity.
 */
package com.zenterel.sharedcomponents

import android.os.Bundle
import android.view.View
import com.zenterel.uicommon.BottomNavigationActivity
import timber.log.Timber

/**
 * fragmentName only labels the log lines; the class is open so subclasses get the logging by
 * passing their own name.
 */
open class LifecycleLoggerActivity(private val fragmentName: String): BottomNavigationActivity() {


    override fun useBottomNavigation(needed: Boolean) {
        TODO("Not yet implemented")
    }

    override fun getBottomNavView(): View {
        TODO("Not yet implemented")
    }

    override fun goToHome() {
        TODO("Not yet implemented")
    }

    override fun getDeepLinkRedirection(): String {
        TODO("Not yet implemented")
    }

    override fun clearDeepLinkRedirection() {
        TODO("Not yet implemented")
    }

    override fun savePushToken() {
        TODO("Not yet implemented")
    }

    override fun updateProfile() {
        TODO("Not yet implemented")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Logged before super, so this line comes ahead of anything the base onCreate writes.
        Timber.d("$fragmentName is in : ------> ON_CREATE")
        super.onCreate(savedInstanceState)
    }
    override fun onStart() {
        Timber.d("$fragmentName is in : ------> ON_START")
        super.onStart()
    }
    override fun onResume() {
        Timber.d("$fragmentName is in : ------> ON_RESUME")
        super.onResume()
    }
    override fun onPause() {
        Timber.d("$fragmentName is in : ------> ON_PAUSE")
        super.onPause()
    }
    override fun onStop() {
        Timber.d("$fragmentName is in : ------> ON_STOP")
        super.onStop()
    }
    /**
     * As in the other callbacks, the log comes before super, so it is written even if the base
     * teardown throws.
     */
    override fun onDestroy() {
        Timber.d("$fragmentName is in : ------> ON_DESTROY")
        super.onDestroy()
    }
}
