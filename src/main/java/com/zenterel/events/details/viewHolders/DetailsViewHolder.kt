/*
 * Binds an event's details card: the section title, a date line, an optional location line and a
 * registration status block. onBindVewHolder formats the date and location first, then
 * setEventRegistrationStatus. That method calls resetView to hide the three status views and
 * restore the blue clock icon, and only then runs the branch for the current EventStatus, which
 * reveals just the views it fills. Views are shown or hidden through setTextValue, so a row is
 * visible only when its text is non-empty. If parsing or formatting fails, the date line falls
 * back to the raw input strings.
 */
package com.zenterel.events.details.viewHolders

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.zenterel.core.entities.event.EventStatus
import com.zenterel.core.entities.event.LocationType
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.DateUtils
import com.zenterel.core.utils.durationBetween
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.core.utils.extension.makeBoldSpan
import com.zenterel.events.R
import com.zenterel.events.databinding.EventDetailDetailsItemLayoutBinding
import com.zenterel.events.details.EventDetailItem
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

class DetailsViewHolder(
    private val binding: EventDetailDetailsItemLayoutBinding
) : EventDetailViewHolder<EventDetailItem.DetailsItem>(binding.root) {
    companion object {
        /**
         * Day without padding plus full month name in the default locale, e.g. "5 March".
         */
        private const val DATE_FORMAT_PATTERN = "d MMMM"
        /**
         * 24-hour time with a literal "h" between hours and minutes, e.g. 14:05 becomes "14h05".
         */
        private const val TIME_FORMAT_PATTERN = "HH'h'mm"

        /**
         * Inflates with attachToParent false, because the RecyclerView attaches item views itself.
         */
        fun build(parent: ViewGroup, layoutInflater: LayoutInflater) =
            DetailsViewHolder(
                EventDetailDetailsItemLayoutBinding.inflate(layoutInflater, parent, false)
            )
    }

    override fun onBindVewHolder(position: Int, eventDetailItem: EventDetailItem.DetailsItem) {
        with(binding) {
            // Setting event title
            title.text = Strings.event_detail_details_section_title(title.context)
            // Setting event date
            date.text = getFormattedDate(
                date.context,
                eventDetailItem.startDate,
                eventDetailItem.endDate
            )
            // Setting event location
            val formattedLocation = getFormattedLocation(location.context, eventDetailItem)
            location.text = formattedLocation
            // A null or empty location hides the row, so an online event without a location leaves
            // no blank line.
            location.isVisible = formattedLocation.isNotNullNorEmpty()

            setEventRegistrationStatus(eventDetailItem)
        }
    }

    private fun setEventRegistrationStatus(eventDetailItem: EventDetailItem.DetailsItem) {
        // Must run before the branch, because each branch only shows the views it sets; without it
        // a recycled holder would keep a warning, explanation or icon from the event bound before.
        // For Undefined, all status views stay hidden.
        resetView()
        when (val eventStatus = eventDetailItem.eventStatus) {
            is EventStatus.NotRegistered -> setNotRegisteredStatus(eventStatus.reason)
            is EventStatus.PendingValidation -> setPendingValidationStatus()
            is EventStatus.Registered -> setRegisteredStatus()
            is EventStatus.RegistrationNotCompleted -> setRegistrationNotCompletedStatus()
            is EventStatus.RegistrationRefused -> setRegistrationRefusedStatus()
            is EventStatus.WaitingList -> setWaitingListStatus()
            is EventStatus.Undefined -> Unit
        }
    }

    /**
     * Waiting list and not-completed registration both use the orange clock and show only the
     * registrationDate row.
     */
    private fun setWaitingListStatus() {
        with(binding) {
            registrationDate.setTextWithIcon(
                registrationDate.context,
                Strings.event_detail_details_registration_pending_list(registrationDate.context),
                R.drawable.ic_clock_orange
            )
        }
    }

    private fun setRegistrationRefusedStatus() {
        with(binding) {
            // A refused registration shows the warning and explanation rows and leaves
            // registrationDate hidden.
            fullWarning.setTextValue(
                Strings.event_detail_details_registration_refused(
                    fullWarning.context
                )
            )
            registrationStatusExplanation.setTextValue(
                Strings.event_detail_details_registration_refused_explanation(
                    registrationStatusExplanation.context
                )
            )
        }
    }

    private fun setRegistrationNotCompletedStatus() {
        with(binding) {
            registrationDate.setTextWithIcon(
                registrationDate.context,
                Strings
                    .event_detail_details_registration_not_completed(
                        registrationDate.context
                    ),
                R.drawable.ic_clock_orange
            )
        }
    }

    /**
     * Registered is the only status that swaps in the green check icon.
     */
    private fun setRegisteredStatus() {
        with(binding) {
            registrationDate.setTextWithIcon(
                registrationDate.context,
                Strings.event_detail_details_registered(
                    registrationDate.context
                ),
                R.drawable.ic_check_green
            )
        }
    }

    /**
     * The explanation row text is resolved with registrationDate's context.
     */
    private fun setPendingValidationStatus() {
        with(binding) {
            registrationDate.setTextWithIcon(
                registrationDate.context,
                Strings.event_detail_details_registration_pending_validation(
                    registrationDate.context
                ),
                R.drawable.ic_clock_orange
            )

            registrationStatusExplanation.setTextValue(
                Strings.event_detail_details_pending_validation_explanation(
                    registrationDate.context
                )
            )
        }
    }

    /**
     * Branches that call setTextValue keep the default blue clock that resetView set on
     * registrationDate; any row a branch does not touch stays hidden.
     */
    private fun setNotRegisteredStatus(reason: EventStatus.NotRegistered.Reason) {
        with(binding) {

            when (reason) {
                is EventStatus.NotRegistered.Reason.DidNotRegister -> {
                    // If the date is null or the duration text comes back empty, the chain yields
                    // null and setTextValue hides the row.
                    registrationDate.setTextValue(
                        reason.date
                            ?.let {
                                // Measures the time from now until the registration date.
                                getDurationDateText(
                                    registrationDate.context,
                                    ZonedDateTime.now(),
                                    it
                                )
                            }
                            ?.let {
                                Strings.event_detail_details_registration_opened_formatted(
                                    registrationDate.context,
                                    it
                                )
                            }
                    )
                }
                EventStatus.NotRegistered.Reason.Unauthorized -> {
                    fullWarning.setTextValue(
                        Strings.event_detail_details_registration_unauthorized(
                            fullWarning.context
                        )
                    )
                }
                is EventStatus.NotRegistered.Reason.EventFull -> {
                    fullWarning.setTextValue(Strings.event_detail_details_event_full(fullWarning.context))
                    // When the waiting list is disabled, getRegistrationDate returns null, so only
                    // the "event full" warning is visible.
                    registrationDate.setTextValue(getRegistrationDate(reason, registrationDate))
                }
                is EventStatus.NotRegistered.Reason.RegistrationClosed -> {
                    fullWarning.setTextValue(
                        Strings.event_detail_details_registeration_closed(
                            fullWarning.context
                        )
                    )
                }
                is EventStatus.NotRegistered.Reason.RegistrationNotOpened -> {
                    // A blank duration text gives null here, which hides the row instead of
                    // showing the message with an empty gap.
                    registrationDate.setTextValue(
                        getDurationDateText(
                            registrationDate.context,
                            ZonedDateTime.now(),
                            reason.date
                        )?.let {
                            Strings.event_detail_details_registration_not_opened_formatted(
                                registrationDate.context,
                                it
                            )
                        }
                    )
                }
                is EventStatus.NotRegistered.Reason.Undefined -> Unit
            }
        }
    }

    /**
     * Returns the "registration opened" text only when the waiting list is enabled, a date is
     * present and the duration text is non-empty; otherwise it returns null.
     */
    private fun getRegistrationDate(
        reason: EventStatus.NotRegistered.Reason.EventFull,
        registrationDate: TextView
    ): String? = if (reason.waitingListEnabled)
        reason.date?.let { date ->
            getDurationDateText(
                registrationDate.context,
                ZonedDateTime.now(),
                date
            )?.let {
                Strings.event_detail_details_registration_opened_formatted(
                    registrationDate.context,
                    it
                )
            }
        }
    else null

    /**
     * Turns an empty duration text into null, so the callers' ?.let chains skip formatting and the
     * target row ends up hidden.
     */
    private fun getDurationDateText(
        context: Context,
        firstDate: ZonedDateTime,
        secondDate: ZonedDateTime
    ): String? =
        durationBetween(
            firstDate = firstDate,
            secondDate = secondDate,
            context = context
        ).let { duration ->
            if (duration.isNotNullNorEmpty()) duration else null
        }

    /**
     * The blue clock is the default icon; the setTextWithIcon callers replace it for their
     * statuses.
     */
    private fun resetView() {
        with(binding) {
            registrationDate.isVisible = false
            fullWarning.isVisible = false
            registrationStatusExplanation.isVisible = false
            registrationDate.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(registrationDate.context, R.drawable.ic_clock_blue_20dp),
                null, null, null
            )
        }
    }

    private fun TextView.getTextValue(): String = text.toString()

    /**
     * Visibility follows the value: null or "" hides the view, and the text is set either way, so
     * stale text is cleared.
     */
    private fun TextView.setTextValue(value: String?) {
        isVisible = value.isNotNullNorEmpty()
        text = value
    }

    /**
     * Address and campus locations get the room appended; an online location is shown as it is,
     * with no room.
     */
    private fun getFormattedLocation(context: Context, eventDetailItem: EventDetailItem.DetailsItem) =
        when (eventDetailItem.locationType) {
            LocationType.ADDRESS, LocationType.CAMPUS ->
                concatLocationWithRoom(
                    context,
                    eventDetailItem.location,
                    eventDetailItem.room
                )
            LocationType.ONLINE -> eventDetailItem.location
        }

    /**
     * Examples: location "Hall A" with room "204" gives "Hall A | <room key>: 204", and room only
     * gives "<room key>: 204". With neither part, the result is null.
     */
    private fun concatLocationWithRoom(context: Context, location: String?, room: String?) =
        StringBuilder(location.orEmpty())
            .apply {
                // The separator is added only when both parts are present, so a lone location or
                // lone room has no dangling " | ".
                if (location.isNotNullNorEmpty() && room.isNotNullNorEmpty()) {
                    append(" | ")
                }
                if (room != null && room.isNotNullNorEmpty()) {
                    append("${Strings.event_detail_details_section_room_key(context)}: $room")
                }
            }
            .toString().let { locationString ->
                if (locationString.isNotNullNorEmpty()) {
                    locationString
                } else null
            }

    private fun getFormattedDate(
        context: Context,
        startDate: String,
        endDate: String
    ): SpannableString {
        // Any exception thrown while parsing or formatting is caught here, logged through Timber
        // and replaced by the fallback below, so a bad date never breaks the bind.
        val formattingResult = runCatching {
            val zonedDateTimeStartDate = DateUtils.getZonedDateTime(startDate)
            val zonedDateTimeEndDate = DateUtils.getZonedDateTime(endDate)

            val formatterTime = DateTimeFormatter.ofPattern(TIME_FORMAT_PATTERN)
            val formatterDate = DateTimeFormatter.ofPattern(DATE_FORMAT_PATTERN)

            val formattedDateStart = formatterDate.format(zonedDateTimeStartDate)
            val formattedDateEnd = formatterDate.format(zonedDateTimeEndDate)

            val formattedTimeStart = formatterTime.format(zonedDateTimeStartDate)
            val formattedTimeEnd = formatterTime.format(zonedDateTimeEndDate)
            // Compares the calendar dates in each value's own zone. A null date on either side
            // makes the comparison not true, which selects the range format.
            val isSingleDayEvent = zonedDateTimeStartDate?.toLocalDate()
                ?.isEqual(zonedDateTimeEndDate?.toLocalDate()) == true
            // Example: a start at 09h00 and an end at 17h30 on the same day produce a single date
            // with both times, and only the day-month text is bold.
            if (isSingleDayEvent) {
                val strDate =
                    Strings.event_single_date_formatted(
                        context, formattedDateStart,
                        formattedTimeStart, formattedTimeEnd
                    )
                SpannableString(strDate).makeBoldSpan(listOf(formattedDateStart))
            } else {
                val time =
                    Strings.event_dates_formatted_range(
                        context, formattedDateStart, formattedTimeStart,
                        formattedDateEnd, formattedTimeEnd
                    )
                // A multi-day range bolds both the start and the end day-month texts.
                SpannableString(time).makeBoldSpan(listOf(formattedDateStart, formattedDateEnd))
            }
        }.onFailure { Timber.e(it) }
        // The fallback joins the unformatted inputs as "start - end" and applies no bold.
        return formattingResult.getOrDefault(SpannableString("$startDate - $endDate"))
    }

    /**
     * Sets the icon first, then the text; setTextValue decides visibility from the text, so a null
     * text hides the row even though the icon was set.
     */
    private fun TextView.setTextWithIcon(
        context: Context,
        text: String?,
        @DrawableRes icon: Int
    ) {
        this.setStartIcon(context, icon)
        this.setTextValue(text)
    }

    private fun TextView.setStartIcon(
        context: Context,
        @DrawableRes icon: Int
    ) {
        // Puts the drawable in the left slot and clears the top, right and bottom slots.
        this.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(context, icon), null, null, null
        )
    }
}
