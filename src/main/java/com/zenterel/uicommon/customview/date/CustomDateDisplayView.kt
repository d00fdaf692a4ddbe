/*
 * Shows one date or a date range as separate weekday, day-of-month and month text fields, and
 * hides any field that has no text. Callers build a DateDisplay through the companion factories,
 * which turn LocalDate values into short locale names, zero-padded day numbers and a full
 * localized accessibility description, then pass it to setDate. For both variants, setDate runs
 * setSingleDate once for the start slot and once for the end slot, pairing a view triple with a
 * value triple by DateBound. The inflated binding is the only state, and init creates it before
 * any setDate call.
 */
package com.zenterel.uicommon.customview.date

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.uicommon.databinding.ViewCustomDateDisplayBinding
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import org.threeten.bp.format.TextStyle
import timber.log.Timber

class CustomDateDisplayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var _binding: ViewCustomDateDisplayBinding? = null
    /**
     * Non-null view of the binding; reading it throws if _binding is null, which init prevents.
     */
    private val binding get() = _binding!!

    init {
        // attachToRoot is true, so the inflated TextViews become children of this
        // ConstraintLayout.
        _binding = ViewCustomDateDisplayBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    fun setDate(dateDisplay: DateDisplay) {
        when(dateDisplay) {
            is DateDisplay.Range -> setRangeDate(dateDisplay)
            is DateDisplay.SingleDate -> {
                // A SingleDate has null end values, so the END pass hides all three end views;
                // without it, end text from a range shown earlier would stay visible.
                setSingleDate(dateDisplay, DateBound.START)
                setSingleDate(dateDisplay, DateBound.END)
            }
        }
        // The description goes on the whole container, so the split fields are read out as one
        // date.
        binding.dateDisplayView.contentDescription = dateDisplay.contentDescription
    }

    /**
     * Range never sets a weekday, so startDateWeekDay stays null and both weekday views end up
     * GONE.
     */
    private fun setRangeDate(dateDisplay: DateDisplay.Range) {
        setSingleDate(dateDisplay, DateBound.START)
        setSingleDate(dateDisplay, DateBound.END)
    }

    private fun setSingleDate(dateDisplay: DateDisplay, dateBound: DateBound) {

        // Views and values are both ordered (weekday, day of month, month), so each value is
        // written to the view in the same position.
        val (weekDayView, monthDayView, monthView) = getCorrespondingView(dateBound)
        val (weekDay, monthDay, month) = getCorrespondingValue(dateDisplay, dateBound)

        weekDayView.apply {
            // Null and empty text both collapse the view with GONE, so it takes no layout space
            // instead of leaving a blank gap.
            visibility = if (weekDay.isNotNullNorEmpty()) View.VISIBLE else View.GONE
            text = weekDay
        }
        monthDayView.apply {
            visibility = if (monthDay.isNotNullNorEmpty()) View.VISIBLE else View.GONE
            text = monthDay
        }
        monthView.apply {
            visibility = if (month.isNotNullNorEmpty()) View.VISIBLE else View.GONE
            text = month
        }
    }

    private fun getCorrespondingValue(
        dateDisplay: DateDisplay,
        dateBound: DateBound
    ): Triple<String?, String?, String?> {
        return when (dateBound) {
            DateBound.START -> Triple(
                dateDisplay.startDateWeekDay,
                dateDisplay.startDateMonthDay,
                dateDisplay.startDateMonth
            )

            // Null end day and month become empty strings here; setSingleDate hides the view in
            // either case.
            DateBound.END -> Triple(
                dateDisplay.endDateWeekDay,
                dateDisplay.endDateMonthDay ?: "",
                dateDisplay.endDateMonth ?: ""
            )
        }
    }

    /**
     * Maps a bound to its three binding TextViews in the same order that getCorrespondingValue
     * uses for the values.
     */
    private fun getCorrespondingView(dateBound: DateBound): Triple<TextView, TextView, TextView> {
        return with(binding) {
            when (dateBound) {
                DateBound.START -> Triple(
                    startDateWeekDay,
                    startDateMonthDay,
                    startDateMonth
                )

                DateBound.END -> Triple(
                    endDateWeekDay,
                    endDateMonthDay,
                    endDateMonth
                )
            }
        }
    }

    private enum class DateBound {
        START,
        END
    }

    /**
     * Six nullable display strings plus a required accessibility description; the start fields
     * feed the START views and the end fields feed the END views.
     */
    sealed class DateDisplay(
        open val startDateWeekDay: String?,
        open val startDateMonthDay: String?,
        open val startDateMonth: String?,
        open val endDateWeekDay: String?,
        open val endDateMonthDay: String?,
        open val endDateMonth: String?,
        open val contentDescription: String,
    ) {
        data class SingleDate(
            override val startDateWeekDay: String,
            override val startDateMonthDay: String,
            override val startDateMonth: String,
            override val contentDescription: String
        ) : DateDisplay(
            startDateWeekDay = startDateWeekDay,
            startDateMonthDay = startDateMonthDay,
            startDateMonth = startDateMonthDay,
            endDateWeekDay = null,
            endDateMonthDay = null,
            endDateMonth = null,
            contentDescription = contentDescription
        )

        data class Range(
            override val startDateMonthDay: String,
            override val startDateMonth: String,
            override val endDateMonthDay: String,
            override val endDateMonth: String,
            override val contentDescription: String
        ) : DateDisplay(
            startDateWeekDay = null,
            startDateMonthDay = startDateMonthDay,
            startDateMonth = startDateMonthDay,
            endDateWeekDay = null,
            endDateMonthDay = endDateMonthDay,
            endDateMonth = endDateMonthDay,
            contentDescription = contentDescription
        )

        companion object {

            /**
             * For example, a date on the 3rd gets the day "03", plus short weekday and month names
             * in the default locale.
             */
            fun getSingleFromDate(
                startDate: LocalDate,
            ): SingleDate {
                val (startDateWeekDay, startDateMonthDay, startDateMonth) = getDateInfo(startDate)
                val startDateMonthDayDisplayValue = formatMonthDayDisplay(startDateMonthDay)
                val accessibleStartDate = getAccessibleDate(startDate)
                return SingleDate(
                    startDateWeekDay = startDateWeekDay,
                    startDateMonthDay = startDateMonthDayDisplayValue,
                    startDateMonth = startDateMonth,
                    contentDescription = accessibleStartDate
                )
            }

            /**
             * The weekdays of both dates are dropped; the content description joins the two full
             * localized dates through the range accessibility string.
             */
            fun getRangeFromDates(
                startDate: LocalDate,
                endDate: LocalDate,
                context: Context
            ): Range {
                val (_, startDateMonthDay, startDateMonth) = getDateInfo(startDate)
                val (_, endDateMonthDay, endDateMonth) = getDateInfo(endDate)
                val startDateMonthDayDisplayValue = formatMonthDayDisplay(startDateMonthDay)
                val endDateMonthDayDisplayValue = formatMonthDayDisplay(endDateMonthDay)
                val accessibleStartDate = getAccessibleDate(startDate)
                val accessibleEndDate = getAccessibleDate(endDate)
                val contentDescription = Strings
                    .accessibility_range_date(context, accessibleStartDate, accessibleEndDate)
                return Range(
                    startDateMonthDay = startDateMonthDayDisplayValue,
                    startDateMonth = startDateMonth,
                    endDateMonthDay = endDateMonthDayDisplayValue,
                    endDateMonth = endDateMonth,
                    contentDescription = contentDescription
                )
            }

            /**
             * Pads to two digits: 3 becomes "03", while 17 stays "17".
             */
            private fun formatMonthDayDisplay(startDateMonthDay: Int) =
                startDateMonthDay.toString().padStart(2, '0')

            /**
             * Formats the full localized date in the default locale; any formatting exception is
             * logged with Timber and replaced by an empty string.
             */
            private fun getAccessibleDate(date: LocalDate): String {
                return runCatching {
                    date.format(
                        DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)
                            .withLocale(Locale.getDefault())
                    )
                }.onFailure { Timber.e(it) }.getOrElse { "" }
            }

            /**
             * Returns the short weekday name, the numeric day of month and the short month name,
             * with both names read in the default locale at call time.
             */
            private fun getDateInfo(date: LocalDate): Triple<String, Int, String> {
                val dayOfWeek = date.dayOfWeek.getDisplayName(
                    TextStyle.SHORT, Locale.getDefault()
                )
                val dayOfMonth = date.dayOfMonth
                val month = date.month.getDisplayName(
                    TextStyle.SHORT,
                    Locale.getDefault()
                )
                return Triple(dayOfWeek, dayOfMonth, month)
            }
        }
    }
}
