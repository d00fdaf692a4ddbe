/*
 * Cancels a coroutine Job only when it exists and is still active; a null or finished job is left
 * untouched.
 */
package com.zenterel.core.utils.extension

import kotlinx.coroutines.Job

fun Job?.cancelIfActive() {
    if (this != null && isActive) {
        cancel()
    }
}
