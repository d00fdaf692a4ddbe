/*
 * Shows business types as checkable cards, each titled with its name and result count. The row
 * list goes through ListAdapter diffing, while the checked set is held apart and is only replaced
 * whole. A tap on a card is passed to the listener and changes nothing locally. A check mark
 * changes only when the caller pushes a new selection through updateSelection, which then rebinds
 * every row.
 */
package com.zenterel.search.filter.business_type

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.zenterel.core.entities.profile.CompanyBusinessType
import com.zenterel.core.localizations.Strings
import com.zenterel.search.R
import com.zenterel.search.databinding.ViewCardSimpleCheckItemBinding
import com.zenterel.uicommon.utils.getThemeColor

/**
 * Rows come from the submitted list; which rows are checked is held separately in
 * selectedBusinessTypes.
 */
internal class BusinessTypeFilterAdapter(
    private val itemClickListener: OnItemClickListener
) : ListAdapter<CompanyBusinessType, BusinessTypeFilterAdapter.BusinessTypeItemViewHolder>(
    BusinessTypeItemDiffCallback()
) {

    companion object {
        /**
         * Raw values given straight to MaterialCardView.strokeWidth, which takes pixels; a
         * selected card gets the thicker border.
         */
        const val CELL_STROKE_SELECTED = 4
        const val CELL_STROKE_UNSELECTED = 2
    }

    /**
     * Starts empty, so no row is checked before the first updateSelection call; later calls
     * replace the whole list rather than editing it.
     */
    private var selectedBusinessTypes: List<CompanyBusinessType> = mutableListOf()
    fun updateAvailableList(list: List<CompanyBusinessType>) {
        submitList(list)
    }

    fun updateSelection(list: List<CompanyBusinessType>) {
        selectedBusinessTypes = list
        // Selection is not part of the diffed items, so a resubmitted list would look unchanged
        // and its rows would not rebind; notifying every row redraws all check marks and borders.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusinessTypeItemViewHolder {
        val binding = ViewCardSimpleCheckItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BusinessTypeItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BusinessTypeItemViewHolder, position: Int) {
        val businessType = getItem(position)
        holder.bind(businessType, itemClickListener)
    }

    /**
     * Rows are matched by key. Their contents count as changed only when the name or filterResult
     * differs, so a new result count rebinds a row in place.
     */
    class BusinessTypeItemDiffCallback : DiffUtil.ItemCallback<CompanyBusinessType>() {
        override fun areItemsTheSame(
            oldItem: CompanyBusinessType,
            newItem: CompanyBusinessType
        ): Boolean = oldItem.key == newItem.key

        override fun areContentsTheSame(
            oldItem: CompanyBusinessType,
            newItem: CompanyBusinessType
        ): Boolean = oldItem.name == newItem.name && oldItem.filterResult == newItem.filterResult
    }

    inner class BusinessTypeItemViewHolder(
        binding: ViewCardSimpleCheckItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private val businessTypeCardView: MaterialCardView = binding.viewCardSimpleItemLayout
        private val businessTypeName: TextView = binding.viewCardSimpleItemTitle
        private val businessTypeCheckBox: CheckBox = binding.viewCardSimpleItemCb

        fun bind(businessType: CompanyBusinessType, clickListener: OnItemClickListener) {
            businessTypeName.text = Strings.filter_category_title_with_result(
                businessTypeName.context,
                businessType.name,
                (businessType.filterResult ?: 0).toString()
            )
            val context = businessTypeCheckBox.context
            // contains compares with the item's equals, not with key, so a selected entry must be
            // equal to the listed one to show as checked.
            if (selectedBusinessTypes.contains(businessType)) {
                businessTypeCheckBox.isChecked = true
                businessTypeCardView.strokeColor = context.getThemeColor(R.attr.colorPrimary)
                businessTypeCardView.strokeWidth = CELL_STROKE_SELECTED
            } else {
                businessTypeCheckBox.isChecked = false
                businessTypeCardView.strokeColor = context.getColor(R.color.cloudy)
                businessTypeCardView.strokeWidth = CELL_STROKE_UNSELECTED
            }

            // The listener is reset on every bind, so a recycled view reports the item it
            // currently shows. Only the card's root view is listened to, not the checkbox.
            itemView.setOnClickListener {
                clickListener.onItemClicked(businessType)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClicked(item: CompanyBusinessType)
    }
}
