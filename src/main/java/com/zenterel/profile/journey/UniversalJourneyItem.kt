/*
 * Maps journey statuses to goal items and decides how the goal list matches old and new rows when
 * a new list is submitted.
 */
package com.zenterel.profile.journey

import androidx.recyclerview.widget.DiffUtil
import com.zenterel.core.entities.profile.journey.UniversalJourneyStatus
import com.zenterel.core.entities.profile.journey.UniversalJourneyStatus.UNIVERSAL_JOURNEY_STATUS_CREATE_OPPORTUNITIES
import com.zenterel.core.entities.profile.journey.UniversalJourneyStatus.UNIVERSAL_JOURNEY_STATUS_EXPLORE_MARKET
import com.zenterel.core.entities.profile.journey.UniversalJourneyStatus.UNIVERSAL_JOURNEY_STATUS_KNOW_YOURSELF
import com.zenterel.core.entities.profile.journey.UniversalJourneyStatus.UNIVERSAL_JOURNEY_STATUS_UNSPECIFIED

/**
 * Only UNSPECIFIED yields null, so callers get no card for it; each other status becomes its goal
 * with the given selection flag, unselected by default.
 */
internal fun UniversalJourneyStatus.getGoalItem(isSelected: Boolean = false): GoalItem? {

    return when (this) {
        UNIVERSAL_JOURNEY_STATUS_UNSPECIFIED -> null
        UNIVERSAL_JOURNEY_STATUS_KNOW_YOURSELF -> KnowYourselfGoal(isSelected)
        UNIVERSAL_JOURNEY_STATUS_EXPLORE_MARKET -> ExploreTheMarketGoal(isSelected)
        UNIVERSAL_JOURNEY_STATUS_CREATE_OPPORTUNITIES -> StartYourJobSearchGoal(isSelected)
    }
}

/**
 * A row of the goal list. Every row is a goal card for now.
 */
sealed class UniversalJourneyItem {
    companion object {
        // Goals are told apart by their status id; a changed selection rebinds the card.
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<UniversalJourneyItem>() {
            // A row that is not a GoalItem never matches any row, so it would be treated as
            // removed and reinserted on every update.
            override fun areItemsTheSame(oldItem: UniversalJourneyItem, newItem: UniversalJourneyItem) =
                oldItem is GoalItem && newItem is GoalItem && oldItem.id == newItem.id

            // Uses equals, so content counts as unchanged only if the item classes define equals
            // over their fields or the same instance comes back.
            override fun areContentsTheSame(oldItem: UniversalJourneyItem, newItem: UniversalJourneyItem) =
                oldItem == newItem
        }
    }
}
