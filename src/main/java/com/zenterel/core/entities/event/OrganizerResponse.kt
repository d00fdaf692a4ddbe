/*
 * Serializable organizer payload with snake_case fields, plus a mapper that turns it into
 * Organizer and converts the type string to an enum.
 */
package com.zenterel.core.entities.event

import kotlinx.serialization.Serializable
import timber.log.Timber

@Serializable
data class OrganizerResponse(
    val business_type: String,
    val id: String,
    val logo_url: String? = null,
    val name: String,
    val type: String,
    val url: String? = null,
)

fun OrganizerResponse.toModel(): Organizer = Organizer(
    id = id,
    businessType = business_type,
    name = name,
    type = try {
        /**
         * Uppercasing lets "company" match; any unmatched string is logged and falls back to
         * COMPANY.
         */
        OrganizerType.valueOf(type.uppercase())
    } catch (e: Throwable) {
        Timber.e(e, "unknown type of : $type")
        OrganizerType.COMPANY
    },
    logoUrl = logo_url,
    url = url,
)
