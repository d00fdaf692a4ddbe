/*
 * Decides how place autocomplete results map to rows across list updates: predictions match by
 * placeId, any other result matches by equality.
 */
package com.zenterel.sharedcomponents.places

import androidx.recyclerview.widget.DiffUtil
import com.zenterel.network.repository.googleplace.AutocompletePredictionResult

/**
 * Predictions are matched by placeId; the single Error item matches only itself.
 */
class PlacesDiffCallback : DiffUtil.ItemCallback<AutocompletePredictionResult>() {
    override fun areItemsTheSame(
        oldItem: AutocompletePredictionResult,
        newItem: AutocompletePredictionResult
    ) = if (oldItem is AutocompletePredictionResult.AutocompletePrediction &&
        newItem is AutocompletePredictionResult.AutocompletePrediction
    ) {
        // Two predictions sharing a placeId but differing in other fields stay one row, and
        // areContentsTheSame then has it rebound.
        oldItem.placeId == newItem.placeId
    } else {
        oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: AutocompletePredictionResult,
        newItem: AutocompletePredictionResult
    ) = oldItem == newItem
}
