/*
 * Serializable record of one experience entry; type, location, end_time and contract_type_object
 * may be missing from input and then default to null.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class ExperienceResponse(
    val id: String,
    val type: String? = null,
    val title: String,
    val organization: OrganizationResponse,
    val location: LocationResponse? = null,
    val start_time: String,
    val end_time: String? = null,
    val contract_type_object: ContractTypeResponse? = null,
)
