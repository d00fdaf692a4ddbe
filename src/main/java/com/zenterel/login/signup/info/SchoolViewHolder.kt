/*
 * Row holder for a School list: the title view is looked up once at construction, then bind fills
 * it for each item.
 */
package com.zenterel.login.signup.info

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.core.entities.School
import com.zenterel.login.R

class SchoolViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var schoolNameTextView: TextView

    init {
        schoolNameTextView = itemView.findViewById(R.id.drop_down_tv_title)
    }

    fun bind(school: School, clickListener: OnItemClickListener) {
        schoolNameTextView.text = school.name
        // Replaces any listener from an earlier bind, so a recycled row reports only its current
        // school.
        itemView.setOnClickListener {
            clickListener.onItemClicked(school)
        }
    }


}
