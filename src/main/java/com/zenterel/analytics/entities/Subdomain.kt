/*
 * Wraps a single subdomain string as an IdentifyProperty value for identification.
 */
package com.zenterel.analytics.entities

data class Subdomain(val subdomain: String) : IdentifyProperty
