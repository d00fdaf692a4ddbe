/*
 * Pairs a place with an optional filter result count and converts to and from Location. equals and
 * hashCode use only the five place fields, so hash sets and maps treat entries that differ only in
 * filterResults as one.
 */
package com.zenterel.core.entities.profile

import java.util.Objects

data class LocationWithResults(
    val city: String?,
    val country: String?,
    val state: String?,
    val subState: String?,
    val googlePlaceId: String?,
    val filterResults: Int? = null,
) {
    /**
     * Builds a fresh Location from the five place fields on each access, dropping filterResults.
     */
    val location: Location
        get() = Location(
            city,
            country,
            state,
            subState,
            googlePlaceId,
        )

    // Equal to another result or a plain Location with the same place; filterResults is ignored
    override fun equals(other: Any?): Boolean {
        // The condition holds unless other is a LocationWithResults with all five fields equal;
        // only then is the Location comparison tried.
        return if (
            other !is LocationWithResults ||
            other.city != this.city ||
            other.country != this.country ||
            other.state != this.state ||
            other.subState != this.subState ||
            other.googlePlaceId != this.googlePlaceId
        ) {
            // A Location whose city, country, state, subState and googlePlaceId all match gives
            // true, even without a count.
            other is Location &&
                    other.city == this.city &&
                    other.country == this.country &&
                    other.state == this.state &&
                    other.subState == this.subState &&
                    other.googlePlaceId == this.googlePlaceId
        } else {
            true
        }
    }

    /**
     * Hashes exactly the fields equals compares, so results with different counts share a hash.
     */
    override fun hashCode(): Int {
        return Objects.hash(city, country, state, subState, googlePlaceId)
    }

    companion object {
        /**
         * Copies every place field from location and attaches results, which is null when no count
         * is given.
         */
        fun copyLocation(location: Location, results: Int? = null): LocationWithResults {
            return LocationWithResults(
                location.city,
                location.country,
                location.state,
                location.subState,
                location.googlePlaceId,
                results,
            )
        }
    }
}
