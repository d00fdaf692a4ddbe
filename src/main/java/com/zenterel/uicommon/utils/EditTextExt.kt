package com.zenterel.uicommon.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Flow of string which emits text inserted in EditText
 */
fun EditText.afterTextChanges(): Flow<String> = callbackFlow {
    val listener = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // trySend never suspends; when the flow's buffer is full, this text is dropped.
            trySend(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    addTextChangedListener(listener)

    // Keeps the flow open until collection stops, then detaches the watcher from the EditText.
    awaitClose { removeTextChangedListener(listener) }

}

/**
 * Set text and hide end icon in text field
 * [content] Text to set in the [TextInputEditText]
 * [parentLayout] The text field whose end icon is hidden
 */
fun TextInputEditText.setTextWithoutEndIcon(content: String, parentLayout : TextInputLayout) {
    // setText notifies TextWatchers, so afterTextChanges collectors also receive content.
    setText(content)
    parentLayout.isEndIconVisible = false
}
