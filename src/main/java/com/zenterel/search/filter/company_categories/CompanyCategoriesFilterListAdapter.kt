/*
 * Renders each CriteriaFilterCompanyCategoryData as a card showing the category name, its result
 * count and, when sub-categories are selected, a counter, and passes row taps to an
 * OnItemClickListener. Every list goes through ListAdapter's submitList, both the constructor's
 * initial list and later updateCategories calls. ContractItemDiffCallback then decides which rows
 * are kept, moved or rebound.
 */
package com.zenterel.search.filter.company_categories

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

internal class CompanyCategoriesFilterListAdapter(
    companyCategories: List<CriteriaFilterCompanyCategoryData> = emptyList(),
    private val itemClickListener: OnItemClickListener
) : ListAdapter<CriteriaFilterCompanyCategoryData,
    CompanyCategoriesFilterListAdapter.ContractTypeItemViewHolder>(ContractItemDiffCallback()) {

    /**
     * Submitting in init means a list passed to the constructor is shown without a separate
     * updateCategories call, while the default empty list starts the adapter with no rows.
     */
    init {
        updateCategories(companyCategories)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContractTypeItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.view_card_category_item, parent, false
        )
        return ContractTypeItemViewHolder(view)
    }

    /**
     * submitList computes the diff on a background thread, so the rows may change after this call
     * returns.
     */
    fun updateCategories(criteriaCategoryData: List<CriteriaFilterCompanyCategoryData>) {
        submitList(criteriaCategoryData)
    }

    override fun onBindViewHolder(
        holder: ContractTypeItemViewHolder,
        position: Int
    ) {
        holder.bind(getItem(position), itemClickListener)
    }

    inner class ContractTypeItemViewHolder internal constructor(itemView: View)
        : RecyclerView.ViewHolder(itemView) {

        private var title: TextView = itemView.findViewById(R.id.view_card_category_item_tv_title)
        private var counter: TextView =
            itemView.findViewById(R.id.view_card_category_item_tv_counter)

        fun bind(
            data: CriteriaFilterCompanyCategoryData,
            clickListener: OnItemClickListener
        ) {
            // A null filterResult is shown as "0", so a category with no count still displays a
            // number.
            title.text = Strings.filter_category_title_with_result(
                title.context,
                data.companyCategory.name,
                (data.companyCategory.filterResult ?: 0).toString()
            )

            // With three selected sub-categories the counter reads "3"; with none it is hidden
            // through invisible().
            if (data.selectedSubCategories.isNotEmpty()) {
                counter.visible()
                counter.text = data.selectedSubCategories.size.toString()
            } else {
                counter.invisible()
            }

            // The listener is set again on each bind because views are recycled, and the lambda
            // captures this row's data so that a tap reports the item currently bound.
            itemView.setOnClickListener { clickListener.onItemClicked(data) }
        }
    }

    class ContractItemDiffCallback :
        DiffUtil.ItemCallback<CriteriaFilterCompanyCategoryData>() {
        /**
         * Rows match by companyCategory equality, so a category whose selection changes keeps its
         * row and is rebound rather than removed and inserted.
         */
        override fun areItemsTheSame(
            oldItem: CriteriaFilterCompanyCategoryData,
            newItem: CriteriaFilterCompanyCategoryData
        ) = oldItem.companyCategory == newItem.companyCategory

        /**
         * A change in the selected sub-categories or in the shown count rebinds a matched row.
         */
        override fun areContentsTheSame(
            oldItem: CriteriaFilterCompanyCategoryData,
            newItem: CriteriaFilterCompanyCategoryData
        ) = oldItem.selectedSubCategories == newItem.selectedSubCategories &&
            oldItem.companyCategory.filterResult == newItem.companyCategory.filterResult
    }

    interface OnItemClickListener {

        fun onItemClicked(criteriaCategoryData: CriteriaFilterCompanyCategoryData)
    }
}
