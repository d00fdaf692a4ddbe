/*
 * Immutable row model for one event card in the event list, carrying display strings alongside the
 * source EventCard.
 */
package com.zenterel.events.list

import com.zenterel.core.entities.School
import com.zenterel.core.entities.event.EventCard
import com.zenterel.core.entities.event.EventCardStatus
import com.zenterel.core.entities.event.LocationType
import com.zenterel.core.entities.event.Organizer
import com.zenterel.core.entities.profile.Location

/**
 * Because this is a data class, equality covers every field including eventCard, so any changed
 * field makes two rows unequal wherever equals is used.
 */
internal data class EventCardItem(
    val id: String,
    val title: String,
    val subtitle: String,
    val startDate: String,
    val endDate: String,
    val closingReservation: String?,
    val isEventFull: Boolean,
    val room: String?,
    val locationType: LocationType,
    val locationObject: Location?,
    val location: String?,
    val organizer: Organizer?,
    val eventStatus: EventCardStatus,
    val school: School?,
    val isPrivate: Boolean,
    val eventCard: EventCard
) : EventListItem()
