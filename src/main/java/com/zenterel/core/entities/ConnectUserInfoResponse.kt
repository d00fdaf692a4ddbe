/*
 * Serializable holder for a user's email and names, each possibly null.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class ConnectUserInfoResponse(
    val email: String?,
    val given_name: String?,
    val family_name: String?
)
