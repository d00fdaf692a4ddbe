/*
 * Serializable request body carrying the identifier of a company to follow.
 */
package com.zenterel.core.entities.profile

import kotlinx.serialization.Serializable

@Serializable
data class RequestFollowCompany(val company_id: String)
