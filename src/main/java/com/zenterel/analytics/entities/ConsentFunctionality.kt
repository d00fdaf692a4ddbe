/*
 * Holds one functionality consent boolean, typed as an IdentifyProperty marker value.
 */
package com.zenterel.analytics.entities

data class ConsentFunctionality(val isConsent: Boolean) : IdentifyProperty
