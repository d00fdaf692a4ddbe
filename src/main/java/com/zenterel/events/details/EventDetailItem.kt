/*
 * Models the rows of an event detail list as a sealed hierarchy, with each subtype carrying the
 * data for one kind of row. The companion adds integer view-type codes and a DiffUtil callback for
 * list updates. Data-class rows compare by all of their fields, while the three object rows are
 * singletons with no data. The footer row nests its own sealed status type, which decides which
 * page links are present.
 */
package com.zenterel.events.details

import androidx.recyclerview.widget.DiffUtil
import com.zenterel.core.entities.company.CompanyDetail
import com.zenterel.core.entities.event.EventStatus
import com.zenterel.core.entities.event.LocationType
import com.zenterel.core.entities.event.SubscriptionType
import com.zenterel.core.entities.profile.Location

sealed class EventDetailItem {

    companion object {
        /**
         * The nine view-type codes are distinct values from 0 to 8, so each can serve as a key
         * when choosing a row layout.
         */
        const val HEADER_VIEW = 0
        const val DETAILS_VIEW = 1
        const val ORGANIZERS_VIEW = 2
        const val DESCRIPTION_VIEW = 3
        const val ATTENDERS_VIEW = 4
        const val FOOTER_VIEW = 5
        const val ERROR_RETURN_VIEW = 6
        const val FULL_SCREEN_ERROR_VIEW = 7
        const val FULL_SCREEN_LOADING_VIEW = 8

        /**
         * Both checks use equals, so for a data-class row any field change, such as a new
         * subscriptionStatus, makes DiffUtil treat it as a different item rather than an updated
         * one; object rows always match themselves.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<EventDetailItem> = object : DiffUtil.ItemCallback<EventDetailItem>() {
            override fun areItemsTheSame(oldItem: EventDetailItem, newItem: EventDetailItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: EventDetailItem, newItem: EventDetailItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    data class RegisterFooterItem(
        val eventId: String,
        val subscriptionStatus: SubscriptionType,
        val status: FooterStatus,
        val isInternalVCF: Boolean,
    ) : EventDetailItem() {

        /**
         * Every subclass overrides registrationPage with a non-null value; only OngoingEvent also
         * supplies meetingPage, which stays null in the others.
         */
        sealed class FooterStatus(
            open val registrationPage: String? = null,
            open val meetingPage: String? = null,
        ) {
            data class Register(override val registrationPage: String) : FooterStatus(registrationPage = registrationPage)
            data class Unregister(override val registrationPage: String) : FooterStatus(registrationPage = registrationPage)
            data class CompleteRegistration(override val registrationPage: String) : FooterStatus(registrationPage = registrationPage)
            data class RegisterToWaitingList(override val registrationPage: String) : FooterStatus(registrationPage = registrationPage)
            data class OngoingEvent(override val registrationPage: String, override val meetingPage: String) : FooterStatus(registrationPage = registrationPage, meetingPage = meetingPage)
        }
    }

    data class HeaderItem(val title: String, val type: String, val imgUri: String) : EventDetailItem()
    /**
     * isInternalVCF defaults to false here, so callers may omit it, unlike the required flag on
     * the footer row.
     */
    data class DetailsItem(
        val startDate: String,
        val endDate: String,
        val closingReservation: String,
        val isEventFull: Boolean,
        val room: String?,
        val locationType: LocationType,
        val locationObject: Location?,
        val location: String?,
        val eventStatus: EventStatus,
        val isInternalVCF: Boolean = false,
    ) : EventDetailItem()

    data class OrganizersItem(val organizerList: List<CompanyDetail>) : EventDetailItem()
    data class DescriptionItem(val description: String) : EventDetailItem()
    data class AttendersItem(val attendersList: List<CompanyDetail>) : EventDetailItem()

    /**
     * As a data-free singleton, every occurrence in a list is equal to every other.
     */
    object ErrorReturnItem : EventDetailItem()

    object FullScreenErrorItem : EventDetailItem()

    object FullScreenLoadingItem : EventDetailItem()
}
