package com.zenterel.analytics.legacy.internal

import java.util.concurrent.ThreadFactory

/**
 * Thread factory that creates named [AnalyticsThread] workers.
 */
internal class AnalyticsThreadFactory : ThreadFactory {
    /**
     * Each call makes a new thread named with the next sequence number.
     */
    override fun newThread(r: Runnable): Thread = AnalyticsThread(r)
}
