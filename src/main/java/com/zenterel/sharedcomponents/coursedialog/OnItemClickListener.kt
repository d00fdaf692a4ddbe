/*
 * Callback that hands over the Course the user picked.
 */
package com.zenterel.sharedcomponents.coursedialog

import com.zenterel.core.entities.Course

interface OnItemClickListener {
    fun onItemClicked(course: Course)
}
