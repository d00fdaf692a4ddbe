/*
 * Converts API timestamp strings, which are UTC with a literal trailing Z and may or may not carry
 * milliseconds, into local dates, display strings, relative-time texts and countdowns. Each parser
 * first tries the pattern without milliseconds and only falls back to the .SSS pattern when that
 * throws. Failures are logged with Timber and turned into null, an empty string or false rather
 * than thrown. Relative-time text uses android.text.format.DateUtils up to API N and ICU
 * RelativeDateTimeFormatter above it. Counts are rendered through the Strings plural helpers, and
 * the top-level extensions give the absolute day and minute distances that durationBetween chooses
 * between.
 */
package com.zenterel.core.utils

import android.content.Context
import android.icu.text.RelativeDateTimeFormatter
import android.os.Build

import com.zenterel.core.localizations.Strings

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.temporal.ChronoField
import org.threeten.bp.temporal.ChronoUnit

import timber.log.Timber

import kotlin.math.abs

object DateUtils {
    /**
     * The Z is a quoted literal, so it is matched as text and not read as an offset; the UTC zone
     * is applied separately through withZone or timeZone.
     */
    const val DATE_FORMAT_PATTERN_GMT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    const val DATE_FORMAT_PATTERN_GMT_WITH_ZONE =
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    const val DATE_FORMAT_MONTH_PATTERN = "MMM yyyy"
    const val DATE_FORMAT_LONG_MONTH_PATTERN = "MMMM yyyy"
    const val DATE_FORMAT_DAY_PATTERN = "dd/MM/yyyy"
    const val ASAP = "ASAP"

    private const val MILLIS_TO_MINUTES_COEFF = 60000
    private const val MILLIS_TO_HOURS_COEFF = 60000 * 60
    private const val MINUTES_IN_HOUR = 60
    private const val HOURS_IN_A_DAY = 24
    private const val HOURS_IN_TWO_DAYS = 48
    private const val NUMBER_OF_DAY_IN_LEAP_YEAR = 366
    private const val NUMBER_OF_DAY_IN_YEAR = 365

    /**
     * Formats the date at the start of its day, so the time part is always 00:00:00 followed by a
     * literal Z. The millisecond pattern runs only if the first format throws.
     */
    private fun getApiFormattedDate(date: LocalDate): String? {

        val pattern = "yyyy-MM-dd'T'HH:mm:ss"
        return kotlin.runCatching {
            DateTimeFormatterBuilder()
                .appendPattern("${pattern}'Z'")
                .toFormatter()
                .format(date.atStartOfDay())
        }.recoverCatching {
            DateTimeFormatterBuilder()
                .appendPattern("${pattern}.SSS'Z'")
                .toFormatter()
                .format(date.atStartOfDay())
        }.onFailure { throwable ->
            Timber.i("Wrong date : $date")
            Timber.e(throwable)
        }.getOrNull()
    }

    /**
     * Parses the text as UTC and then moves it to the system default zone at the same instant, so
     * the local date can differ from the UTC one; for example, 23:30Z becomes 01:30 of the next
     * day in a UTC+2 zone.
     */
    fun getZonedDateTime(textDate: String): ZonedDateTime? {
        val parse = "yyyy-MM-dd'T'HH:mm:ss"
        return kotlin.runCatching {
            ZonedDateTime.parse(
                textDate,
                DateTimeFormatter.ofPattern("${parse}'Z'").withZone(ZoneId.of("Z"))
            )
                .toOffsetDateTime()
                .atZoneSameInstant(ZoneId.systemDefault())
        }.recoverCatching {
            ZonedDateTime.parse(
                textDate,
                DateTimeFormatter.ofPattern("${parse}.SSS'Z'").withZone(ZoneId.of("Z"))
            )
                .toOffsetDateTime()
                .atZoneSameInstant(ZoneId.systemDefault())
        }.onFailure { throwable ->
            Timber.e(throwable)
        }.getOrNull()
    }

