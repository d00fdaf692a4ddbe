/*
 * Serializable request body for one experience entry, nesting organization, optional location and
 * optional contract-type request objects.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

/**
 * With no SerialName annotations, JSON keys match the property names exactly, such as start_time;
 * the type field defaults to PROFESSIONAL_EXPERIENCE.
 */
@Serializable
data class ExperienceRequest(
    val id: String? = null,
    val title: String,
    val organization: OrganizationRequest,
    val location: LocationRequest?,
    val start_time: String,
    val contract_type_object: ContractTypeRequest? = null,
    val end_time: String? = null,
    val type: String = "PROFESSIONAL_EXPERIENCE"
)
