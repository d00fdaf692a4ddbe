/*
 * Serializable set of three acceptance flags whose snake_case property names are the serialized
 * keys; any flag absent from the input decodes as false.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class InnoSchoolConfResponse(
    val is_marco_accepted: Boolean = false,
    val is_freya_accepted: Boolean = false,
    val is_vasco_accepted: Boolean = false
)
