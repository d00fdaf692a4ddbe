/*
 * Serializable company category record carrying id, name and key strings.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class CompanyCategoryResponse(
    val id: String,
    val name: String,
    val key: String,
)
