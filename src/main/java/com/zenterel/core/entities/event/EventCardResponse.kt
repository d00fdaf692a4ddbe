package com.zenterel.core.entities.event

import com.zenterel.core.entities.profile.LocationResponse
import kotlinx.serialization.Serializable

/**
 * Event card as returned by the API. Property names match the API's snake_case keys.
 */
@Serializable
data class EventCardResponse(
    val id: String,
    val title: String,
    val kind: String,
    val cover_url: String,
    val start_at: String,
    val end_at: String,
    val location_type: String,
    val location: String? = null,
    val location_object: LocationResponse? = null,
    val room: String? = null,
    val subscription_status: String? = null,
    val organizer: OrganizerResponse? = null,
    val `private`: Boolean = false,
    val interested_students_value: Int = 0,
    val registration_deadline: String? = null,
    val registration_full: Boolean = false,
    val registration_status: String? = null,
    val is_ongoing: Boolean = false,
    val waiting_list_enabled: Boolean = false,
)
