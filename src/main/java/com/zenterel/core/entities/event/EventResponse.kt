/*
 * Describes one event as a kotlinx.serialization data class, nesting location, owner, partner and
 * organizer data in their own response types.
 */
package com.zenterel.core.entities.event

import com.zenterel.core.entities.profile.LocationResponse
import kotlinx.serialization.Serializable

@Serializable
data class EventResponse(
    val id: String,
    val title: String,
    val kind: String,
    val cover_url: String? = null,
    val start_at: String,
    val end_at: String,
    val location: String? = null,
    val location_type: String,
    val location_object: LocationResponse? = null,
    val room: String? = null,
    val subscription_status: String? = SubscriptionStatus.UNDEFINED.name,
    val school_owner: SchoolOwnerResponse? = null,
    val company_owner: CompanyOwnerResponse? = null,
    val description: String,
    val `private`: Boolean? = false,
    val partners: List<PartnerResponse>,
    val interested_students_value: Int = 0,
    val registration_start_at: String? = null,
    val registration_deadline: String? = null,
    val unregistration_deadline: String? = null,
    val registration_full: Boolean = false,
    val subscription_type: String,
    val subscription_website_url: String? = null,
    val subscription_email_address: String? = null,
    val registrable: Boolean = false,
    val jt_event_page: String? = null,
    val max_applicants: Int = 0,
    val is_ongoing: Boolean = false,
    val with_sub_events: Boolean = false,
    val registration_status: String? = null,
    val unregistrable: Boolean = false,
    val organizer: OrganizerResponse,
    val waiting_list_enabled: Boolean = false,
    val videoconference_url: String? = null,
    val is_internal_vcf: Boolean? = null
)
