/*
 * Shows contract filter categories as checkbox rows, each titled with the filter name and its
 * result count, and passes row taps to a listener. Lists go in through updateContract, which hands
 * them to ListAdapter so DiffUtil, using ContractItemDiffCallback, finds which rows changed. A row
 * is redrawn when its selection or count differs. The adapter never changes selection itself, so a
 * new list must be submitted for a checkbox to change.
 */
package com.zenterel.search.filter.contract

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.core.localizations.Strings
import com.zenterel.search.databinding.ViewCardSimpleCheckItemBinding

internal class ContractCategoryAdapter(
    positionCategories: List<ContractCategoryData> = emptyList(),
    private val itemClickListener: OnItemClickListener
) : ListAdapter<ContractCategoryData, ContractCategoryAdapter.ContractTypeItemViewHolder>(
    ContractItemDiffCallback()
) {
    init {
        // Submitting in init means the first list shows as soon as the adapter is attached, and
        // ListAdapter shows a first list without running a diff.
        updateContract(positionCategories)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ContractTypeItemViewHolder {
        val viewBinding = ViewCardSimpleCheckItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ContractTypeItemViewHolder(viewBinding)
    }

    fun updateContract(list: List<ContractCategoryData>) {
        // ListAdapter ignores a call with the same list instance it already holds, so a changed
        // selection must arrive as a new list.
        submitList(list)
    }

    override fun onBindViewHolder(holder: ContractTypeItemViewHolder, position: Int) {
        val criteriaCategoryData: ContractCategoryData = getItem(position)
        holder.bind(criteriaCategoryData, itemClickListener)
    }

    inner class ContractTypeItemViewHolder(binding: ViewCardSimpleCheckItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val title = binding.viewCardSimpleItemTitle
        private val checkBox = binding.viewCardSimpleItemCb
        fun bind(
            data: ContractCategoryData,
            clickListener: OnItemClickListener,
        ) {
            // A null name becomes an empty string and a null filterResult becomes 0. The count is
            // read from contractFilter, not from the row's filterResults.
            title.text = Strings.filter_category_title_with_result(
                context = title.context,
                filter_categorie_title = data.contractFilter.name ?: "",
                category_result_number = (data.contractFilter.filterResult ?: 0).toString()
            )
            checkBox.isChecked = data.isSelected

            // The listener is set again on every bind, so a recycled view reports the item it now
            // shows rather than the one it held before.
            itemView.setOnClickListener { clickListener.onItemClicked(data) }
        }
    }

    class ContractItemDiffCallback : DiffUtil.ItemCallback<ContractCategoryData>() {
        override fun areItemsTheSame(
            oldItem: ContractCategoryData,
            newItem: ContractCategoryData
        ): Boolean {
            // Items match when their filters are equal, so toggling isSelected makes DiffUtil
            // treat the row as changed in place.
            return oldItem.contractFilter == newItem.contractFilter
        }

        override fun areContentsTheSame(
            oldItem: ContractCategoryData,
            newItem: ContractCategoryData
        ): Boolean {
            return oldItem.contractFilter == newItem.contractFilter && oldItem.isSelected == newItem.isSelected &&
                oldItem.contractFilter.filterResult == newItem.contractFilter.filterResult
        }
    }

    interface OnItemClickListener {
        fun onItemClicked(contractCategoryData: ContractCategoryData)
    }
}
