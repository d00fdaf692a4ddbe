/*
 * Callback that a SchoolViewHolder row invokes with its School when the row is tapped.
 */
package com.zenterel.login.signup.info

import com.zenterel.core.entities.School

interface OnItemClickListener {
    fun onItemClicked(school: School)
}
