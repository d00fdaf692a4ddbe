/*
 * Shows filter categories in a RecyclerView, where each row carries the category name and a count
 * of its selected subcategories, and passes row taps to a listener. The adapter reads rows from
 * its own positionCategories list, which updateCategories replaces wholesale before asking for a
 * full redraw. Item count and binding both index that same list. Each holder is filled on bind and
 * gets a new click handler that carries the data it now shows.
 */
package com.zenterel.search.filter.categories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.search.R
import com.zenterel.uicommon.utils.invisible
import com.zenterel.uicommon.utils.visible

internal class CategoriesFilterListAdapter(
    private var positionCategories: List<CriteriaFilterCategoryData> = listOf(),
    private val itemClickListener: OnItemClickListener
) : ListAdapter<CriteriaFilterCategoryData, CategoriesFilterListAdapter.ContractTypeItemViewHolder>(ContractItemDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ContractTypeItemViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.view_card_category_item, parent, false)
        return ContractTypeItemViewHolder(view)
    }

    /**
     * Swaps in the whole new list and redraws every row. getItemCount and onBindViewHolder read
     * positionCategories, so the rows change only after this call.
     */
    fun updateCategories(criteriaCategoryData: List<CriteriaFilterCategoryData>) {
        this.positionCategories = criteriaCategoryData
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return positionCategories.size
    }

    override fun onBindViewHolder(
        holder: ContractTypeItemViewHolder,
        position: Int
    ) {
        // The position falls in 0 until positionCategories.size because getItemCount returns that
        // size.
        holder.bind(positionCategories[position], itemClickListener)
    }

    internal class ContractItemDiffCallback : DiffUtil.ItemCallback<CriteriaFilterCategoryData>() {

        override fun areItemsTheSame(
            oldItem: CriteriaFilterCategoryData,
            newItem: CriteriaFilterCategoryData
        ): Boolean {
            // Two rows count as the same item when their positionCategory values compare equal.
            return oldItem.positionCategory == newItem.positionCategory
        }

        override fun areContentsTheSame(
            oldItem: CriteriaFilterCategoryData,
            newItem: CriteriaFilterCategoryData
        ): Boolean {
            // Only selectedSubCategories is compared, since the counter depends on it; the title
            // comes from positionCategory, which areItemsTheSame already matched.
            return oldItem.selectedSubCategories == newItem.selectedSubCategories
        }
    }

    inner class ContractTypeItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private var title: TextView = itemView.findViewById<View>(R.id.view_card_category_item_tv_title) as TextView
        private var counter: TextView = itemView.findViewById<View>(R.id.view_card_category_item_tv_counter) as TextView

        fun bind(data: CriteriaFilterCategoryData, clickListener: OnItemClickListener) {
            title.text = data.positionCategory.name
            // For example, three selected subcategories show "3", while an empty selection hides
            // the counter.
            if (data.selectedSubCategories.isNotEmpty()) {
                counter.visible()
                counter.text = data.selectedSubCategories.size.toString()
            } else {
                counter.invisible()
            }
            // The listener is set again on every bind so a recycled view reports the data it now
            // shows, not the row it held before.
            itemView.setOnClickListener {
                clickListener.onItemClicked(data)
            }
        }
    }

    /**
     * The host supplies this callback, and it receives the tapped row's data.
     */
    interface OnItemClickListener {
        fun onItemClicked(criteriaCategoryData: CriteriaFilterCategoryData)
    }

}
