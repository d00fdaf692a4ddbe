package com.zenterel.analytics.legacy.internal

import android.os.Process
import java.util.concurrent.atomic.AtomicInteger

/**
 * Custom worker thread used to process analytics events.
 *
 * Sets a low thread priority and gives this thread
 * a numbered name.
 */
internal class AnalyticsThread(r: Runnable) : Thread(
    r,
    "zenterel-analytics-" + SEQUENCE_GENERATOR.getAndIncrement()
) {
    companion object {
        /**
         * Shared by all instances, so each thread gets a distinct number starting at 1.
         */
        val SEQUENCE_GENERATOR = AtomicInteger(1)
    }

    override fun run() {
        // Set inside run because setThreadPriority applies to the calling thread, which is this
        // thread only after start.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        super.run()
    }
}
