/*
 * Holds a coordinate pair as two Float values, lat and long.
 */
package com.zenterel.core.entities.profile

data class AlgoliaLocation(
    val lat: Float,
    val long: Float
)
