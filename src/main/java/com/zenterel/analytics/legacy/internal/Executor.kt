/*
 * Declares a single operation: submitting a no-argument task to run.
 */
package com.zenterel.analytics.legacy.internal

internal interface Executor {
    fun submit(task: () -> Unit)
}
