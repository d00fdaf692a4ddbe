/*
 * Holds a serializable record of an owner's id, name and logo URL, with every field optional and
 * null by default.
 */
package com.zenterel.core.entities.event

import kotlinx.serialization.Serializable

@Serializable
data class SchoolOwnerResponse(val id: String? = null,
                               val name: String? = null,
                               val logo_url: String? = null)
