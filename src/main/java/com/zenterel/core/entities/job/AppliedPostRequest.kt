/*
 * Serializable paging request for applied posts, defaulting to ten items and no page token.
 */
package com.zenterel.core.entities.job

import kotlinx.serialization.Serializable

@Serializable
data class AppliedPostRequest(
    val page_size: Int = 10,
    val page_token: String? = null,
)
