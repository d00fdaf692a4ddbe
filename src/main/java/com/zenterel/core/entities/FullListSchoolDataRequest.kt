/*
 * Serializable request holding one name string with no default, so decoding requires it.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class FullListSchoolDataRequest(
    val name: String
)
