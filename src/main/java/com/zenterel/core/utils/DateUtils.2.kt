package com.zenterel.core.utils

import android.content.Context
import com.zenterel.core.localizations.Strings
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import kotlin.math.abs

const val NUMBER_OF_DAY_IN_A_MONTH = 30
const val NUMBER_OF_MINUTES_IN_HOUR = 60

/**
 * Returns null instead of throwing when Duration.between fails; abs makes the argument order
 * irrelevant.
 */
fun ZonedDateTime.daysBetween(otherDate: ZonedDateTime): Long? {
    return runCatching {
        abs(Duration.between(this, otherDate).toDays())
    }.getOrNull()
}

fun ZonedDateTime.minutesBetween(otherDate: ZonedDateTime): Long? {
    return runCatching {
        abs(Duration.between(this, otherDate).toMinutes())
    }.getOrNull()
}

fun ZonedDateTime.durationBetween(otherDate: ZonedDateTime, context: Context): String? {
    // Null if either difference cannot be computed.
    val days = daysBetween(otherDate) ?: return null
    val minutes = minutesBetween(otherDate) ?: return null

    return when {
        // Order matters: coarsest unit first, with 30-day months, so 65 days gives 2 months and
        // 125 minutes gives 2 hours.
        days >= NUMBER_OF_DAY_IN_A_MONTH -> Strings.number_of_months(context, (days / NUMBER_OF_DAY_IN_A_MONTH).toInt())
        days > 0 -> Strings.number_of_days(context, days.toInt())
        minutes >= NUMBER_OF_MINUTES_IN_HOUR -> Strings.number_of_hours(context, minutes.toInt() / NUMBER_OF_MINUTES_IN_HOUR)
        else -> Strings.number_of_minutes(context, minutes.toInt())
    }
}
