/*
 * Defines the know-yourself journey goal, with a fixed id, fixed strings and a diamond icon. Only
 * the isSelected flag is written to a parcel, as 1 or 0. CREATOR rebuilds the goal from that int,
 * treating any nonzero value as selected.
 */
package com.zenterel.profile.journey

import android.os.Parcel
import android.os.Parcelable

import com.zenterel.core.R
import com.zenterel.core.entities.profile.journey.UniversalJourneyStatus

data class KnowYourselfGoal(override val isSelected: Boolean) :
    GoalItem(
        id = UniversalJourneyStatus.UNIVERSAL_JOURNEY_STATUS_KNOW_YOURSELF,
        title = R.string.universal_journey_know_yourself_title,
        subtitle = R.string.universal_journey_know_yourself_subtitle,
        icon = com.zenterel.uicommon.R.drawable.ic_diamond,
        isSelected
    ) {
    /**
     * copy changes only isSelected, because the id and resources are fixed by the constructor, so
     * true becomes false.
     */
    override fun revert() = copy(isSelected = !isSelected)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<KnowYourselfGoal> {
        override fun createFromParcel(parcel: Parcel): KnowYourselfGoal {
            return KnowYourselfGoal(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<KnowYourselfGoal?> {
            return arrayOfNulls(size)
        }
    }
}
