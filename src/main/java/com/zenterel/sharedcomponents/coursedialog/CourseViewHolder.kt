/*
 * Binds one course row: its title, its checked state, and a tap anywhere on the row that toggles
 * the checkbox.
 */
package com.zenterel.sharedcomponents.coursedialog

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.core.entities.Course
import com.zenterel.sharedcomponents.R

class CourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var nameTextView: TextView = itemView.findViewById(R.id.drop_down_checkable_tv_title)
    private val checkBox: CheckBox = itemView.findViewById(R.id.drop_down_checkable_cb)

    fun bind(course: Course, clickListener: AutoSuggestCoursesAdapter.OnItemClickListener) {
        nameTextView.text = course.title
        checkBox.isChecked = course.selected

        itemView.setOnClickListener {
            checkBox.isChecked = !checkBox.isChecked
            // The bound course stays unchanged; the listener gets a copy whose selected flag
            // matches the toggled box, so tapping an unchecked row sends selected = true and
            // shouldAdd = true.
            clickListener.onItemClicked(
                course.copy(selected = checkBox.isChecked),
                checkBox.isChecked
            )
        }
    }
}
