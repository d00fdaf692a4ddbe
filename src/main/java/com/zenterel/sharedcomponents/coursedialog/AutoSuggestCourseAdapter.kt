/*
 * Shows courses as checkable dropdown rows and passes a tapped row's course to the listener given
 * at construction. The rows come from the list handed to setData, and the caller redraws the list
 * after each call.
 */
package com.zenterel.sharedcomponents.coursedialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zenterel.core.entities.Course
import com.zenterel.sharedcomponents.R

class AutoSuggestCourseAdapter(private val itemClickListener: OnItemClickListener) :
    ListAdapter<Course, CourseViewHolder>(CourseDiffCallback()) {
    private val courseList: MutableList<Course> = mutableListOf()
    /**
     * Replaces the shown courses in place without notifying the RecyclerView, so callers must call
     * notifyDataSetChanged afterwards, as DialogCourseFragment does.
     */
    fun setData(list: List<Course>) {
        courseList.clear()
        courseList.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        return CourseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.dropdown_checkable_item,
            parent, false))
    }

    /**
     * The count comes from courseList, which setData fills, not from the ListAdapter's own
     * submitted list.
     */
    override fun getItemCount(): Int = courseList.size

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        // The holder reports clicks through a different listener type. Its shouldAdd flag is
        // dropped and only the course is passed on.
        holder.bind(courseList[position], object : AutoSuggestCoursesAdapter.OnItemClickListener {
            override fun onItemClicked(course: Course, shouldAdd: Boolean) = itemClickListener.onItemClicked(course)
        })
    }
}
