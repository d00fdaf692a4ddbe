/*
 * Lists the states an event card can be in: Started, RegistrationOpen and Default each carry the
 * one timestamp they need, while the others hold no data.
 */
package com.zenterel.core.entities.event

import org.threeten.bp.ZonedDateTime

sealed class EventCardStatus {
    object Registered : EventCardStatus()
    object RegistrationClose : EventCardStatus()
    data class Started(val endAt: ZonedDateTime) : EventCardStatus()
    object EventFull : EventCardStatus()
    data class RegistrationOpen(val registrationDeadline: ZonedDateTime) : EventCardStatus()
    data class Default(val startAt: ZonedDateTime) : EventCardStatus()
    object Undefined : EventCardStatus()
}
