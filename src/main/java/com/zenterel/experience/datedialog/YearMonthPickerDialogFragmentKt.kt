/*
 * Converts a LocalDate to epoch milliseconds at its UTC midnight, as used for the picker's bounds.
 */
@file:JvmName("YearMonthPickerDialogFragmentKt")

package com.zenterel.experience.datedialog

import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset

internal fun LocalDate.toMilli(): Long =
    atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
