/*
 * Wraps a list of SchoolResponse items in one serializable schools field.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class SchoolsResponse(
    val schools: List<SchoolResponse>
)
