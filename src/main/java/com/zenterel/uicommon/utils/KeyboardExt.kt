/*
 * Both functions ask the InputMethodManager to hide the keyboard for the window token of the given
 * view; the extension form only forwards to the top-level function.
 */
package com.zenterel.uicommon.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard opened for [view]'s window.
 */
fun hideKeyboard(activity: Activity, view: View) {
    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideActivityKeyboard")
fun Activity.hideKeyboard(view: View) = hideKeyboard(this, view)
