/*
 * Extension functions for activities that configure the support action bar, hide the soft
 * keyboard, show two Material alert dialogs and reset status bar window flags. Every action-bar
 * helper uses safe calls on supportActionBar, so it does nothing when the activity has no action
 * bar. The title and custom-view helpers each switch off the other's display flag, so only one of
 * them shows at a time.
 */
package com.zenterel.uicommon.utils

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.annotation.DrawableRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenterel.uicommon.R

fun AppCompatActivity.hideActionBar() {
    supportActionBar?.hide()
}

fun AppCompatActivity.showActionBar() {
    supportActionBar?.show()
}

fun AppCompatActivity.displayBackButton(action: (() -> Unit)? = null) {
    supportActionBar?.apply {
        setHomeAsUpIndicator(R.drawable.ic_arrow_back_green)
        setDisplayShowCustomEnabled(false)
        setDisplayHomeAsUpEnabled(true)

        // An action mode wrapping the callback in AddActionToBack is started only when an action
        // is passed; with null, only the up indicator is configured.
        action?.also { startActionMode(AddActionToBack(it)) }
    }
}

fun AppCompatActivity.changeBackButtonIcon(@DrawableRes id: Int) {
    // Up display is enabled here so the new indicator shows even if hideBackButton turned it off
    // earlier.
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setHomeAsUpIndicator(id)
}

fun AppCompatActivity.setActionBarTitle(title: String) {
    supportActionBar?.setDisplayShowTitleEnabled(true)
    supportActionBar?.setDisplayShowCustomEnabled(false)
    supportActionBar?.title = title
}

fun AppCompatActivity.addCustomViewToActionBar(view: View) {
    val params = ActionBar.LayoutParams(
        ActionBar.LayoutParams.MATCH_PARENT,
        ActionBar.LayoutParams.MATCH_PARENT
    )
    // Both MATCH_PARENT sizes make the custom view span the bar, and the gravity centres it
    // horizontally.
    params.gravity = Gravity.CENTER_HORIZONTAL

    supportActionBar?.setCustomView(view, params)
    supportActionBar?.setDisplayShowTitleEnabled(false)
    supportActionBar?.setDisplayShowCustomEnabled(true)
}

fun AppCompatActivity.hideBackButton() {
    supportActionBar?.setDisplayHomeAsUpEnabled(false)
}

/**
 * When nothing has focus, a new unattached View is passed so hideKeyboard always receives a
 * non-null view.
 */
fun Activity.hideKeyboard() =
    hideKeyboard(this, currentFocus ?: View(this))


fun Activity.showUpdateDialog() {
    MaterialAlertDialogBuilder(this)
        .setTitle(resources.getString(R.string.update_available_title))
        .setMessage(resources.getString(R.string.update_available_message))
        .setPositiveButton(resources.getString(R.string.button_update_now_title), OnClickListenerUpgrade(this))
        .setNegativeButton(resources.getString(R.string.button_update_later_title), OnClickListenerDismiss()).show()
}

fun Activity.showShorlistDisabledDialog(onScreenDisplayed : ()->Unit) {
    MaterialAlertDialogBuilder(this)
        .setTitle(resources.getString(R.string.shortlist_locked_by_uni_error_title))
        .setMessage(resources.getString(R.string.shortlist_locked_by_uni_error_description))
        .setPositiveButton(resources.getString(android.R.string.ok), null).show()
        // show() does not wait for the user, so this runs as soon as the dialog appears, not when
        // it is dismissed.
        onScreenDisplayed()
}


fun Activity.resetStatusBar() {
    with (this.window) {
        // Clearing translucency and adding the system-bar flag makes the window paint its own
        // status bar background again.
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }
}
