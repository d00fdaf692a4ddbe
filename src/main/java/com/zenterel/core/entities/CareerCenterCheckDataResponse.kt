/*
 * A serializable response with one flag whose snake_case property name is also its serialized key.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class CareerCenterCheckDataResponse(
    val is_career_center: Boolean
)
