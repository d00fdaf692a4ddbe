package com.zenterel.analytics.entities

/**
 * The country code the app detected for the user, sent as an identify property.
 */
data class Country(val country: String) : IdentifyProperty
