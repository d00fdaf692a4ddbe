/*
 * Turns nullable recommendation tracking fields into a map of present values.
 */
package com.zenterel.analytics.entities

data class TrackRecoInfo(val reco_version: String?, val test_group: String?, val fallback: Boolean?) {
	fun toMap(): Map<String, Any> {
		val map = mutableMapOf<String, Any>()
		// Null fields are skipped, so all-null input yields an empty map.
		fallback?.let { map["reco_fallback"] = it }
		test_group?.let { map["reco_test_group"] = it }
		reco_version?.let { map["reco_version"] = it }

		return map
	}
}
