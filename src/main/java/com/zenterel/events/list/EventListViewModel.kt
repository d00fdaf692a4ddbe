package com.zenterel.events.list

import com.zenterel.core.entities.School
import com.zenterel.core.entities.event.EventCard
import com.zenterel.core.entities.event.status

/**
 * school is passed through as given and may be null, and the full card is kept in eventCard
 * alongside the copied fields.
 */
fun EventCard.toEventCardItem(school: School?) = EventCardItem(
    id = id,
    title = title,
    kind = kind,
    startAt = startAt,
    endAt = endAt,
    registrationDeadline = registrationDeadline,
    registrationFull = registrationFull,
    room = room,
    locationType = locationType,
    locationObject = locationObject,
    location = location,
    organizer = organizer,
    status = this.status,
    school = school,
    isPrivate = private,
    eventCard = this
)
