/*
 * Batching limits: the number of events per request, the timer period in ms, and the queue length
 * that triggers a flush.
 */
package com.zenterel.analytics.legacy

data class AnalyticsConfiguration(
    val maximumBatchSize: Int = 100,
    val flushTimeInterval: Long = 1000 * 30,
    val flushThreshold: Int = 20
)
