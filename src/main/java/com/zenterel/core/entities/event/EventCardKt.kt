/*
 * Maps the network EventCardResponse into EventCard and derives a display status from it. The
 * status getter checks its conditions in a fixed priority, and the first match wins. Statuses that
 * carry a date fall back to Undefined when DateUtils.getZonedDateTime returns null.
 */
@file:JvmName("EventCardKt")

package com.zenterel.core.entities.event

import com.zenterel.core.entities.profile.toModel
import com.zenterel.core.utils.DateUtils

/**
 * Enum strings go through each enum's fromValue, and nested location and organizer objects are
 * converted only when present.
 */
fun EventCardResponse.toModel(): EventCard =
    EventCard(
        id = id,
        title = title,
        kind = kind,
        coverUrl = cover_url,
        startAt = start_at,
        endAt = end_at,
        locationType = LocationType.fromValue(location_type),
        location = location,
        locationObject = location_object?.toModel(),
        room = room,
        subscriptionStatus = SubscriptionStatus.fromValue(subscription_status),
        organizer = organizer?.toModel(),
        private = private,
        interestedStudentsValue = interested_students_value,
        registrationDeadline = registration_deadline,
        registrationFull = registration_full,
        registrationStatus = RegistrationStatus.fromValue(registration_status),
        isOngoing = is_ongoing,
        waitingListEnabled = waiting_list_enabled
    )

/**
 * The order decides ties. A CONFIRMED subscription with closed registration yields Registered, and
 * an ongoing event with open registration yields Started even if registrationFull is true.
 */
val EventCard.status: EventCardStatus get() {
    return if (this.subscriptionStatus == SubscriptionStatus.CONFIRMED) {
        EventCardStatus.Registered
    } else if (this.registrationStatus == RegistrationStatus.REGISTRATION_STATUS_CLOSED) {
        EventCardStatus.RegistrationClose
    } else if (this.registrationStatus == RegistrationStatus.REGISTRATION_STATUS_OPENED && this.isOngoing) {
        // endAt is non-null, so let only forwards it to the parser.
        val endDate = this.endAt.let { DateUtils.getZonedDateTime(it) }
        if (endDate != null) {
            EventCardStatus.Started(endAt = endDate)
        } else {
            EventCardStatus.Undefined
        }
    } else if (this.registrationFull) {
        EventCardStatus.EventFull
    } else if (this.registrationStatus == RegistrationStatus.REGISTRATION_STATUS_OPENED) {
        // Open registration without a deadline, or with an unparsable one, gives Undefined rather
        // than Default.
        val registrationDeadline =
            this.registrationDeadline?.let { deadline -> DateUtils.getZonedDateTime(deadline) }
        if (registrationDeadline != null) {
            EventCardStatus.RegistrationOpen(
                registrationDeadline = registrationDeadline
            )
        } else {
            EventCardStatus.Undefined
        }
    } else {
        // Reached only when registration is neither opened nor closed, and the subscription is not
        // confirmed and registration is not full.
        val startDate = this.startAt.let { DateUtils.getZonedDateTime(it) }
        if (startDate != null) {
            EventCardStatus.Default(startAt = startDate)
        } else {
            EventCardStatus.Undefined
        }
    }
}
