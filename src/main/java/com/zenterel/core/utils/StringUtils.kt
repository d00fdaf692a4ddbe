package com.zenterel.core.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object StringUtils {

    /**
     * Formats a server date as its capitalised month and year, e.g. "September 2025". A date that
     * is already past gives defaultDate (the "as soon as possible" choice). Throws ParseException
     * when calendarToFormat does not match pattern.
     */
    fun formatCalendarForDisplaying(calendarToFormat: String, defaultDate: String, pattern: String): String {
        val date = SimpleDateFormat(pattern, Locale.getDefault()).parse(calendarToFormat)
            ?: return defaultDate
        val calendar = Calendar.getInstance().apply { time = date }
        if (calendar.before(Calendar.getInstance())) return defaultDate

        val month = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()).orEmpty()
            .replaceFirstChar { it.titlecase(Locale.getDefault()) }
        return "$month ${calendar.get(Calendar.YEAR)}"
    }
}
