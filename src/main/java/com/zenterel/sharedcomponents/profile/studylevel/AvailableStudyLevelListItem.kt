/*
 * Rows of the study level list: an entry wrapping an AvailableStudyLevel, plus singleton error and
 * loading rows that carry no data.
 */
package com.zenterel.sharedcomponents.profile.studylevel

import androidx.recyclerview.widget.DiffUtil
import com.zenterel.core.entities.profile.AvailableStudyLevel

sealed class AvailableStudyLevelListItem {

    data class AvailableStudyLevelItem(val availableStudyLevel: AvailableStudyLevel) : AvailableStudyLevelListItem()

    object FullScreenError : AvailableStudyLevelListItem()

    object LoadingScreen : AvailableStudyLevelListItem()

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AvailableStudyLevelListItem>() {
            // Identity and content use the same equality test, so an entry whose study level
            // changes is diffed as a removal plus an insertion, not an in-place update.
            override fun areItemsTheSame(oldItem: AvailableStudyLevelListItem, newItem: AvailableStudyLevelListItem) = oldItem == newItem

            override fun areContentsTheSame(oldItem: AvailableStudyLevelListItem, newItem: AvailableStudyLevelListItem) = oldItem == newItem
        }
    }
}