    fun getLocalDateFromShortMonthYear(textDate: String): LocalDate? {
        return kotlin.runCatching {
            val formatter = DateTimeFormatterBuilder()
                .appendPattern(DATE_FORMAT_MONTH_PATTERN)
                .parseDefaulting(
                    ChronoField.DAY_OF_MONTH,
                    1
                )
                .toFormatter()
            LocalDate.parse(textDate, formatter)
        }.onFailure {
            Timber.e(it)
        }.getOrNull()
    }

    /**
     * Returns null if either the parse or the API formatting step fails.
     */
    fun getFormattedDateFromShortMonthYear(textDate: String): String? {
        return getLocalDateFromShortMonthYear(textDate)?.let { date -> getApiFormattedDate(date) }
    }

    fun getDateWithLongMonthName(date: LocalDate): String? {
        return kotlin.runCatching {
            DateTimeFormatter.ofPattern(DATE_FORMAT_LONG_MONTH_PATTERN).format(date)
        }.onFailure {
            Timber.e(it)
        }.getOrNull()
    }

    fun timestampToStringDate(timestamp: Int): String {
        val calendar = Calendar.getInstance(Locale.ENGLISH)
        calendar.timeInMillis = (timestamp * 1000L)

        // The timestamp is read as epoch seconds and formatted in UTC, so 0 gives the epoch at
        // midnight with a trailing Z.
        val instant = Instant.ofEpochSecond(timestamp.toLong())

        val formatter = DateTimeFormatter
            .ofPattern(DATE_FORMAT_PATTERN_GMT)
            .withZone(ZoneId.of("Z"))

        return formatter
            .format(instant)
    }

    /**
     * The month comes from the local-zone date produced by getZonedDateTime, not from the UTC
     * date.
     */
    fun formatDateToLongMonthName(date: String): String? {
        return getZonedDateTime(date)?.toLocalDate()
            ?.let { parseDate -> getDateWithLongMonthName(parseDate) }
    }

    fun getDateWithDayName(date: LocalDate): String? {
        return kotlin.runCatching {
            DateTimeFormatter.ofPattern(DATE_FORMAT_DAY_PATTERN).format(date)
        }.onFailure {
            Timber.e(it)
        }.getOrNull()
    }

    fun formatDateToDayName(date: String?): String? {
        // The early return on null or empty input guarantees that the non-null assertion below
        // cannot throw.
        if (date.isNullOrEmpty()) {
            return null
        }
        return getZonedDateTime(date!!)?.toLocalDate()
            ?.let { parseDate -> getDateWithDayName(parseDate) }
    }

    fun getDateWithShortMonthName(date: LocalDate): String? {
        return kotlin.runCatching {
            DateTimeFormatter.ofPattern(DATE_FORMAT_MONTH_PATTERN).format(date)
        }.onFailure {
            Timber.e(it)
        }.getOrNull()
    }

    fun getDateWithShortMonthName(textDate: String): String? {
        return kotlin.runCatching {
            // If the parse fails, the non-null assertion throws inside runCatching, so the error
            // is logged and null is returned.
            DateTimeFormatter.ofPattern(DATE_FORMAT_MONTH_PATTERN).format(getZonedDateTime(textDate)!!)
        }.onFailure {
            Timber.e(it)
        }.getOrNull()
    }

