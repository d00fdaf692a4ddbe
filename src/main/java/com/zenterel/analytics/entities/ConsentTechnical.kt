/*
 * Holds one technical consent boolean, typed as an IdentifyProperty marker value.
 */
package com.zenterel.analytics.entities

data class ConsentTechnical(val isConsent: Boolean) : IdentifyProperty
