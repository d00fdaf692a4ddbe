/*
 * Request body for one page of the ad feed, with optional continuation token.
 */
package com.zenterel.core.entities.job

import kotlinx.serialization.Serializable

@Serializable
data class AdFeedRequestPaged(val page_size: Int, val page_token: String?)
