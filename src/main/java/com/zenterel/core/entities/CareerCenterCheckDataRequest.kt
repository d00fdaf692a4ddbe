/*
 * A serializable request body carrying only an email string for the career-center check.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class CareerCenterCheckDataRequest(
    val email: String
)
