/*
 * Serializable user record combining an id, a type string and nested attributes.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class User(val id: String, val type: String, val attributes: UserAttributes)
