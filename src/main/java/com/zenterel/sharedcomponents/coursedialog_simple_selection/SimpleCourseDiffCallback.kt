package com.zenterel.sharedcomponents.coursedialog_simple_selection

import androidx.recyclerview.widget.DiffUtil
import com.zenterel.core.entities.Course

/**
 * Rows are matched by course id and rebound when any field differs.
 */
class SimpleCourseDiffCallback : DiffUtil.ItemCallback<Course>() {
    override fun areItemsTheSame(oldItem: Course, newItem: Course) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Course, newItem: Course) = oldItem == newItem
}
