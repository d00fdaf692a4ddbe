package com.zenterel.sharedcomponents.coursedialog

import androidx.recyclerview.widget.DiffUtil
import com.zenterel.core.entities.Course

/**
 * A course keeps its row while its id is unchanged; a changed selected flag rebinds the row.
 */
class CourseDiffCallback : DiffUtil.ItemCallback<Course>() {
    override fun areItemsTheSame(oldItem: Course, newItem: Course) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Course, newItem: Course) = oldItem == newItem
}
