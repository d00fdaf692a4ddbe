/*
 * Shows contract types as selectable cards in a RecyclerView and reports taps through
 * OnItemClickListener. ListAdapter diffs the available items passed to submitList, while the
 * selected set is kept apart and applied during bind by matching keys. Because selection lives
 * outside the submitted items, updateData has to redraw every row. A tap only notifies the
 * listener, so the caller must pass the new selection back through updateData before the card
 * changes.
 */
package com.zenterel.profile.criteria.contract

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.core.entities.profile.ContractType
import com.zenterel.profile.databinding.ViewCardContractItemBinding
import com.zenterel.uicommon.R
import com.zenterel.uicommon.utils.getThemeColor

/**
 * ListAdapter for a given list of [com.zenterel.core.entities.profile.ContractType].
 *
 * @param contractList List of [com.zenterel.core.entities.profile.ContractType]
 * @param itemClickListener Callback onItemClicked takes [com.zenterel.core.entities.profile.ContractType] as parameter.
 */
internal class ContractListAdapter(
    contractList: List<ContractType> = arrayListOf(),
    private val itemClickListener: OnItemClickListener
) : ListAdapter<ContractType, ContractListAdapter.ContractTypeItemViewHolder>
    (ContractItemDiffCallback()) {

    /** List of contract currently selected by user **/
    private var selectedContracts: List<ContractType> = arrayListOf()

    init {
        // Seeds the adapter with the constructor list; with the default, an empty list is
        // submitted.
        updateAvailableList(contractList)
    }

    /**
     * Update internal list using ListAdapter.
     *
     * @param originalList List of [com.zenterel.core.entities.profile.ContractType]
     */
    fun updateAvailableList(originalList: List<ContractType>) {
        this.submitList(originalList)
    }

    /**
     * Will update the current list of Preferred Contracts to check its items.
     *
     * @param selectedList List of [com.zenterel.core.entities.profile.ContractType]
     */
    fun updateData(selectedList: List<ContractType>) {
        selectedContracts = selectedList
        // A full refresh is needed because the diff callback compares only key and name, so a
        // change in selection alone would never rebind rows.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContractTypeItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ViewCardContractItemBinding.inflate(inflater, parent, false)
        return ContractTypeItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ContractTypeItemViewHolder, position: Int) {
        holder.bind(getItem(position), itemClickListener)
    }

    companion object {
        /**
         * Raw values passed to strokeWidth; selected cards get the thicker border.
         */
        const val CELL_STROKE_SELECTED = 4
        const val CELL_STROKE_UNSELECTED = 2
    }

    /**
     * ViewHolder for a given [com.zenterel.core.entities.profile.ContractType]
     *
     * @param binding View binding of the contract card item
     */
    internal inner class ContractTypeItemViewHolder(
        binding: ViewCardContractItemBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        private val contractCardView = binding.viewCardContractItemLayout
        private val contractName = binding.viewCardContractItemTitle
        private val contractCheckBox = binding.viewCardContractItemCb

        fun bind(contractType: ContractType, clickListener: OnItemClickListener) {
            contractName.text = contractType.name

            // Keys are compared instead of whole objects, so a selected entry with the same key
            // but another name still checks the card. The key list is rebuilt on every bind.
            val selectedContractKeys = selectedContracts.map { contract -> contract.key }
            if (selectedContractKeys.contains(contractType.key)) {
                contractCheckBox.isChecked = true
                contractCardView.strokeColor =
                    contractCardView.context.getThemeColor(R.attr.colorPrimary)
                contractCardView.strokeWidth = CELL_STROKE_SELECTED
            } else {
                contractCheckBox.isChecked = false
                contractCardView.strokeColor =
                    contractCardView.context.getColor(com.zenterel.profile.R.color.cloudy)
                contractCardView.strokeWidth = CELL_STROKE_UNSELECTED
            }

            // The listener is set again on each bind so that it always refers to the item
            // currently shown in this holder.
            itemView.setOnClickListener {
                clickListener.onItemClicked(contractType)
            }
        }
    }

    /** Definition of callback on Item click. */
    interface OnItemClickListener {
        fun onItemClicked(contractSelected: ContractType)
    }

    class ContractItemDiffCallback : DiffUtil.ItemCallback<ContractType>() {
        /**
         * Identity is the key alone, so entries with equal keys count as the same row even if
         * other fields differ.
         */
        override fun areItemsTheSame(
            oldItem: ContractType,
            newItem: ContractType
        ): Boolean = oldItem.key == newItem.key

        /**
         * Only a change of name counts as a content change and causes a rebind; selection state
         * plays no part here.
         */
        override fun areContentsTheSame(
            oldItem: ContractType,
            newItem: ContractType
        ): Boolean = oldItem.name == newItem.name
    }
}
