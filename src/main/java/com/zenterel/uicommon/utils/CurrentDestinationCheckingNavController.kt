package com.zenterel.uicommon.utils

import android.net.Uri
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigator

/**
 * Kept in the fragment's ViewModelStore: remembers the destination the fragment stood on when it
 * first asked for a safe nav controller.
 */
class CurrentDestinationHoldingStore : ViewModel() {
    var destinationId: Int? = null
}

/**
 * Navigates only while the controller still stands on the destination held by the store, so a
 * second tap after the first navigation is dropped instead of crashing on an unknown action.
 */
class CurrentDestinationCheckingNavController(
    private val navController: NavController,
    private val store: CurrentDestinationHoldingStore
) {

    init {
        if (store.destinationId == null) {
            store.destinationId = navController.currentDestination?.id
        }
    }

    private fun isOnHeldDestination() = navController.currentDestination?.id == store.destinationId

    fun navigate(directions: NavDirections) {
        if (isOnHeldDestination()) navController.navigate(directions)
    }

    fun navigate(directions: NavDirections, navigatorExtras: Navigator.Extras) {
        if (isOnHeldDestination()) navController.navigate(directions, navigatorExtras)
    }

    fun navigate(deepLink: Uri) {
        if (isOnHeldDestination()) navController.navigate(deepLink)
    }

    fun navigate(@IdRes resId: Int, args: Bundle? = null) {
        if (isOnHeldDestination()) navController.navigate(resId, args)
    }
}
