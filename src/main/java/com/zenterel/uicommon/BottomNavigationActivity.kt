package com.zenterel.uicommon

import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Base for activities with a bottom navigation bar; subclasses supply the view and actions.
 */
abstract class BottomNavigationActivity : AppCompatActivity() {

    abstract fun useBottomNavigation(needed: Boolean)

    abstract fun getBottomNavView(): View?

    abstract fun goToHome()

    abstract fun updateProfile()

    abstract fun savePushToken()

    /**
     * The deep link the activity was opened with, to be followed once the start screen is done;
     * none by default.
     */
    open fun getDeepLinkRedirection(): String? = null

    open fun clearDeepLinkRedirection() {}

    /**
     * Lets the activity re-select the bottom bar item of the screen shown; nothing by default.
     */
    open fun reSyncBottomNavIndicator() {}

}
