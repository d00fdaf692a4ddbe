package com.zenterel.uicommon

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import com.google.android.material.textfield.TextInputEditText

/**
 * Text field that can take the focus and open the soft keyboard even before its window has the
 * focus (e.g. right after a bottom sheet or dialog is shown).
 */
class FixedKeyboardEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {

    fun focusAndShowKeyboard() {
        requestFocus()
        if (hasWindowFocus()) {
            showKeyboard()
        } else {
            // The keyboard only opens for a focused window: wait for it once.
            viewTreeObserver.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
                override fun onWindowFocusChanged(hasFocus: Boolean) {
                    if (hasFocus) {
                        showKeyboard()
                        viewTreeObserver.removeOnWindowFocusChangeListener(this)
                    }
                }
            })
        }
    }

    private fun showKeyboard() {
        post {
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
