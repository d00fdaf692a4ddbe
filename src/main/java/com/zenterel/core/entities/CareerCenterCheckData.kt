/*
 * A serializable app-side model holding just the isCC flag that toModel fills in.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class CareerCenterCheckData(
    val isCC: Boolean,
)
