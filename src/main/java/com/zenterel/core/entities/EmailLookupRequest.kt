/*
 * Serializable email lookup request; school is nullable and may be omitted.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class EmailLookupRequest(val email: String, val school: String?)
