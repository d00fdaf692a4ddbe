/*
 * Feeds school suggestions to a RecyclerView, one dropdown row per school, and passes each row the
 * click listener. setData replaces the held list without notifying the view, so the caller must
 * request a refresh afterwards.
 */
package com.zenterel.login.signup.info

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.zenterel.core.entities.School
import com.zenterel.login.R

class AutoSuggestAdapter(private val itemClickListener: OnItemClickListener) :
    ListAdapter<School, SchoolViewHolder>(SchoolDiffCallback()) {
    /**
     * Rows come from this list, not from ListAdapter's submitted list.
     */
    private val schoolList = mutableListOf<School>()

    fun setData(list: List<School>) {
        schoolList.clear()
        schoolList.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SchoolViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.dropdown_simple_item, parent, false)
        return SchoolViewHolder(view)
    }

    override fun getItemCount(): Int = schoolList.size

    override fun onBindViewHolder(holder: SchoolViewHolder, position: Int) {
        holder.bind(schoolList[position], itemClickListener)
    }

}
