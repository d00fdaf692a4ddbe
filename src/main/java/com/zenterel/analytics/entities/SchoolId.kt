package com.zenterel.analytics.entities

/**
 * The uuid of the user's current school, sent as an identify property.
 */
data class SchoolId(val schoolId: String) : IdentifyProperty
