package com.zenterel.network.repository.googleplace

import com.zenterel.core.entities.profile.Location

internal fun PlacesDetailsResponse.toModel() = place.toModel()

/**
 * Copies the place's fields one-for-one into the core Location entity.
 */
internal fun PlaceResponse.toModel() = Location(
    city = city,
    country = country,
    state = state,
    sub_state = sub_state,
    location_google_place_id = location_google_place_id
)
