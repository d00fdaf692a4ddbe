/*
 * Holds one acquisition consent boolean, typed as an IdentifyProperty marker value.
 */
package com.zenterel.analytics.entities

data class ConsentAcquisition(val isConsent: Boolean) : IdentifyProperty
