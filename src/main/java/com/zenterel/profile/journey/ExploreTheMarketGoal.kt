/*
 * Defines the explore-the-market journey goal. Its id, strings and compass icon are fixed, and
 * only isSelected varies. A parcel holds just that flag as 1 or 0, and CREATOR reads it back with
 * any nonzero value meaning true, so selection survives a round trip.
 */
package com.zenterel.profile.journey

import android.os.Parcel
import android.os.Parcelable

import com.zenterel.core.R
import com.zenterel.core.entities.profile.journey.UniversalJourneyStatus

data class ExploreTheMarketGoal(override val isSelected: Boolean) :
    GoalItem(
        id = UniversalJourneyStatus.UNIVERSAL_JOURNEY_STATUS_EXPLORE_MARKET,
        title = R.string.universal_journey_explore_title,
        subtitle = R.string.universal_journey_explore_subtitle,
        icon = com.zenterel.uicommon.R.drawable.ic_compass,
        isSelected
    ) {
    /**
     * Returns a new instance with the flag flipped, for example true gives false, and leaves this
     * one unchanged.
     */
    override fun revert() = copy(isSelected = !isSelected)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ExploreTheMarketGoal> {
        override fun createFromParcel(parcel: Parcel): ExploreTheMarketGoal {
            return ExploreTheMarketGoal(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ExploreTheMarketGoal?> {
            return arrayOfNulls(size)
        }
    }
}
