/*
 * Runs submitted tasks one at a time, in submission order, on a single background thread from
 * AnalyticsThreadFactory.
 */
package com.zenterel.analytics.legacy.internal

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class SerialExecutor : Executor {

    private val dispatcher: ExecutorService =
        Executors.newSingleThreadExecutor(AnalyticsThreadFactory())

    override fun submit(task: () -> Unit) {
        dispatcher.execute(task)
    }
}
