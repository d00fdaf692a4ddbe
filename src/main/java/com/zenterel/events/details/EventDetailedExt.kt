/*
 * Turns an EventDetailed into the ordered sections of the event detail screen: header, details,
 * organizer, description, partners and a registration footer. listOfNotNull leaves out any section
 * that comes back null, such as no organizer, no partners or no footer. The footer is built only
 * when a non-empty link exists. The event status then picks the footer action, and for
 * unregistered users the not-registered reason narrows that choice further.
 */
package com.zenterel.events.details

import com.zenterel.core.entities.company.CompanyDetail
import com.zenterel.core.entities.event.EventDetailed
import com.zenterel.core.entities.event.EventStatus
import com.zenterel.core.entities.event.Partner
import com.zenterel.core.entities.event.SubscriptionType
import com.zenterel.core.entities.event.getStatus
import com.zenterel.core.utils.extension.isNotNullNorEmpty

fun EventDetailed.toEventDetailItemList(): List<EventDetailItem> {
    // The status is computed once because both the details section and the footer use it.
    val eventStatus = getStatus()
    return listOfNotNull(
        EventDetailItem.HeaderItem(
            title = title,
            type = kind,
            imgUri = coverUrl ?: ""
        ),
        EventDetailItem.DetailsItem(
            startDate = startAt,
            endDate = endAt,
            closingReservation = registrationDeadline ?: "",
            isEventFull = registrationFull,
            room = room,
            locationType = locationType,
            locationObject = locationObject,
            location = location,
            eventStatus = eventStatus,
            isInternalVCF = isInternalVCF
        ),
        organizer?.let { organizer ->
            EventDetailItem.OrganizersItem(
                organizerList = listOf(
                    CompanyDetail(
                        name = organizer.name,
                        logo = organizer.logoUrl ?: "",
                        url = organizer.url
                    )
                )
            )
        },
        EventDetailItem.DescriptionItem(description),
        getPartnerDetails(partners),
        when (subscriptionType) {
            // External-website subscriptions link to the subscription site, and every other type
            // links to the event page. A null or empty link skips getFooter, so the screen shows
            // no footer at all.
            SubscriptionType.EXTERNAL_WEBSITE -> subscriptionWebsiteUrl
            else -> jtEventPage
        }?.takeIf(String::isNotNullNorEmpty)
            ?.let { page ->
                eventStatus.getFooter(
                    id = id,
                    subscriptionType = subscriptionType,
                    page = page,
                    isInternalVCF = isInternalVCF
                )
            }
    )
}

/**
 * Each partner becomes a CompanyDetail, with a missing name or logo replaced by an empty string.
 * An empty partner list returns null, so the caller's listOfNotNull leaves the attenders section
 * out.
 */
private fun getPartnerDetails(partners: List<Partner>): EventDetailItem? =
    partners.map { partner ->
        CompanyDetail(
            name = partner.name ?: "",
            logo = partner.logoUrl ?: "",
            url = partner.url
        )
    }.let { companyDetail ->
        if (companyDetail.isEmpty()) {
            null
        } else {
            EventDetailItem.AttendersItem(attendersList = companyDetail)
        }
    }

/**
 * First maps the status to a footer action, then wraps that action with the event id, subscription
 * type and VCF flag. A null action, from Undefined or from a not-registered reason with no action,
 * yields no footer item.
 */
fun EventStatus.getFooter(
    id: String,
    subscriptionType: SubscriptionType,
    page: String,
    isInternalVCF: Boolean
): EventDetailItem.RegisterFooterItem? {
    // PendingValidation, RegistrationRefused and WaitingList all resolve to an Unregister footer
    // on the same page.
    return when (this) {
        is EventStatus.PendingValidation -> EventDetailItem.RegisterFooterItem.FooterStatus.Unregister(page)
        is EventStatus.NotRegistered -> reason.getRegisterFooter(page)
        is EventStatus.Registered -> {
            // Registered members see the ongoing-event footer while the event runs, and unregister
            // otherwise. The join button opens the event's video-conference link.
            if (isOngoing) {
                // A missing event link becomes an empty meeting page rather than null.
                EventDetailItem.RegisterFooterItem.FooterStatus.OngoingEvent(
                    registrationPage = page,
                    meetingPage = eventLink.orEmpty(),
                )
            } else {
                EventDetailItem.RegisterFooterItem.FooterStatus.Unregister(page)
            }
        }
        is EventStatus.RegistrationRefused -> EventDetailItem.RegisterFooterItem.FooterStatus.Unregister(page)
        is EventStatus.RegistrationNotCompleted ->
            EventDetailItem.RegisterFooterItem.FooterStatus.CompleteRegistration(page)
        is EventStatus.Undefined -> null
        is EventStatus.WaitingList -> {
            EventDetailItem.RegisterFooterItem.FooterStatus.Unregister(page)
        }
    }?.let { footerStatus ->
        EventDetailItem.RegisterFooterItem(
            eventId = id,
            subscriptionStatus = subscriptionType,
            status = footerStatus,
            isInternalVCF = isInternalVCF
        )
    }
}

/**
 * Only two reasons produce an action: DidNotRegister, and EventFull when the waiting list is
 * enabled. Every other reason returns null, which hides the footer.
 */
fun EventStatus.NotRegistered.Reason.getRegisterFooter(
    page: String
): EventDetailItem.RegisterFooterItem.FooterStatus? = when (this) {
    is EventStatus.NotRegistered.Reason.DidNotRegister
    -> EventDetailItem.RegisterFooterItem.FooterStatus.Register(registrationPage = page)
    is EventStatus.NotRegistered.Reason.EventFull -> if (waitingListEnabled) {
        // With the waiting list disabled, a full event offers no footer action.
        EventDetailItem.RegisterFooterItem.FooterStatus.RegisterToWaitingList(registrationPage = page)
    } else {
        null
    }

    is EventStatus.NotRegistered.Reason.RegistrationClosed
    -> null

    is EventStatus.NotRegistered.Reason.RegistrationNotOpened
    -> null

    is EventStatus.NotRegistered.Reason.Unauthorized
    -> null

    is EventStatus.NotRegistered.Reason.Undefined
    -> null
}
