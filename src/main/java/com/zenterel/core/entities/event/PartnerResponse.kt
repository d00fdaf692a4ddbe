/*
 * A serializable partner record whose logo comes from the logo_url key, plus a conversion to
 * Partner that yields null when no field holds a value.
 */
package com.zenterel.core.entities.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PartnerResponse(
    val id: String? = null,
    val name: String? = null,
    @SerialName("logo_url")
    val logo_url: String? = null,
    val url: String? = null,
)

fun PartnerResponse.toModelOrNull(): Partner? {
    /**
     * The logo check is blank-based, so a whitespace-only logo_url counts as absent: for example,
     * id "", name null, logo_url " " and url null gives null.
     */
    return if (id.isNullOrEmpty() && name.isNullOrEmpty() && logo_url.isNullOrBlank() && url.isNullOrEmpty()) {
        null
    } else {
        Partner(id, name, logo_url, url)
    }
}
