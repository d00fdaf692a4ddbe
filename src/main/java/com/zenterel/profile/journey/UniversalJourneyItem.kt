package com.zenterel.profile.journey

import com.zenterel.core.entities.profile.journey.UniversalJourneyStatus
import com.zenterel.core.entities.profile.journey.UniversalJourneyStatus.UNIVERSAL_JOURNEY_STATUS_CREATE_OPPORTUNITIES
import com.zenterel.core.entities.profile.journey.UniversalJourneyStatus.UNIVERSAL_JOURNEY_STATUS_EXPLORE_MARKET
import com.zenterel.core.entities.profile.journey.UniversalJourneyStatus.UNIVERSAL_JOURNEY_STATUS_KNOW_YOURSELF
import com.zenterel.core.entities.profile.journey.UniversalJourneyStatus.UNIVERSAL_JOURNEY_STATUS_UNSPECIFIED

/**
 * Maps a journey status to its goal card. UNSPECIFIED has no card and yields null, so callers must
 * drop it. Because this when has no else branch, a new status must be mapped here before this
 * compiles.
 */
internal fun UniversalJourneyStatus.getGoalItem(isSelected: Boolean = false): GoalItem? {

    return when (this) {
        UNIVERSAL_JOURNEY_STATUS_UNSPECIFIED -> null
        UNIVERSAL_JOURNEY_STATUS_KNOW_YOURSELF -> KnowYourselfGoal(isSelected)
        UNIVERSAL_JOURNEY_STATUS_EXPLORE_MARKET -> ExploreTheMarketGoal(isSelected)
        UNIVERSAL_JOURNEY_STATUS_CREATE_OPPORTUNITIES -> StartYourJobSearchGoal(isSelected)
    }
}
