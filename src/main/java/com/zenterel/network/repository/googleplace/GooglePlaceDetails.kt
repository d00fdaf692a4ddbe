/*
 * Converts place-details responses into the core Location entity, unwrapping the nested place and
 * renaming its snake_case fields.
 */
package com.zenterel.network.repository.googleplace

import com.zenterel.core.entities.profile.Location

internal fun PlacesDetailsResponse.toModel() = place.toModel()

internal fun PlaceResponse.toModel() = Location(
    city = city,
    country = country,
    state = state,
    subState = sub_state,
    googlePlaceId = location_google_place_id
)
