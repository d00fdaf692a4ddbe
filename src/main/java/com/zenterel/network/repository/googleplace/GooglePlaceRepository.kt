/*
 * Gives the rest of the app place lookups. Each call goes to the remote data source, and map
 * converts the Result's payload into core models.
 */
package com.zenterel.network.repository.googleplace

import com.zenterel.core.entities.profile.Location
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.map

class GooglePlaceRepository(
    private val dataSource: GooglePlaceRemoteDataSource,
) {

    /**
     * Returns autocomplete predictions in the order the response lists them.
     */
    suspend fun getLocationAutocomplete(input: String): Result<List<AutocompletePredictionResult.AutocompletePrediction>> = dataSource.getLocationAutocomplete(input).map(LocationAutocompleteListResponse::toModel)

    suspend fun getPlaceDetails(placeId: String): Result<Location> = dataSource.getPlaceDetails(placeId).map { it.toModel() }
}
