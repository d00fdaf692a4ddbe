/*
 * Binds one event card in the list: the title, subtitle, date badge, location, organizer, an
 * optional school exclusivity row and a registration-status line whose text and icon depend on the
 * EventCardStatus variant. onBindVewHolder calls the private helpers in order on the held binding.
 * Each helper sets visibility in every branch, because a recycled holder must not keep the
 * previous item's visibility. Text is shown only when non-empty, through setTextValue. A
 * relative-time status hides its row when durationBetween returns null.
 */
package com.zenterel.events.list.viewholder

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.zenterel.core.entities.event.EventCardStatus
import com.zenterel.core.entities.event.LocationType
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.DateUtils
import com.zenterel.core.utils.durationBetween
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.events.R
import com.zenterel.events.databinding.CardEventItemBinding
import com.zenterel.events.list.EventCardItem
import com.zenterel.uicommon.customview.date.CustomDateDisplayView
import org.threeten.bp.ZonedDateTime

internal class EventItemViewHolder(private val binding: CardEventItemBinding) :
    EventViewHolder(binding) {

    /**
     * Everything is taken from the item passed in and nothing is cached. Rebinding a recycled
     * holder therefore overwrites the earlier card fully.
     */
    fun onBindVewHolder(
        eventItem: EventCardItem,
        onItemCardClicked: (EventCardItem) -> Unit
    ) = binding.run {
        title.text = eventItem.title
        subtitle.setTextValue(eventItem.subtitle)

        setDateComponent(eventItem)

        val formattedLocation = eventItem.getFormattedLocation()
        location.setTextValue(formattedLocation)

        // Clears the school text and hides its logo before setExclusivity decides what this item
        // shows.
        exclusivity.setTextValue(null)
        exclusivityLogo.isVisible = false
        setCompany(eventItem)
        setExclusivity(eventItem)
        // Runs last. It starts by calling resetView, so status state from an earlier item never
        // survives.
        setEventRegistrationStatus(eventItem.eventStatus)

        // The listener is replaced on each bind, so a click always reports the item bound most
        // recently.
        root.setOnClickListener {
            onItemCardClicked(eventItem)
        }
    }

    private fun CardEventItemBinding.setExclusivity(eventItem: EventCardItem) {
        if (eventItem.isPrivate) {
            exclusivity.isVisible = true
            exclusivityLogo.isVisible = true

            // Uses the school's name and logo. If the school or its name is missing, the helper
            // hides both views again, even for a private event.
            setExclusivityCompanyField(
                eventItem.school?.name,
                eventItem.school?.logoUrl,
                exclusivity,
                exclusivityLogo
            )
        } else {
            exclusivity.isVisible = false
            exclusivityLogo.isVisible = false
        }
    }

    private fun CardEventItemBinding.setCompany(eventItem: EventCardItem) {
        // Forced visible first because a previous item may have hidden them. The helper hides them
        // again when the organizer has no name.
        company.isVisible = true
        companyLogo.isVisible = true

        setExclusivityCompanyField(
            eventItem.organizer?.name,
            eventItem.organizer?.logoUrl,
            company,
            companyLogo
        )
    }

    // Hides both the text and the logo when there is no name to show
    private fun setExclusivityCompanyField(
        name: String?,
        logoUrl: String?,
        textField: TextView,
        logoField: ImageView,
    ) {
        // A null or empty name becomes null here, which yields false. Otherwise the text is set,
        // the logo is loaded from logoUrl with a company placeholder drawable, and the result is
        // true.
        val isFieldValid = name
            .takeIf { it.isNotNullNorEmpty() }
            .let { fieldName ->
                if (fieldName != null) {
                    textField.setTextValue(fieldName)

                    Glide
                        .with(textField.context)
                        .load(logoUrl?.let { Uri.parse(it) })
                        .centerInside()
                        .placeholder(R.drawable.ic_empty_company_logo)
                        .into(logoField)

                    true
                } else false
            }

        // Hides the text and logo together, so a logo never appears without a name.
        if (!isFieldValid) {
            textField.isVisible = false
            logoField.isVisible = false
        }
    }

    private fun CardEventItemBinding.setDateComponent(eventItem: EventCardItem) {
        // Only the calendar day is kept, taken in the zone of the ZonedDateTime that DateUtils
        // returns.
        val startDate =
            DateUtils
                .getZonedDateTime(eventItem.startDate)
                ?.toLocalDate()

        var endDate =
            DateUtils
                .getZonedDateTime(eventItem.endDate)
                ?.toLocalDate()

        // When the start and end fall on the same calendar day, the end is dropped, so a single
        // date is shown instead of a range from a day to itself.
        if (endDate != null && startDate != null && endDate.isEqual(startDate)) {
            endDate = null
        }

        // Without a start date the badge is hidden, even if an end date exists. With both dates
        // present a range is built; otherwise a single date is shown.
        startDate
            ?.let { date ->
                val displayedDate =
                    endDate
                        ?.let { CustomDateDisplayView.DateDisplay.getRangeFromDates(date, it, dateView.context) }
                        ?: CustomDateDisplayView.DateDisplay.getSingleFromDate(date)
                dateView.setDate(displayedDate)
                dateView.isVisible = true
            }
            ?: run {
                dateView.isVisible = false
            }
    }

    private fun CardEventItemBinding.setEventRegistrationStatus(status: EventCardStatus) {
        // Restores the separator, the status row and the default clock icon before a branch
        // applies its own icon and text.
        resetView()

        when (status) {
            is EventCardStatus.Default -> {
                status.startAt.setEventStartAt()
            }
            is EventCardStatus.EventFull -> {
                setEventFull()
            }
            is EventCardStatus.Registered -> {
                setRegisteredStatus()
            }
            is EventCardStatus.RegistrationClose -> {
                setRegistrationClosed()
            }
            is EventCardStatus.RegistrationOpen -> {
                status.registrationDeadline.setRegistrationOpen()
            }
            is EventCardStatus.Started -> {
                status.endAt.setEventStarted()
            }
            is EventCardStatus.Undefined -> {
                // An undefined status hides both the separator and the status text.
                hideEventCardStatus(true)
            }
        }
    }

    private fun CardEventItemBinding.resetView() {
        hideEventCardStatus(false)
        registrationStatus.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                registrationStatus.context,
                R.drawable.ic_blue_clock_transparent_arrow
            ),
            null,
            null,
            null
        )
    }

    private fun CardEventItemBinding.hideEventCardStatus(shouldHide: Boolean) {
        separator.isVisible = !shouldHide
        registrationStatus.isVisible = !shouldHide
    }

    /**
     * The receiver is the event start. Inside with(context), this refers to the Context, so the
     * duration is measured from now to this@setEventStartAt. A null duration hides the whole
     * status row.
     */
    private fun ZonedDateTime.setEventStartAt() = binding.run {
        with(registrationStatus.context) {
            durationBetween(ZonedDateTime.now(), this@setEventStartAt, this)?.let {
                registrationStatus.setTextWithIcon(
                    this,
                    Strings.event_card_status_starts_in_formatted(this, it),
                    R.drawable.ic_calendar_blue
                )
            } ?: hideEventCardStatus(true)
        }
    }

    /**
     * The receiver is the event end. The duration from now until the end is shown as the
     * in-progress text.
     */
    private fun ZonedDateTime.setEventStarted() = binding.run {
        with(registrationStatus.context) {
            durationBetween(ZonedDateTime.now(), this@setEventStarted, this)?.let {
                registrationStatus.setTextWithIcon(
                    this,
                    Strings.event_card_status_in_progress_formatted(this, it),
                    R.drawable.ic_ongoing_arrows_blue
                )
            } ?: hideEventCardStatus(true)
        }
    }

    private fun CardEventItemBinding.setRegistrationClosed() {
        registrationStatus.setTextWithIcon(
            registrationStatus.context,
            Strings.event_card_status_registration_closed(registrationStatus.context),
            R.drawable.ic_transparent_cross_in_blue_circle
        )
    }

    /**
     * The receiver is the registration deadline. The duration from now until the deadline fills
     * the registration text.
     */
    private fun ZonedDateTime.setRegistrationOpen() = binding.run {
        with(registrationStatus.context) {
            durationBetween(ZonedDateTime.now(), this@setRegistrationOpen, this)?.let {
                registrationStatus.setTextWithIcon(
                    this,
                    Strings.event_card_status_registration_coming_formatted(this, it),
                    R.drawable.ic_blue_clock_transparent_arrow
                )
            } ?: hideEventCardStatus(true)
        }
    }

    private fun CardEventItemBinding.setEventFull() {
        registrationStatus.setTextWithIcon(
            registrationStatus.context,
            Strings.event_card_status_full(registrationStatus.context),
            R.drawable.ic_exclamation_in_blue_circle
        )
    }

    private fun CardEventItemBinding.setRegisteredStatus() {
        registrationStatus.setTextWithIcon(
            registrationStatus.context,
            Strings.event_card_status_registered(registrationStatus.context),
            R.drawable.ic_check_blue
        )
    }

    private fun TextView.getTextValue(): String {
        return this.text.toString()
    }

    /**
     * Visibility follows the value: null or empty hides the view, and anything else shows it.
     */
    private fun TextView.setTextValue(value: String?) {
        isVisible = value.isNotNullNorEmpty()
        text = value
    }

    private fun EventCardItem.getFormattedLocation(): String? {
        // Online events show the location alone. Address and campus events append the room.
        return when (locationType) {
            LocationType.ONLINE -> {
                location
            }
            LocationType.ADDRESS,
            LocationType.CAMPUS -> {
                concatLocationWithRoom(location, room)
            }
        }
    }

    /**
     * Examples: "Hall A" with room "12" gives "Hall A | Room: 12"; "Hall A" with a null room gives
     * "Hall A". A null location with room "12" gives null, because the room is only added after a
     * non-empty location. Empty input gives null.
     */
    private fun concatLocationWithRoom(location: String?, room: String?): String? {
        val locationStr = StringBuilder(
            location ?: ""
        )

        if (location.isNotNullNorEmpty() && room.isNotNullNorEmpty()) {
            locationStr.append(" | ")
        }

        room?.takeIf {
            locationStr.isNotNullNorEmpty() && it.isNotNullNorEmpty()
        }?.let {
            locationStr.append(
                "Room: $it"
            )
        }

        return locationStr
            .toString()
            .takeIf { it.isNotNullNorEmpty() }
    }

    private fun TextView.setTextWithIcon(context: Context, text: String?, @DrawableRes icon: Int) {
        // The icon is set before the text. An empty text still hides the view through
        // setTextValue.
        setStartIcon(context, icon)
        setTextValue(text)
    }

    private fun TextView.setStartIcon(context: Context, @DrawableRes icon: Int) {
        setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, icon), null, null, null)
    }

    companion object {
        fun build(parent: ViewGroup, layoutInflater: LayoutInflater): EventItemViewHolder {
            // Not attached to the parent here, because RecyclerView attaches item views itself.
            val binding = CardEventItemBinding.inflate(layoutInflater, parent, false)
            return EventItemViewHolder(binding)
        }
    }
}
