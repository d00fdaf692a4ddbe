/*
 * Serializable paging request with a page size and an optional page token; its snake_case property
 * names become the serialized field names.
 */
package com.zenterel.core.entities.job

import kotlinx.serialization.Serializable

@Serializable
data class JobAdRequestPaged(
    val page_size: Int,
    val page_token: String?,
)
