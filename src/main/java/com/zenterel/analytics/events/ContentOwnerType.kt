/*
 * Serializable kinds of content owner, each paired with a lowercase key.
 */
package com.zenterel.analytics.events

import kotlinx.serialization.Serializable

@Serializable
enum class ContentOwnerType(val key: String) {
    Company("company"),
    School("school"),
}
