/*
 * Holds one drop-down row: bind shows the school's name and sends a tap anywhere on the row to the
 * listener.
 */
package com.zenterel.sharedcomponents.schooldialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.core.entities.School
import com.zenterel.sharedcomponents.R

class SchoolViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    var schoolNameTextView: TextView = itemView.findViewById<View>(R.id.drop_down_tv_title) as TextView

    fun bind(school: School, clickListener: OnItemClickListener) {
        schoolNameTextView.text = school.name
        // Replaces any earlier listener, so a recycled row reports only the school it was last
        // bound to.
        itemView.setOnClickListener {
            clickListener.onItemClicked(school)
        }
    }
}
