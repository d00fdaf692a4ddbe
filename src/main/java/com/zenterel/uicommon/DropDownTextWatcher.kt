/*
 * Keeps a TextInputLayout's selected state and end icon in step with whether its drop-down
 * EditText holds text, updated after every edit.
 */
package com.zenterel.uicommon

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.zenterel.core.utils.extension.isNotNullNorEmpty

open class DropDownTextWatcher(
    private val editTextDropDown: EditText,
    private val textInput: TextInputLayout,
) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(editable: Editable) {
        // Selected is true only for non-empty text, and the end icon drawable is then refreshed so
        // it reflects the new state.
        this.textInput.isSelected = editTextDropDown.text.toString().isNotNullNorEmpty()
        this.textInput.refreshEndIconDrawableState()
    }
}
