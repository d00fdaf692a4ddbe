/*
 * Builds request objects for the GooglePlaceAPI service and runs each call through the inherited
 * getResult, so callers get Result values instead of raw responses.
 */
package com.zenterel.network.repository.googleplace

import com.zenterel.core.utils.Result
import com.zenterel.network.utils.BaseDataSource

class GooglePlaceRemoteDataSource(
    private val service: GooglePlaceAPI,
) : BaseDataSource() {

    /**
     * The raw input text goes into the request unchanged.
     */
    suspend fun getLocationAutocomplete(input: String): Result<LocationAutocompleteListResponse> {
        return getResult {
            service.getLocationAutocomplete(
                LocationAutocompleteRequest(
                    input = input
                )
            )
        }
    }

    suspend fun getPlaceDetails(placeId: String): Result<PlacesDetailsResponse> {
        return getResult {
            // Place details are always requested in English, whatever language the autocomplete
            // input used.
            service.getPlaceDetails(
                PlaceDetailsRequest(
                    locationGooglePlaceId = placeId,
                    language = "en"
                )
            )
        }
    }
}
