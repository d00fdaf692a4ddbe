/*
 * Pairs a category id with its name as a kotlinx-serializable value.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class CompanyCategoryRequest(
    val id: String,
    val name: String
)