    fun getRelativeTimeFromString(date: String): String {

        val longDate = convertDateToLong(date)

        // An unparseable date yields an empty string instead of relative text.
        return longDate?.let {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                buildRelativeTimeForOldVersion(longDate)
            } else {
                buildRelativeTimeForNewVersion(longDate)
            }
        } ?: ""
    }

    private fun buildRelativeTimeForNewVersion(longDate: Long): String {
        // Integer division truncates, so 90 minutes counts as 1 hour.
        val diffInHours = (System.currentTimeMillis() - longDate) / MILLIS_TO_HOURS_COEFF
        var diffInDays: Int
        var currentYear: Int
        val instance = RelativeDateTimeFormatter.getInstance()
        return when {
            // For more than 24 hours, the day count comes from day-of-year numbers, not from
            // elapsed hours; currentYear holds today's day of year. Example: a date on day 360 of
            // a non-leap previous year with today as day 5 gives 5 - 360 = -355, plus 365, which
            // is 10 days.
            diffInHours > HOURS_IN_A_DAY -> {
                val calendar = GregorianCalendar.getInstance() as GregorianCalendar
                calendar.timeInMillis = longDate
                diffInDays = calendar[Calendar.DAY_OF_YEAR]
                currentYear = Calendar.getInstance()[Calendar.DAY_OF_YEAR]
                instance.format((formatWithLastYear(calendar, currentYear - diffInDays)).toDouble(), RelativeDateTimeFormatter.Direction.LAST, RelativeDateTimeFormatter.RelativeUnit.DAYS)
            }
            // Because the check above uses >, exactly 24 hours still lands here as 24 hours.
            diffInHours > 0 -> {
                instance.format(diffInHours.toDouble(), RelativeDateTimeFormatter.Direction.LAST, RelativeDateTimeFormatter.RelativeUnit.HOURS)
            }
            else -> {
                val diffInMinutes = (System.currentTimeMillis() - longDate) / MILLIS_TO_MINUTES_COEFF
                instance.format(diffInMinutes.toDouble(), RelativeDateTimeFormatter.Direction.LAST, RelativeDateTimeFormatter.RelativeUnit.MINUTES)
            }
        }
    }

    // Adds the length of the date's year when it falls in a different year than now
    private fun formatWithLastYear(calendar: GregorianCalendar, diffInDays: Int): Int {
        val calendarInst = Calendar.getInstance()
        var adjustedDiffInDays = diffInDays
        val currentYear = calendarInst[Calendar.YEAR]
        val objectYear = calendar[Calendar.YEAR]

        // The year length added is that of the date's own year, so a leap year adds 366.
        adjustedDiffInDays += if (currentYear != objectYear) {
            if (calendar.isLeapYear(objectYear)) NUMBER_OF_DAY_IN_LEAP_YEAR else NUMBER_OF_DAY_IN_YEAR
        } else {
            0
        }
        return adjustedDiffInDays
    }

    private fun buildRelativeTimeForOldVersion(longDate: Long): String {
        // With DAY_IN_MILLIS as the minimum resolution, recent dates show as days relative to now,
        // and older ones fall back to a date with an abbreviated month.
        return android.text.format.DateUtils.getRelativeTimeSpanString(
            longDate,
            System.currentTimeMillis(),
            android.text.format.DateUtils.DAY_IN_MILLIS,
            android.text.format.DateUtils.FORMAT_ABBREV_MONTH or android.text.format.DateUtils.FORMAT_SHOW_DATE
        ).toString()
    }

    /**
     * Returns epoch milliseconds parsed in GMT. A ParseException is logged as a warning and any
     * other exception as an error; both give null.
     */
    private fun convertDateToLong(date: String): Long? {
        val parse = "yyyy-MM-dd'T'HH:mm:ss"
        return kotlin.runCatching {
            SimpleDateFormat("${parse}'Z'", Locale.getDefault())
                .apply { timeZone = TimeZone.getTimeZone("GMT") }.parse(date)?.time
        }.recoverCatching {
            SimpleDateFormat("${parse}.SSS'Z'", Locale.getDefault())
                .apply { timeZone = TimeZone.getTimeZone("GMT") }.parse(date)?.time
        }.onFailure { throwable ->
            if (throwable is ParseException) {
                Timber.w("DateUtils : Could not parse $date because : ${throwable.message}")
            } else {
                Timber.e("Parse date did work with unknown exception : $throwable")
            }
        }.getOrNull()
    }

    private fun getMinutesCountDownFromDate(newDate: String): Long {
        val currentDate = LocalDateTime.now()
        // An unparseable date falls back to now, which gives 0 minutes. The between call compares
        // wall-clock times in the system zone, and negative spans from past dates are clamped to
        // 0.
        val maxDate = getZonedDateTime(newDate) ?: currentDate
        val between = ChronoUnit.MINUTES.between(currentDate, maxDate)
        return if (between < 0) 0 else between
    }

    fun getDifferenceBetweenNowAndDateWithTimeUnit(newDate: String, context: Context): String {
        val diffMinutes = getMinutesCountDownFromDate(newDate)
        // Thresholds: under 60 minutes shows minutes, under 1440 shows truncated hours, and
        // anything else shows truncated days. Example: 1500 minutes is 25 hours, which is shown as
        // 1 day.
        return when {
            diffMinutes < MINUTES_IN_HOUR -> {
                Strings.number_of_minutes(context, diffMinutes.toInt())
            }
            diffMinutes < HOURS_IN_A_DAY * MINUTES_IN_HOUR -> {
                Strings.number_of_hours(context, (diffMinutes / MINUTES_IN_HOUR).toInt())
            }
            else -> {
                Strings.number_of_days(context = context, day_count = ((diffMinutes / MINUTES_IN_HOUR) / HOURS_IN_A_DAY).toInt())
            }
        }
    }

    fun isDateNewerThan48h(newDate: String): Boolean {
        val parse = "yyyy-MM-dd'T'HH:mm:ss"
        return kotlin.runCatching {
            val dateFormatter = SimpleDateFormat("${parse}'Z'", Locale.getDefault())
            dateFormatter.timeZone = TimeZone.getTimeZone("GMT")
            val difference = System.currentTimeMillis() - dateFormatter.parse(newDate).time
            // TimeUnit.convert truncates, so up to 48h59m still counts as within 48 hours. A
            // future date gives a negative difference and also returns true.
            TimeUnit.HOURS.convert(difference, TimeUnit.MILLISECONDS) <= HOURS_IN_TWO_DAYS
        }.recoverCatching {
            val dateFormatter = SimpleDateFormat("${parse}.SSS'Z'", Locale.getDefault())
            dateFormatter.timeZone = TimeZone.getTimeZone("GMT")
            val difference = System.currentTimeMillis() - dateFormatter.parse(newDate).time
            TimeUnit.HOURS.convert(difference, TimeUnit.MILLISECONDS) <= HOURS_IN_TWO_DAYS
        }.onFailure {
            Timber.e(it)
        }.getOrDefault(false)
    }

    /**
     * Current time in the system default zone.
     */
    fun now() = ZonedDateTime.now()
}

