/*
 * Receives the place autocomplete prediction a user tapped in the suggestion list.
 */
package com.zenterel.profile.criteria.location

import com.google.android.libraries.places.api.model.AutocompletePrediction

interface OnItemClickListener {
    fun onItemClicked(selectedPlace: AutocompletePrediction)
}
