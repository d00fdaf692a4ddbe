/*
 * Models the registration standing for an event as a closed hierarchy: registered with flags and
 * an optional link, not registered with a typed reason, or one of several fixed states.
 */
package com.zenterel.core.entities.event

import org.threeten.bp.ZonedDateTime

sealed class EventStatus {

    data class Registered(
        val canUnregister: Boolean,
        val isOngoing: Boolean,
        val eventLink: String? = null
    ) : EventStatus()

    data class NotRegistered(val reason: Reason) : EventStatus() {
        sealed class Reason {
            object Undefined : Reason()
            object Unauthorized : Reason()
            object RegistrationClosed : Reason()
            data class RegistrationNotOpened(val date: ZonedDateTime) : Reason()
            /**
             * Unlike RegistrationNotOpened, this date and DidNotRegister's are nullable, so a full
             * or missed event may carry no date.
             */
            data class EventFull(val date: ZonedDateTime?, val waitingListEnabled: Boolean) : Reason()
            data class DidNotRegister(val date: ZonedDateTime?) : Reason()
        }
    }

    object RegistrationNotCompleted : EventStatus()
    object WaitingList : EventStatus()
    object PendingValidation : EventStatus()
    object RegistrationRefused : EventStatus()
    object Undefined : EventStatus()
}
