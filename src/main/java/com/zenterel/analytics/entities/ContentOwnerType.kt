/*
 * Serializable kinds of content owner, each paired with a string key.
 */
package com.zenterel.analytics.entities

import kotlinx.serialization.Serializable

@Serializable
enum class ContentOwnerType(
    val key: String
) {
    company("company"),
    school("school")
}