/**
 * durationBetween treats every month as 30 days.
 */
const val NUMBER_OF_DAY_IN_A_MONTH = 30
const val NUMBER_OF_MINUTES_IN_HOUR = 60

fun ZonedDateTime.daysBetween(otherDate: ZonedDateTime): Long? {
    return runCatching {
        // abs makes the result independent of argument order, and any exception thrown while
        // computing the Duration becomes null.
        abs(Duration.between(this, otherDate).toDays())
    }.getOrNull()
}

fun ZonedDateTime.minutesBetween(otherDate: ZonedDateTime): Long? {
    return runCatching {
        abs(Duration.between(this, otherDate).toMinutes())
    }.getOrNull()
}

/**
 * Returns null if either distance cannot be computed. Example: 45 days gives 1 month, while 0 days
 * with 90 minutes gives 1 hour.
 */
fun durationBetween(firstDate: ZonedDateTime, secondDate: ZonedDateTime, context: Context): String? {
    val days = firstDate.daysBetween(secondDate) ?: return null
    val minutes = firstDate.minutesBetween(secondDate) ?: return null

    return when {
        days >= NUMBER_OF_DAY_IN_A_MONTH -> Strings.number_of_months(context, (days / NUMBER_OF_DAY_IN_A_MONTH).toInt())
        days > 0 -> Strings.number_of_days(context, days.toInt())
        minutes >= NUMBER_OF_MINUTES_IN_HOUR -> Strings.number_of_hours(context, minutes.toInt() / NUMBER_OF_MINUTES_IN_HOUR)
        else -> Strings.number_of_minutes(context, minutes.toInt())
    }
}
