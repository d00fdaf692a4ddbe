/*
 * Converts a date to epoch milliseconds at its UTC midnight, for use as picker bounds.
 */
package com.zenterel.profile.datedialog

import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset

internal fun LocalDate.toMilli() =
    atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
