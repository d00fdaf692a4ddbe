/*
 * Extension helpers that configure an AppCompatActivity's support action bar and show a shared
 * update dialog. Every action-bar call goes through the nullable supportActionBar, so each helper
 * does nothing when the activity has no action bar. Title and custom view exclude each other:
 * setActionBarTitle turns custom display off, and addCustomViewToActionBar turns title display
 * off.
 */
package com.zenterel.uicommon

import android.app.Activity
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenterel.uicommon.utils.hideKeyboard

fun AppCompatActivity.hideActionBar() {
    supportActionBar?.hide()
}

fun AppCompatActivity.showActionBar() {
    supportActionBar?.show()
}

fun AppCompatActivity.displayBackButton() {
    supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_green)
    // Custom display is switched off so the up arrow and title are shown rather than any custom
    // view.
    supportActionBar?.setDisplayShowCustomEnabled(false)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowCustomEnabled(false)
}

fun AppCompatActivity.changeBackButtonIcon(id: Int) {
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setHomeAsUpIndicator(id)
}

fun AppCompatActivity.setActionBarTitle(title: String) {
    supportActionBar?.setDisplayShowTitleEnabled(true)
    supportActionBar?.setDisplayShowCustomEnabled(false)
    supportActionBar?.title = title
}

fun AppCompatActivity.addCustomViewToActionBar(view: View) {
    ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
            ActionBar.LayoutParams.MATCH_PARENT)
        .apply {
            gravity = Gravity.CENTER_HORIZONTAL
            // The layout params fill the bar and center the view horizontally.
            supportActionBar?.setCustomView(view, this)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setDisplayShowCustomEnabled(true)
        }
}

fun AppCompatActivity.hideBackButton() {
    supportActionBar?.setDisplayHomeAsUpEnabled(false)
}

fun Activity.hideKeyboard() {
    // When no view has focus, a fresh View built on this activity is passed instead, so the helper
    // always gets a non-null view.
    hideKeyboard(this, currentFocus ?: View(this))
}

fun Activity.showUpdateDialog() {
    // Update now calls RedirectionUtils.redirectToPlayStore through OnClickListenerUpgrade; later
    // just dismisses the dialog.
    MaterialAlertDialogBuilder(this)
        .setTitle(resources.getString(R.string.update_available_title))
        .setMessage(resources.getString(R.string.update_available_message))
        .setPositiveButton(
            resources.getString(R.string.button_update_now_title),
            OnClickListenerUpgrade(this)
        )
        .setNegativeButton(
            resources.getString(R.string.button_update_later_title),
            OnClickListenerDismiss()
        )
        .show()
}
