/*
 * Callback a list row uses to report which school was tapped.
 */
package com.zenterel.sharedcomponents.schooldialog

import com.zenterel.core.entities.School

interface OnItemClickListener {
    fun onItemClicked(school: School)
}
