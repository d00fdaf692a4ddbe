/*
 * Shows School items as dropdown rows in a RecyclerView, comparing each new list against the
 * previous one with SchoolDiffCallback. Every bound row gets the same click listener, so a tap on
 * any row reaches the owner passed to the constructor.
 */
package com.zenterel.sharedcomponents.schooldialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zenterel.core.entities.School
import com.zenterel.sharedcomponents.R

class AutoSuggestAdapter(
    private val itemClickListener: OnItemClickListener
) :
    ListAdapter<School, SchoolViewHolder>(SchoolDiffCallback()) {

    fun setData(list: List<School>) {
        // submitList runs the diff in the background, and passing the same list instance again is
        // ignored.
        submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SchoolViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.dropdown_simple_item, parent, false)
        return SchoolViewHolder(view)
    }

    override fun onBindViewHolder(holder: SchoolViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, itemClickListener)
    }
}
