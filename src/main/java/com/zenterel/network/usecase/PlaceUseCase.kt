/*
 * Contract for fetching a place's Location by id, as a suspending Result.
 */
package com.zenterel.network.usecase

import com.zenterel.core.entities.profile.Location
import com.zenterel.core.utils.Result

interface PlaceUseCase {
    suspend fun getPlaceDetails(placeId: String): Result<Location>
}
