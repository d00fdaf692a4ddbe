/*
 * Defines the job-search journey goal, whose id is the create-opportunities status and whose icon
 * is a magnifier. Its parcel form is only the selection flag written as 1 or 0. CREATOR restores
 * the goal from that flag, and any nonzero int counts as selected.
 */
package com.zenterel.profile.journey

import android.os.Parcel
import android.os.Parcelable

import com.zenterel.core.R
import com.zenterel.core.entities.profile.journey.UniversalJourneyStatus

data class StartYourJobSearchGoal(override val isSelected: Boolean) :
    GoalItem(
        id = UniversalJourneyStatus.UNIVERSAL_JOURNEY_STATUS_CREATE_OPPORTUNITIES,
        title = R.string.universal_journey_job_search_title,
        subtitle = R.string.universal_journey_job_search_subtitle,
        icon = com.zenterel.uicommon.R.drawable.ic_magnifier,
        isSelected
    ) {
    /**
     * Returns a fresh copy with isSelected inverted, for example false becomes true.
     */
    override fun revert() = copy(isSelected = !isSelected)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<StartYourJobSearchGoal> {
        override fun createFromParcel(parcel: Parcel): StartYourJobSearchGoal {
            return StartYourJobSearchGoal(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<StartYourJobSearchGoal?> {
            return arrayOfNulls(size)
        }
    }
}
