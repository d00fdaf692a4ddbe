/*
 * Binds one goal card: fills title, subtitle and icon from the item, mirrors its selection onto
 * card and icon, and routes taps to the callback the adapter passes in.
 */
package com.zenterel.profile.journey

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenterel.profile.databinding.ViewUniversalJourneyGoalCardBinding

class UniversalJourneyGoalViewHolder(
    private val binding: ViewUniversalJourneyGoalCardBinding
) : UniversalJourneyViewHolder(binding) {

    fun onBind(item: GoalItem, onGoalSelected: (GoalItem) -> Unit) {
        // The listener is replaced on each bind, so a recycled holder reports the item it
        // currently shows.
        binding.goalView.setOnClickListener {
            onGoalSelected(item)
        }
        binding.goalTitle.setText(item.title)
        binding.goalSubtitle.setText(item.subtitle)
        binding.goalIcon.setImageResource(item.icon)
        // Both views get the flag so selected-state drawables on each switch together.
        binding.goalView.isSelected = item.isSelected
        binding.goalIcon.isSelected = item.isSelected
    }

    companion object {

        fun build(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
        ): UniversalJourneyGoalViewHolder {
            // attachToRoot is false because RecyclerView adds the item view itself.
            val binding = ViewUniversalJourneyGoalCardBinding.inflate(
                layoutInflater, parent, false
            )

            return UniversalJourneyGoalViewHolder(binding)
        }
    }
}
