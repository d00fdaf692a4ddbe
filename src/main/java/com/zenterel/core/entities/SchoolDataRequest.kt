/*
 * Holds a school's name and intranet string as one kotlinx-serializable object.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class SchoolDataRequest(
    val name: String,
    val intranet: String,
)
