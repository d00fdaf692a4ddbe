/*
 * Shows one course title in a list row and passes a tap on that row, with its course, to the given
 * listener.
 */
package com.zenterel.sharedcomponents.coursedialog_simple_selection

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenterel.core.entities.Course
import com.zenterel.sharedcomponents.R

class SimpleCourseViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private var nameTextView = itemView.findViewById<View>(R.id.drop_down_tv_title) as TextView

    fun bind(course: Course, clickListener: OnItemClickListener) {
        nameTextView.text = course.title
        // Set again on each bind, so a reused row reports the course it currently shows.
        itemView.setOnClickListener { clickListener.onItemClicked(course) }
    }
}
