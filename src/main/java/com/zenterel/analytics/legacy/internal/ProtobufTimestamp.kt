/*
 * Turns a java.util.Date into a serializable seconds-plus-nanos pair. The companion's create does
 * all the work on the date's epoch milliseconds. It splits them with the millisecond constants,
 * then adjusts the result so that nanos stays under one second in magnitude and never has the
 * opposite sign to seconds.
 */
package com.zenterel.analytics.legacy.internal

import java.util.Date

import kotlinx.serialization.Serializable

@Serializable
internal data class ProtobufTimestamp(val seconds: Long, val nanos: Int) {
    companion object {

        private const val MILLIS_PER_SECOND: Long = 1_000
        private const val NANOS_PER_MILLISECOND: Long = 1_000_000
        private const val NANOS_PER_SECOND: Int = 1_000_000_000

        fun create(date: Date): ProtobufTimestamp {
            // Splits the millis into seconds and nanos, keeping nanos in range and of the same sign as seconds
            val timestamp: Long = date.time
            var startSeconds: Long = timestamp / MILLIS_PER_SECOND
            // Kotlin division truncates toward zero and % keeps the dividend's sign. So 1500 ms
            // gives 1 s and 500_000_000 ns, and -1500 ms gives -1 s and -500_000_000 ns.
            var startNanos: Int =
                ((timestamp % MILLIS_PER_SECOND) * NANOS_PER_MILLISECOND).toInt()
            if (startNanos <= -NANOS_PER_SECOND || startNanos >= NANOS_PER_SECOND) {
                val deltaSeconds: Long = (startNanos / NANOS_PER_SECOND).toLong()
                startSeconds += deltaSeconds
                startNanos %= NANOS_PER_SECOND
            }
            // A positive second count with negative nanos borrows one second. For example, 2 s and
            // -300_000_000 ns become 1 s and 700_000_000 ns.
            if (startSeconds > 0 && startNanos < 0) {
                startNanos += NANOS_PER_SECOND
                startSeconds--
            } else if (startSeconds < 0 && startNanos > 0) {
                startNanos -= NANOS_PER_SECOND
                startSeconds++
            }
            return ProtobufTimestamp(startSeconds, startNanos)
        }
    }
}
