package com.zenterel.sharedcomponents.schooldialog

import androidx.recyclerview.widget.DiffUtil
import com.zenterel.core.entities.School

/**
 * Rows are matched by school id and rebound when any field differs.
 */
class SchoolDiffCallback : DiffUtil.ItemCallback<School>() {
    override fun areItemsTheSame(oldItem: School, newItem: School) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: School, newItem: School) = oldItem == newItem
}
