/*
 * Renders subcategories as checkable rows in a RecyclerView. The item list is submitted once at
 * construction, while the rows that are checked come from a separate selection list set through
 * updateData. Each bind checks its box when the selection contains the item and forwards row
 * clicks to the listener, which owns the selection and calls updateData back. The diff callback
 * matches rows by id and compares only their names.
 */
package com.zenterel.search.filter.company_categories.bottomsheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.core.entities.profile.CompanyCategory
import com.zenterel.core.localizations.Strings
import com.zenterel.search.R

class CompanyFilterListAdapter(
    companyList: List<CompanyCategory> = emptyList(),
    private val itemClickListener: OnItemClickListener
) : ListAdapter<CompanyCategory, CompanyFilterListAdapter.CompanyItemViewHolder>(CompanyCategoryItemDiffCallback()) {

    private var selectedCategories: List<CompanyCategory> = emptyList()

    init {
        submitList(companyList)
    }

    fun updateData(selectedList: List<CompanyCategory>) {
        selectedCategories = selectedList
        // A selection change leaves the submitted items untouched, so the diff callback never sees
        // it; this full rebind is what refreshes the check marks.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanyItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.dropdown_checkable_item,
            parent,
            false
        )
        return CompanyItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: CompanyItemViewHolder, position: Int) {
        holder.bind(getItem(position), itemClickListener)
    }

    inner class CompanyItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val companyName : TextView = itemView.findViewById(R.id.drop_down_checkable_tv_title)
        private val companyCheckBox : CheckBox = itemView.findViewById(R.id.drop_down_checkable_cb)

        fun bind(companyType: CompanyCategory, clickListener: OnItemClickListener) {
            // Shows the name with its result count; a null filterResult is shown as 0.
            companyName.text = Strings.filter_category_title_with_result(
                companyName.context,
                companyType.name,
                (companyType.filterResult ?: 0).toString()
            )
            // Relies on CompanyCategory's equals, so the selection must hold objects equal to the
            // listed ones.
            companyCheckBox.isChecked = selectedCategories.contains(companyType)

            // Only the row reports clicks; the box's state is reset from the selection on each
            // rebind.
            itemView.setOnClickListener {
                clickListener.onItemClicked(companyType)
            }

        }

    }

    /**
     * Items with the same id and name but a changed filterResult count as unchanged, so such a row
     * is not rebound by a new submitList.
     */
    class CompanyCategoryItemDiffCallback : DiffUtil.ItemCallback<CompanyCategory>() {

        override fun areItemsTheSame(oldItem: CompanyCategory, newItem: CompanyCategory): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: CompanyCategory, newItem: CompanyCategory): Boolean {
            return oldItem.name == newItem.name
        }

    }

    interface OnItemClickListener {
        fun onItemClicked(itemSelected: CompanyCategory)
    }

}
