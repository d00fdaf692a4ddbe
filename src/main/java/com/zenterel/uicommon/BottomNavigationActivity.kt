package com.zenterel.uicommon

import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Base for activities with a bottom navigation bar; subclasses supply the view and actions.
 */
abstract class BottomNavigationActivity : AppCompatActivity() {

    abstract fun useBottomNavigation(needed: Boolean)

    abstract val bottomNavView: View?

    abstract fun goToHome()

    abstract fun updateProfile()

    abstract fun savePushToken()

}
