/*
 * Displays position categories as cards, each showing the category name with its result count and
 * a badge with the number of selected sub-categories. Lists are submitted to the ListAdapter,
 * which diffs them against the current one and rebinds only rows that changed. Each click hands
 * the bound item to the listener passed in at construction.
 */
package com.zenterel.search.filter.position_categories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.core.localizations.Strings
import com.zenterel.search.R
import com.zenterel.uicommon.utils.invisible
import com.zenterel.uicommon.utils.visible

internal class PositionCategoriesFilterListAdapter(
    positionCategories : List<CriteriaFilterPositionCategoryData> = emptyList(),
    private val itemClickListener: OnItemClickListener,
    ) : ListAdapter<CriteriaFilterPositionCategoryData, PositionCategoriesFilterListAdapter.ContractTypeItemViewHolder>(
    ContractItemDiffCallback()
    ) {

    init {
        // Submits the constructor list at once, so the adapter has rows before any later update.
        updateCategories(positionCategories)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContractTypeItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_card_category_item, parent, false)
        return ContractTypeItemViewHolder(view)
    }

    fun updateCategories(criteriaCategoryData: List<CriteriaFilterPositionCategoryData>) {
        // ListAdapter computes the diff off the main thread and applies it afterwards, so the rows
        // do not change synchronously.
        submitList(criteriaCategoryData)
    }

    override fun onBindViewHolder(holder: ContractTypeItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, itemClickListener)
    }

    inner class ContractTypeItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var title: TextView = itemView.findViewById<View>(R.id.view_card_category_item_tv_title) as TextView
        private var counter: TextView = itemView.findViewById<View>(R.id.view_card_category_item_tv_counter) as TextView

        fun bind(
            data: CriteriaFilterPositionCategoryData,
            clickListener: OnItemClickListener,
        ) {
            // A null name becomes an empty string and a null filterResult becomes "0"; for
            // example, 12 results pass "12".
            title.text = Strings.filter_category_title_with_result(
                title.context,
                data.positionCategory.name ?: "",
                (data.positionCategory.filterResult?: 0).toString()
            )
            // With three selected sub-categories the badge reads "3"; with none it is hidden.
            if (data.selectedSubCategories.isNotEmpty()) {
                counter.visible()
                counter.text = data.selectedSubCategories.size.toString()
            } else { counter.invisible()}
            // Set on every bind because holders are recycled, so the click always reports the item
            // currently shown.
            itemView.setOnClickListener { clickListener.onItemClicked(data) }
        }
    }

    interface OnItemClickListener {
        fun onItemClicked(criteriaCategoryData: CriteriaFilterPositionCategoryData)
    }

    class ContractItemDiffCallback : DiffUtil.ItemCallback<CriteriaFilterPositionCategoryData>() {
        override fun areItemsTheSame(
            oldItem: CriteriaFilterPositionCategoryData,
            newItem: CriteriaFilterPositionCategoryData,
        ): Boolean {
            // Rows count as the same item when their position categories are equal.
            return oldItem.positionCategory == newItem.positionCategory
        }

        override fun areContentsTheSame(
            oldItem: CriteriaFilterPositionCategoryData,
            newItem: CriteriaFilterPositionCategoryData,
        ): Boolean {
            // Only the selected sub-categories are compared, so a change in them rebinds the row
            // and updates its badge.
            return oldItem.selectedSubCategories == newItem.selectedSubCategories
        }
    }
}
