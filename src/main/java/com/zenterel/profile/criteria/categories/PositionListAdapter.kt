/*
 * Shows position categories as checkable rows in a RecyclerView and passes each row tap to a
 * listener. The rows themselves go through ListAdapter's diffing, while the checked set is held
 * apart in selectedPositions and replaced through updateData. A checkbox's state is set only in
 * bind, from selectedPositions, so the adapter itself does not change the selection when a row is
 * tapped.
 */
package com.zenterel.profile.criteria.categories

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.core.entities.profile.PositionCategory
import com.zenterel.uicommon.databinding.DropdownCheckableItemBinding

class PositionListAdapter(
    positionList: List<PositionCategory> = listOf(),
    private val itemClickListener: OnItemClickListener
) :
    ListAdapter<PositionCategory, PositionListAdapter.PositionItemViewHolder>(PositionCategoryItemDiffCallback()) {

    /**
     * Kept outside the ListAdapter list, so the diff callback never sees changes to it; this is
     * why updateData has to redraw every row.
     */
    private var selectedPositions: List<PositionCategory> = listOf()

    init {
        submitList(positionList)
    }

    fun updateData(selectedList: List<PositionCategory>) {
        selectedPositions = selectedList
        // Rebinds all visible rows, so each checkbox is recomputed from the new selection even
        // though the row list itself is unchanged.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PositionItemViewHolder {
        val binding = DropdownCheckableItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PositionItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PositionItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, itemClickListener)
    }

    inner class PositionItemViewHolder(binding: DropdownCheckableItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var positionName: TextView = binding.dropDownCheckableTvTitle
        private var positionCheckBox: CheckBox = binding.dropDownCheckableCb

        fun bind(positionType: PositionCategory, clickListener: OnItemClickListener) {
            positionName.text = positionType.name
            // Matched with equals on PositionCategory, not by id as the diff callback does.
            positionCheckBox.isChecked = selectedPositions.contains(positionType)
            // Set again on every bind, because a recycled holder can show a different item each
            // time.
            itemView.setOnClickListener {
                clickListener.onItemClicked(positionType)
            }
        }
    }

    class PositionCategoryItemDiffCallback : DiffUtil.ItemCallback<PositionCategory>() {
        /**
         * Rows with the same id count as the same item, so moves and updates animate instead of
         * remove-and-insert.
         */
        override fun areItemsTheSame(
            oldItem: PositionCategory,
            newItem: PositionCategory
        ): Boolean =
            oldItem.id == newItem.id

        /**
         * Only the name is compared, so a change to any other field alone does not trigger a
         * rebind.
         */
        override fun areContentsTheSame(
            oldItem: PositionCategory,
            newItem: PositionCategory
        ): Boolean =
            oldItem.name == newItem.name
    }

    interface OnItemClickListener {
        fun onItemClicked(itemSelected: PositionCategory)
    }
}
