/*
 * Backs the course suggestion list. setData hands a course list to ListAdapter, which diffs it
 * with SimpleCourseDiffCallback. Each row inflates dropdown_simple_item and binds its course along
 * with the one shared click listener.
 */
package com.zenterel.sharedcomponents.coursedialog_simple_selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zenterel.core.entities.Course
import com.zenterel.sharedcomponents.R

class AutoSuggestSimpleCourseAdapter(private val itemClickListener: OnItemClickListener) :
    ListAdapter<Course, SimpleCourseViewHolder>(SimpleCourseDiffCallback()) {


    fun setData(list: List<Course>) {
        // submitList computes the diff on a background thread, so the rows change only after that
        // diff is done.
        submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleCourseViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.dropdown_simple_item, parent,
                false
            )
        return SimpleCourseViewHolder(view)
    }

    override fun onBindViewHolder(holder: SimpleCourseViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, itemClickListener)
    }
}
