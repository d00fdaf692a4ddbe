/*
 * Turns a switch's checked changes into a Flow that emits a state only after milliSecond with no
 * further toggle.
 */
package com.zenterel.uicommon.utils

import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import timber.log.Timber

fun SwitchMaterial.debounceChange(milliSecond: Long): Flow<Boolean> =
    callbackFlow {
        setOnCheckedChangeListener { _, isChecked ->
            trySend(isChecked)
        }

        awaitClose {
            Timber.i("SwitchMaterial.debounceChange Flow canceled")
            // Detaching on close stops the switch from sending into a closed flow.
            setOnCheckedChangeListener(null)
        }
    }.debounce(milliSecond)
