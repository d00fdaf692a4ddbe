/*
 * One entry in a signup error's detail list: a code paired with its description.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class SignUpResponseErrorDetails(
    val code: String,
    val description: String
)
