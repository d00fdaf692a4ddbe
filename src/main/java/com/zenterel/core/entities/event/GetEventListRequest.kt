/*
 * Serializable paging and search parameters for listing events, with a default page size of 10.
 */
package com.zenterel.core.entities.event

import kotlinx.serialization.Serializable

@Serializable
data class GetEventListRequest(
    val page_size: Int = 10,
    val page_token: String? = null,
    val query: String? = null
)
