/*
 * Sets the fixed format error text on every call; display only toggles whether it shows.
 */
package com.zenterel.uicommon

import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.triggerErrorFormat(display: Boolean) {
    error = resources.getString(R.string.text_input_format_error_message)
    this.isErrorEnabled = display
}
