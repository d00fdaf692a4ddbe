/*
 * Serializable company record whose nullable snake_case properties serve directly as the
 * serialized field names.
 */
package com.zenterel.search.adapter

import kotlinx.serialization.Serializable

@Serializable
data class CompanyItemAlgolia(
    val id: String?,
    val name: String?,
    val logo_url: String?,
    val business_type: String?
)
