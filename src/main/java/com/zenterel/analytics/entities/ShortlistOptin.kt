/*
 * Holds one boolean opt-in flag, typed as an IdentifyProperty marker value.
 */
package com.zenterel.analytics.entities

data class ShortlistOptin(val isOptin: Boolean) : IdentifyProperty
