/*
 * Holds one job search hit, decoded by kotlinx.serialization with the property names used as keys.
 */
package com.zenterel.search.adapter

import kotlinx.serialization.Serializable

/**
 * Missing locations or private_offer keys fall back to their defaults, but contract and
 * activated_at must be present.
 */
@Serializable
data class JobSearchItemAlgolia(
    val objectID: String?,
    val title: String?,
    val company: CompanyItemAlgolia?,
    val contract: ContractAlgolia,
    val locations: List<LocationAlgolia>? = emptyList(),
    val private_offer: Boolean = false,
    val activated_at: Int,
    val candidacy_type: String?,
    val partner_school_uuids: List<String>?,
    val is_roi_enabled: Boolean?
)
