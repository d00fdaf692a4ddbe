/*
 * Shared key name for an Intent extra, whose value is the same text as the constant's own name.
 */
package com.zenterel.core.entities

object IntentExtraKeys {
    const val DISCONNECTION_URL_KEY = "DISCONNECTION_URL_KEY"
}
