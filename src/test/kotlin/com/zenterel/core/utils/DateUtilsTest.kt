/*
 * Checks the date helpers against the API's UTC strings: durations and countdowns in the coarsest
 * unit, the 48-hour freshness check, relative times and the display formats. Every test runs with
 * an English locale and a fixed GMT+1 default zone, set in setUp and restored in tearDown, so
 * results do not depend on the machine. The cases near midnight show that API strings are read as
 * UTC while display dates follow the device zone.
 */
package com.zenterel.core.utils

import android.app.Application
import android.content.Context
import android.icu.text.RelativeDateTimeFormatter
import android.icu.text.RelativeDateTimeFormatter.Direction
import android.icu.text.RelativeDateTimeFormatter.RelativeUnit
import androidx.test.core.app.ApplicationProvider
import com.zenterel.core.localizations.Strings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateUtilsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val apiFormat = DateTimeFormatter.ofPattern(DateUtils.DATE_FORMAT_PATTERN_GMT)

    /**
     * Captured when the test instance is built, before setUp changes them, so that tearDown can
     * put them back.
     */
    private val zone = TimeZone.getDefault()
    private val locale = Locale.getDefault()

    @Before
    fun setUp() {
        Locale.setDefault(Locale.ENGLISH)
        // A fixed offset needs no time-zone database
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+01:00"))
    }

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        Locale.setDefault(locale)
    }

    @Test
    fun durationUsesTheCoarsestUnitEitherWay() {
        val start = ZonedDateTime.of(2024, 1, 10, 8, 0, 0, 0, ZoneOffset.UTC)
        // An interval of 65 days is reported as 2 months, the coarsest whole unit.
        assertEquals(Strings.number_of_months(context, 2), durationBetween(start, start.plusDays(65), context))
        // The order of the two dates does not matter: the reversed 3-day interval still reads as 3
        // days.
        assertEquals(Strings.number_of_days(context, 3), durationBetween(start.plusDays(3), start, context))
        // An interval of 125 minutes truncates to 2 hours, and 59 minutes stays in minutes.
        assertEquals(Strings.number_of_hours(context, 2), durationBetween(start, start.plusMinutes(125), context))
        assertEquals(Strings.number_of_minutes(context, 59), durationBetween(start, start.plusMinutes(59), context))
    }

    @Test
    fun countdownTruncatesAndStopsAtZero() {
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        // A date 150 minutes ahead reads as 2 hours, with the remainder dropped.
        assertEquals(
            Strings.number_of_hours(context, 2),
            DateUtils.getDifferenceBetweenNowAndDateWithTimeUnit(apiFormat.format(now.plusMinutes(150)), context)
        )
        // A date 1500 minutes ahead is 25 hours, which reads as 1 day.
        assertEquals(
            Strings.number_of_days(context, 1),
            DateUtils.getDifferenceBetweenNowAndDateWithTimeUnit(apiFormat.format(now.plusMinutes(1500)), context)
        )
        // A date in the past gives zero minutes rather than a negative count.
        assertEquals(
            Strings.number_of_minutes(context, 0),
            DateUtils.getDifferenceBetweenNowAndDateWithTimeUnit(apiFormat.format(now.minusDays(3)), context)
        )
    }

    @Test
    fun newerThan48hReadsBothApiFormatsAsUtc() {
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        // A date 47 hours ago is inside the window, and one 50 hours ago is not.
        assertTrue(DateUtils.isDateNewerThan48h(apiFormat.format(now.minusHours(47))))
        assertFalse(DateUtils.isDateNewerThan48h(apiFormat.format(now.minusHours(50))))
        val withMillis = DateTimeFormatter.ofPattern(DateUtils.DATE_FORMAT_PATTERN_GMT_WITH_ZONE)
        // The pattern that includes the zone is accepted as well.
        assertTrue(DateUtils.isDateNewerThan48h(withMillis.format(now.minusHours(47))))
        // An unparsable string counts as not newer.
        assertFalse(DateUtils.isDateNewerThan48h("yesterday"))
    }

    @Test
    fun apiDatesAreUtcWhateverTheDeviceZone() {
        // Epoch zero is written in UTC even though the default zone is GMT+1.
        assertEquals("1970-01-01T00:00:00Z", DateUtils.timestampToStringDate(0))
        val ago = apiFormat.format(ZonedDateTime.now(ZoneOffset.UTC).minusMinutes(190))
        // A time 190 minutes ago rounds down to 3 hours, formatted by the platform's
        // RelativeDateTimeFormatter in the past direction.
        assertEquals(
            RelativeDateTimeFormatter.getInstance().format(3.0, Direction.LAST, RelativeUnit.HOURS),
            DateUtils.getRelativeTimeFromString(ago)
        )
    }

    @Test
    fun apiDatesConvertToDisplayFormats() {
        // A short month and year parses to the first day of that month at UTC midnight.
        assertEquals("2023-01-01T00:00:00Z", DateUtils.getFormattedDateFromShortMonthYear("Jan 2023"))
        // 23:30 UTC is already the next day at GMT+1
        assertEquals("06/03/2023", DateUtils.formatDateToDayName("2023-03-05T23:30:00Z"))
        // Fractional seconds in the input are accepted.
        assertEquals("March 2023", DateUtils.formatDateToLongMonthName("2023-03-05T10:00:00.250Z"))
        // An empty string gives null.
        assertNull(DateUtils.formatDateToDayName(""))
    }
}
