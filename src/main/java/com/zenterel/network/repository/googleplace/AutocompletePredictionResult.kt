/*
 * Parcelable sealed outcome of a place autocomplete lookup: either a prediction carrying a display
 * name and place ID, or the single Error object.
 */
package com.zenterel.network.repository.googleplace

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AutocompletePredictionResult : Parcelable {
    @Parcelize
    data class AutocompletePrediction(
        val name: String,
        val placeId: String
    ) : AutocompletePredictionResult()

    @Parcelize
    object Error : AutocompletePredictionResult()
}
