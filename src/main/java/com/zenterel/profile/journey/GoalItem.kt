/*
 * Base for goal items. Each subclass fixes the id, string and drawable resources and carries a
 * selection flag, and revert returns the same goal with that flag toggled.
 */
package com.zenterel.profile.journey

import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.zenterel.core.entities.profile.journey.UniversalJourneyStatus

sealed class GoalItem(
    open val id: UniversalJourneyStatus,
    @StringRes open val title: Int,
    @StringRes open val subtitle: Int,
    @DrawableRes val icon: Int,
    open val isSelected: Boolean
) : UniversalJourneyItem(), Parcelable {
    abstract fun revert(): GoalItem
}
