package com.zenterel.core.entities.event

import android.net.Uri

import com.zenterel.core.entities.profile.toModelOrNull
import com.zenterel.core.utils.DateUtils
import com.zenterel.core.utils.extension.isNotNullNorEmpty

import java.net.URLDecoder

import timber.log.Timber

fun EventDetailResponse.toModel(): EventDetail {
    val eventDetailed = this.event.toModel()

    return EventDetail(
        eventDetailed = eventDetailed,
    )
}

fun EventDetailed.getStatus(): EventStatus {
    return when (subscriptionStatus) {
        // Only CONFIRMED counts as registered. These statuses fall through to the
        // registration-window rules.
        SubscriptionStatus.NOT_DEFINED,
        SubscriptionStatus.CANCELLED,
        SubscriptionStatus.INTERESTED,
        SubscriptionStatus.REGISTRATION_FORBIDDEN,
        SubscriptionStatus.UNDEFINED ->
            getUnregisterState()
        SubscriptionStatus.CONFIRMED -> EventStatus.Registered(
            unregistrable = unregistrable,
            ongoing = isOngoing,
            videoConferenceUrl = videoConferenceUrl,
        )
        SubscriptionStatus.MANDATORY_SUB_EVENT -> EventStatus.RegistrationNotCompleted
        SubscriptionStatus.PENDING -> EventStatus.PendingValidation
        SubscriptionStatus.REJECTED -> EventStatus.RegistrationRefused
        SubscriptionStatus.WAITING -> EventStatus.WaitingList
    }
}

fun EventDetailed.getUnregisterState(): EventStatus {
    // Null or empty date strings count as no date, so the branches below see null.
    val parsedDeadline = registrationDeadline
        ?.takeIf(String::isNotNullNorEmpty)
        ?.let {
            DateUtils.getZonedDateTime(it)
        }
    val parsedStartDate = registrationStartAt
        ?.takeIf(String::isNotNullNorEmpty)
        ?.let { DateUtils.getZonedDateTime(it) }
    val isEventFull = registrationFull
    val onlyVisibleToStudents = registrable
    // Only exceptions thrown inside this block are caught. The date parsing above runs outside it.
    // On failure the event id is logged and the reason falls back to Undefined.
    val reasonResult = runCatching {
        // Branch order matters. A forbidden subscription wins over everything, and a full event
        // reports EventFull even when registration is open.
        when {
            subscriptionStatus == SubscriptionStatus.REGISTRATION_FORBIDDEN -> {
                EventStatus.NotRegistered.Reason.Unauthorized
            }

            // Registrable without a deadline, or an undefined registration status,
            // is reported as undefined.
            (onlyVisibleToStudents && parsedDeadline == null) ||
                (
                    registrationStatus ==
                        RegistrationStatus.REGISTRATION_STATUS_UNDEFINED
                    ) -> {
                EventStatus.NotRegistered.Reason.Undefined
            }

            registrationStatus ==
                RegistrationStatus.REGISTRATION_STATUS_NOT_OPENED -> {
                if (parsedStartDate != null) {
                    EventStatus.NotRegistered.Reason.RegistrationNotOpened(parsedStartDate)
                } else {
                    EventStatus.NotRegistered.Reason.Undefined
                }
            }

            isEventFull -> {
                EventStatus.NotRegistered.Reason.EventFull(
                    registrationEndAt = parsedDeadline,
                    waitingListEnabled = !onlyVisibleToStudents && waitingListEnabled,
                )
            }

            registrationStatus ==
                RegistrationStatus.REGISTRATION_STATUS_OPENED -> {
                EventStatus.NotRegistered.Reason.DidNotRegister(parsedDeadline)
            }

            registrationStatus ==
                RegistrationStatus.REGISTRATION_STATUS_CLOSED -> {
                EventStatus.NotRegistered.Reason.RegistrationClosed
            }

            else -> EventStatus.NotRegistered.Reason.Undefined
        }
    }.onFailure {
        Timber.e(it, "event id : $id")
    }
    return EventStatus.NotRegistered(
        reason = reasonResult.getOrDefault(EventStatus.NotRegistered.Reason.Undefined),
    )
}

fun EventDetailed.getEventFormattedLink(): String {
    // A null or empty page link yields an empty string rather than a URL with only tracking
    // parameters.
    return jtEventPage?.takeIf(String::isNotEmpty)?.let { link ->
        val formattedURI = Uri.parse(link)
            .buildUpon()
            .appendQueryParameter(
                "utm_campaign",
                "event",
            )
            .appendQueryParameter("utm_medium", "referral")
            .appendQueryParameter("utm_source", "app")
            .build()
            .toString()
        // Decoding undoes the percent-encoding the Uri builder added, so the returned link is not
        // URL-encoded. Any '+' in the original link becomes a space.
        URLDecoder.decode(formattedURI, "UTF-8")
    } ?: ""
}

fun EventResponse.toModel(): EventDetailed {
    return EventDetailed(
        id = id,
        title = this.title,
        kind = kind,
        coverUrl = cover_url,
        startAt = start_at,
        endAt = end_at,
        location = location,
        locationType = LocationType.fromValue(location_type),
        locationObject = location_object?.toModelOrNull(),
        room = room,
        subscriptionStatus = SubscriptionStatus.fromValue(subscription_status),
        schoolOwner = school_owner?.toModelOrNull(),
        companyOwner = company_owner?.toModelOrNull(),
        description = this.description,
        isPrivate = this.private,
        partners = this.partners.mapNotNull(PartnerResponse::toModelOrNull),
        interestedStudentsValue = interested_students_value,
        registrationStartAt = registration_start_at,
        registrationDeadline = registration_deadline,
        unregistrationDeadline = unregistration_deadline,
        registrationFull = registration_full,
        subscriptionType = SubscriptionType.fromValue(subscription_type),
        subscriptionWebsiteUrl = subscription_website_url,
        subscriptionEmailAddress = subscription_email_address,
        registrable = this.registrable,
        jtEventPage = jt_event_page,
        maxApplicants = max_applicants,
        isOngoing = is_ongoing,
        withSubEvents = with_sub_events,
        registrationStatus = RegistrationStatus.fromValue(registration_status),
        isSeen = false,
        organizer = organizer.toModel(),
        waitingListEnabled = waiting_list_enabled,
        videoConferenceUrl = this.videoconference_url,
        isInternalVcf = is_internal_vcf ?: false,
    )
}
