/*
 * Callbacks from suggestion rows: either a picked prediction or a retry request from the error
 * row.
 */
package com.zenterel.sharedcomponents.places

import com.zenterel.network.repository.googleplace.AutocompletePredictionResult

interface OnItemClickListener {
    fun onItemClicked(selectedPlace: AutocompletePredictionResult.AutocompletePrediction)
    fun retry()
}
