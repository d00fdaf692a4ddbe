/*
 * Checks which register footer the event detail shows for a given subscription state. Each case
 * copies the shared event and changes only the fields that decide the footer. footer() expects
 * exactly one RegisterFooterItem in the mapped detail list and returns its status.
 */
package com.zenterel.events

import com.zenterel.core.entities.event.EventDetailed
import com.zenterel.core.entities.event.LocationType
import com.zenterel.core.entities.event.Organizer
import com.zenterel.core.entities.event.OrganizerType
import com.zenterel.core.entities.event.RegistrationStatus
import com.zenterel.core.entities.event.SubscriptionStatus
import com.zenterel.core.entities.event.SubscriptionType
import com.zenterel.events.details.EventDetailItem.RegisterFooterItem
import com.zenterel.events.details.EventDetailItem.RegisterFooterItem.FooterStatus
import com.zenterel.events.details.toEventDetailItemList
import org.junit.Assert.assertEquals
import org.junit.Test

/** The detail's call to action, chosen from the event's subscription. */
class EventDetailFooterTest {
    /**
     * The base event. Its page URL is carried by every expected footer status.
     */
    private val event = EventDetailed(
        id = "ev-1", title = "Forum", kind = "FORUM", startAt = "2030-02-10T09:00:00Z", endAt = "2030-02-10T17:00:00Z",
        locationType = LocationType.ONLINE, description = "", partners = emptyList(),
        subscriptionType = SubscriptionType.ZENTEREL_INVITE, jtEventPage = "https://events.zenterel.com/e/ev-1",
        organizer = Organizer("co-1", "company", "Nordlicht", OrganizerType.COMPANY, null, null),
    )

    private fun footer(event: EventDetailed) = event.toEventDetailItemList().filterIsInstance<RegisterFooterItem>().single().status

    @Test
    fun aRegisteredMemberJoinsARunningEventThroughItsMeetingLink() {
        // A confirmed, ongoing event with a meeting URL yields a footer that holds both the event
        // page and the meeting link.
        val running = event.copy(subscriptionStatus = SubscriptionStatus.CONFIRMED, isOngoing = true, videoConferenceUrl = "https://meet.example/ev-1")

        assertEquals(FooterStatus.OngoingEvent("https://events.zenterel.com/e/ev-1", "https://meet.example/ev-1"), footer(running))
    }

    @Test
    fun aFullEventWithAWaitingListOffersTheWaitingList() {
        // Registration is open but full, and a waiting list is enabled, so the footer offers the
        // waiting list for the event page.
        val full = event.copy(registrationStatus = RegistrationStatus.REGISTRATION_STATUS_OPENED, registrationFull = true, waitingListEnabled = true)

        assertEquals(FooterStatus.RegisterToWaitingList("https://events.zenterel.com/e/ev-1"), footer(full))
    }
}
