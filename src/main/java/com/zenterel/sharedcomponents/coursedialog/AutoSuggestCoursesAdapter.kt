/*
 * Shows courses as checkable dropdown rows; ListAdapter diffs each submitted list with
 * CourseDiffCallback, and each bound row reports taps through the listener.
 */
package com.zenterel.sharedcomponents.coursedialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zenterel.core.entities.Course
import com.zenterel.sharedcomponents.R

class AutoSuggestCoursesAdapter(private val itemClickListener: OnItemClickListener
) : ListAdapter<Course, CourseViewHolder>(CourseDiffCallback()) {

    interface OnItemClickListener {
        fun onItemClicked(course: Course, shouldAdd: Boolean)
    }

    fun setData(list: List<Course>) {
        // Submits a copy because ListAdapter ignores the same list instance, so a caller that
        // mutated and resubmitted its list would see no update.
        submitList(list.toList())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.dropdown_checkable_item, parent, false)
        return CourseViewHolder(view)
    }

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        val course = getItem(position)
        holder.bind(course, itemClickListener)
    }
}
