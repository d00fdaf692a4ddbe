/*
 * Holds one analytics consent boolean, typed as an IdentifyProperty marker value.
 */
package com.zenterel.analytics.entities

data class ConsentAnalytics(val isConsent: Boolean) : IdentifyProperty
