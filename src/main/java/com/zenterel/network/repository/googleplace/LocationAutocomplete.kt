package com.zenterel.network.repository.googleplace

/**
 * Keeps the response's order, and an empty list stays empty.
 */
internal fun LocationAutocompleteListResponse.toModel() = places.map { it.toModel() }

/**
 * The description becomes the prediction's name.
 */
internal fun AutocompletePlaceResponse.toModel() = AutocompletePredictionResult.AutocompletePrediction(
    name = description,
    placeId = location_google_place_id
)
