/*
 * Holds Adjust attribution fields as a map for an identify call.
 */
package com.zenterel.analytics.entities

data class AdjustAcquisition(var acquisitionData: Map<String, Any>) : IdentifyProperty
