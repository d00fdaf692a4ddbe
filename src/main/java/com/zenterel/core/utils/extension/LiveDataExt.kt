/*
 * Merges two LiveData sources into a MediatorLiveData that recomputes block from both latest
 * values whenever either source emits.
 */
package com.zenterel.core.utils.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun <T, K, R> LiveData<T>.combineWith(
    liveData: LiveData<K>,
    block: (T?, K?) -> R
): LiveData<R> {
    val result = MediatorLiveData<R>()
    result.addSource(this) {
        // The other source may not have emitted yet, so block can receive null for it.
        result.value = block(this.value, liveData.value)
    }
    result.addSource(liveData) {
        result.value = block(this.value, liveData.value)
    }
    return result
}
