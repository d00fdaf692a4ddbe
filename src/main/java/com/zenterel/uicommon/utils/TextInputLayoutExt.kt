/*
 * Shows or hides the shared format error message on a text input layout.
 */
package com.zenterel.uicommon.utils

import com.google.android.material.textfield.TextInputLayout
import com.zenterel.uicommon.R

fun TextInputLayout.triggerErrorFormat(display: Boolean) {
    error = resources.getString(R.string.text_input_format_error_message)
    isErrorEnabled = display
}
