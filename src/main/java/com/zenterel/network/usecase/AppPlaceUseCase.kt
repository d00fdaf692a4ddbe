/*
 * Implements PlaceUseCase by passing place-detail lookups straight to GooglePlaceRepository and
 * returning its Result unchanged.
 */
package com.zenterel.network.usecase

import com.zenterel.core.entities.profile.Location
import com.zenterel.core.utils.Result
import com.zenterel.network.repository.googleplace.GooglePlaceRepository

internal class AppPlaceUseCase(
    private val googlePlaceRepository: GooglePlaceRepository
) : PlaceUseCase {

    override suspend fun getPlaceDetails(placeId: String): Result<Location> {
        // There is no mapping or error handling here, so failures arrive exactly as the repository
        // reports them.
        return googlePlaceRepository.getPlaceDetails(placeId)
    }
}
