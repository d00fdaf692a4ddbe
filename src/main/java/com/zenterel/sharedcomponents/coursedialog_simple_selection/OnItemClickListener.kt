/*
 * Callback through which a tapped suggestion row reports its course.
 */
package com.zenterel.sharedcomponents.coursedialog_simple_selection

import com.zenterel.core.entities.Course

interface OnItemClickListener {
    fun onItemClicked(course: Course)
}
