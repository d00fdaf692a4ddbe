/*
 * Batch size cap, flush timer period in milliseconds, and queue length that triggers a flush.
 */
package com.zenterel.analytics

data class AnalyticsConfiguration(
    val maximumBatchSize: Int = 100,
    val flushTimeInterval: Long = 30000L,
    val flushThreshold: Int = 20,
)
