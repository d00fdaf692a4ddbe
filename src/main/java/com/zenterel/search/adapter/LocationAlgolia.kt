/*
 * Serializable location record whose snake_case property names are the serialized keys; only
 * place_id lacks a default.
 */
package com.zenterel.search.adapter

import kotlinx.serialization.Serializable

@Suppress("PropertyName")
@Serializable
data class LocationAlgolia(
    val place_id: String?,
    val formatted_address: String? = "",
    val city: String? = null,
    val country: String? = null,
    val state: String? = null,
    val sub_state: String? = null,
)
