/*
 * Serializable business-type payload of key and name, turned into CompanyBusinessType by toModel.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class CompanyBusinessTypeResponse(
    val key: String,
    val name: String
)
