/*
 * Shows criteria categories in a RecyclerView, one row per category with its name and a count of
 * its selected sub-categories. The constructor's list and later updateCategories calls both go
 * through submitList, where the diff callback matches rows by positionCategory. A row is redrawn
 * only when its selected sub-categories differ. Each bound row forwards taps, with its own data,
 * to the shared click listener.
 */
package com.zenterel.profile.criteria.categories

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.profile.databinding.ViewCardCategoryItemBinding
import com.zenterel.uicommon.utils.invisible
import com.zenterel.uicommon.utils.visible

class CategoriesListAdapter(
    criteriaCategoryData: List<CriteriaCategoryData>,
    private val itemClickListener: OnItemClickListener
) : ListAdapter<CriteriaCategoryData, CategoriesListAdapter.ContractTypeItemViewHolder>(
    ContractItemDiffCallback()
) {

    init {
        // The first list goes through the same path as later updates, so ListAdapter diffs it
        // against an empty list and inserts every row.
        updateCategories(criteriaCategoryData)
    }

    inner class ContractTypeItemViewHolder(binding: ViewCardCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var title: TextView = binding.viewCardCategoryItemTvTitle
        private var counter: TextView = binding.viewCardCategoryItemTvCounter

        fun bind(data: CriteriaCategoryData, clickListener: OnItemClickListener) {
            title.text = data.positionCategory.name

            if (data.selectedSubCategories.isNotEmpty()) {
                counter.visible()
                // For three selected sub-categories the counter reads 3.
                counter.text = data.selectedSubCategories.size.toString()
            } else {
                counter.invisible()
            }

            // The listener is set again on every bind, so a recycled row reports the item it now
            // shows.
            itemView.setOnClickListener {
                clickListener.onItemClicked(data)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ContractTypeItemViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val itemView = ViewCardCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContractTypeItemViewHolder(itemView)
    }

    fun updateCategories(criteriaCategoryData: List<CriteriaCategoryData>) {
        submitList(criteriaCategoryData)
    }

    override fun onBindViewHolder(
        holder: ContractTypeItemViewHolder,
        position: Int
    ) {
        holder.bind(getItem(position), itemClickListener)
    }

    class ContractItemDiffCallback : DiffUtil.ItemCallback<CriteriaCategoryData>() {
        override fun areItemsTheSame(
            oldItem: CriteriaCategoryData,
            newItem: CriteriaCategoryData
        ): Boolean {
            return oldItem.positionCategory == newItem.positionCategory
        }

        override fun areContentsTheSame(
            oldItem: CriteriaCategoryData,
            newItem: CriteriaCategoryData
        ): Boolean {
            // Only the selected sub-categories count as content, so a change elsewhere in an item
            // with the same positionCategory does not rebind its row.
            return oldItem.selectedSubCategories == newItem.selectedSubCategories
        }
    }

    interface OnItemClickListener {
        fun onItemClicked(criteriaCategoryData: CriteriaCategoryData)
    }
}
