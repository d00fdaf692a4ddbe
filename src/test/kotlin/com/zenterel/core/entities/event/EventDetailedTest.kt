/*
 * Decodes a detailed event response from JSON built around a fixed base event, adds each test's
 * own fields to it, and checks the model that toModel builds. The tests cover the status of a
 * confirmed subscription and of a full event with a waiting list, the link with tracking
 * parameters, and a parcel round trip.
 */
package com.zenterel.core.entities.event

import android.os.Parcel
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventDetailedTest {

    /**
     * Each test's fields are spliced into the event object after the organizer. The base includes
     * a partner with no name, and the round-trip test expects only one partner in the model.
     */
    private fun event(fields: String) = Json.decodeFromString<EventDetailResponse>(
        """
        {"event":{"id":"e-1","title":"Career fair","kind":"FAIR","start_at":"2030-03-05T09:30:00Z",
          "end_at":"2030-03-05T11:00:00Z","location_type":"online","description":"Meet companies",
          "partners":[{"name":"Acme"},{}],"subscription_type":"zenterel_invite",
          "jt_event_page":"https://events.example/fair-1",
          "organizer":{"business_type":"SCHOOL","id":"o-1","name":"School","type":"school"},
          $fields}}
        """
    ).toModel().event

    @Test
    fun `confirmed subscription is registered`() {
        val event = event(
            """"subscription_status":"confirmed","unregistrable":true,"is_ongoing":true,
               "videoconference_url":"https://meet.example/1","is_internal_vcf":true"""
        )

        assertEquals(EventStatus.Registered(canUnregister = true, isOngoing = true, eventLink = "https://meet.example/1"), event.getStatus())
        assertEquals(true, event.isInternalVCF)
        // eventFormattedLink appends utm_campaign, utm_medium and utm_source parameters to
        // jt_event_page.
        assertEquals(
            "https://events.example/fair-1?utm_campaign=event&utm_medium=referral&utm_source=app",
            event.eventFormattedLink,
        )
    }

    @Test
    fun `full event offers the waiting list`() {
        val event = event(
            """"registration_status":"REGISTRATION_STATUS_OPENED","registration_full":true,"waiting_list_enabled":true"""
        )

        // With registration opened but full and a waiting list enabled, the reason is EventFull
        // with no date.
        assertEquals(
            EventStatus.NotRegistered(EventStatus.NotRegistered.Reason.EventFull(date = null, waitingListEnabled = true)),
            event.getStatus(),
        )
    }

    @Test
    fun `event survives a parcel round trip`() {
        val event = event(""""subscription_status":"pending","room":"A1"""")
        val parcel = Parcel.obtain()
        event.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)

        assertEquals(event, EventDetailed.createFromParcel(parcel))
        assertEquals(OrganizerType.SCHOOL, event.organizer.type)
        assertEquals(1, event.partners.size)
    }
}
