/*
 * Serializable response holding one boolean; its snake_case property name is also its serialized
 * key.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class CareerCenterCheckResponse(
    val is_career_center: Boolean
)
