/*
 * Extension helpers for views: a click flow that flips a stored boolean and debounces what it
 * sends, null-safe visibility setters, and text setters that also hide the view when the value is
 * null or empty.
 */
package com.zenterel.uicommon.utils

import android.view.View
import android.widget.TextView
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce

// Emits the toggled boolean on each click, debounced; a null initial value never emits
@ExperimentalCoroutinesApi
@FlowPreview
fun View.debounceBooleanClick(initialValue: Boolean?, debounceValue: Long): Flow<Boolean> = callbackFlow {
    var element: Boolean? = initialValue

    setOnClickListener {
        // Each click stores the flipped value before sending it, so three quick clicks from false
        // send true, false, true, and debounce passes only the last, true, once clicks stop.
        element = element?.not()?.also {
            trySend(it)
        }
    }

    // Clears the listener when collection ends, so the view stops holding this callback.
    awaitClose { setOnClickListener(null) }
}.debounce(debounceValue)

fun View?.visible() = this?.run { visibility = View.VISIBLE }
fun View?.invisible() = this?.run { visibility = View.INVISIBLE }
fun View?.gone() = this?.run { visibility = View.GONE }

fun TextView.getTextValue(): String? = text.toString()

fun TextView.setTextValue(value: String?) {
    // Null or empty text leaves the view gone; any other text makes it visible.
    visibility = if (value.isNotNullNorEmpty()) View.VISIBLE else View.GONE
    text = value
}

fun TextView.getTextValueCharSeq(): CharSequence? = text.toString()

fun TextView.setTextValueCharSeq(value: CharSequence?) {
    visibility = if (value.isNotNullNorEmpty()) View.VISIBLE else View.GONE
    text = value
}
