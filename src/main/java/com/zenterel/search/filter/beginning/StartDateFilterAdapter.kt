/*
 * Shows start-date choices as checkable cards in a RecyclerView. The list of choices goes through
 * ListAdapter's diffing via updateAvailableList. The selected entries are held apart in
 * selectedStartDates and applied on bind by matching keys. Each card shows a name with its result
 * count and hands a tap to the OnItemClickListener. The adapter never changes the selection
 * itself; a new selection must come back through updateSelection.
 */
package com.zenterel.search.filter.beginning

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.core.entities.filter.StartDate
import com.zenterel.core.localizations.Strings
import com.zenterel.search.R
import com.zenterel.search.databinding.ViewCardSimpleCheckItemBinding
import com.zenterel.uicommon.utils.getThemeColor

class StartDateFilterAdapter(
    private val itemClickListener: OnItemClickListener
) : ListAdapter<StartDate, StartDateFilterAdapter.StartDateItemViewHolder>(
    StartDateItemDiffCallback()
) {
    /**
     * Replaced whole by updateSelection; it starts empty, so no card is checked until the first
     * selection arrives.
     */
    private var selectedStartDates: List<StartDate> = ArrayList()

    interface OnItemClickListener {
        fun onItemClicked(item: StartDate)
    }

    fun updateAvailableList(list: List<StartDate>) {
        submitList(list)
    }

    fun updateSelection(list: List<StartDate>) {
        selectedStartDates = list
        // The selection is not part of the submitted items, so diffing would see no change; a full
        // rebind is how rows pick up the new check state.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StartDateItemViewHolder {
        val binding = ViewCardSimpleCheckItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return StartDateItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StartDateItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, itemClickListener)
    }

    inner class StartDateItemViewHolder(
        binding: ViewCardSimpleCheckItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private val startDateCardView = binding.viewCardSimpleItemLayout
        private val startDateName = binding.viewCardSimpleItemTitle
        private val startDateCheckBox = binding.viewCardSimpleItemCb

        fun bind(startDate: StartDate, clickListener: OnItemClickListener) = with(startDateCheckBox) {
            // A null resultFilter is shown as 0, so a choice without a count reads as zero
            // results.
            startDateName.text = Strings.filter_category_title_with_result(
                startDateName.context,
                startDate.name,
                (startDate.resultFilter ?: 0).toString()
            )
            // Membership goes by key: a selected entry keeps the count it was chosen with, or none
            // (the profile's), while the listed one carries the last search's count.
            if (selectedStartDates.any { it.key == startDate.key }) {
                isChecked = true
                startDateCardView.strokeColor = context.getThemeColor(R.attr.colorPrimary)
                startDateCardView.strokeWidth = CELL_STROKE_SELECTED
            } else {
                isChecked = false
                startDateCardView.strokeColor = context.getColor(R.color.cloudy)
                startDateCardView.strokeWidth = CELL_STROKE_UNSELECTED
            }

            // The listener is set anew on each bind, so a recycled row reports the item it now
            // shows, not the one it showed before.
            itemView.setOnClickListener {
                clickListener.onItemClicked(startDate)
            }
        }
    }

    class StartDateItemDiffCallback : DiffUtil.ItemCallback<StartDate>() {
        /**
         * Identity and contents both use equality, so an item whose count changes is treated as a
         * different item and is removed and inserted rather than updated in place.
         */
        override fun areItemsTheSame(oldItem: StartDate, newItem: StartDate): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: StartDate, newItem: StartDate): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        /**
         * Both values are passed straight to strokeWidth with no density conversion.
         */
        const val CELL_STROKE_UNSELECTED = 2
        const val CELL_STROKE_SELECTED = 4
    }
}
