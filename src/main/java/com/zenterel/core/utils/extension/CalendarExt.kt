/*
 * Null-tolerant Calendar checks that compare against the current time, which
 * Calendar.getInstance() reads afresh on each call.
 */
package com.zenterel.core.utils.extension

import java.util.Calendar

fun Calendar?.isCurrentMonth() = isSameMonthAndYearAs(Calendar.getInstance())

/**
 * A null on either side gives false: two nulls would pass both comparisons as null == null, so the
 * trailing null checks exclude that case.
 */
fun Calendar?.isSameMonthAndYearAs(comparedCalendar: Calendar?): Boolean =
    this?.get(Calendar.MONTH) == comparedCalendar?.get(Calendar.MONTH) &&
        this?.get(Calendar.YEAR) == comparedCalendar?.get(Calendar.YEAR) &&
        this != null && comparedCalendar != null

fun Calendar?.isInThePast(): Boolean {
    // A null receiver yields false.
    return this?.before(Calendar.getInstance()) ?: false
}
