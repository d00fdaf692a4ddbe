/*
 * Shows contract filters as checkable rows labeled with each filter's name and result count. Rows
 * come from the list given at construction, while updateData only swaps the set of checked filters
 * and rebinds every row. A tap hands the row's filter to the listener; the click handler here
 * never changes selectedPositions, so the checkbox follows a new selection only after updateData
 * is called.
 */
package com.zenterel.search.filter.contract

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.core.entities.filter.ContractFilter
import com.zenterel.core.localizations.Strings
import com.zenterel.search.R

class ContractFilterListAdapter(
    private var positionList: List<ContractFilter> = listOf(),
    private val itemClickListener: OnItemClickListener
) : ListAdapter<ContractFilter, ContractFilterListAdapter.PositionItemViewHolder>(
    ContractFilterItemDiffCallback()
) {

    /**
     * Filters shown checked, compared with equals against each row's filter.
     */
    private var selectedPositions = listOf<ContractFilter>()

    fun updateData(selectedList: List<ContractFilter>) {
        selectedPositions = selectedList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PositionItemViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.dropdown_checkable_item, parent, false)
        return PositionItemViewHolder(view)
    }

    /**
     * Counts positionList, so rows stay those passed to the constructor, whatever ListAdapter
     * holds.
     */
    override fun getItemCount(): Int = positionList.size

    override fun onBindViewHolder(holder: PositionItemViewHolder, position: Int) {
        holder.bind(positionList[position], itemClickListener)
    }

    /**
     * Inner so bind can read the adapter's selectedPositions.
     */
    inner class PositionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var positionName: TextView = itemView.findViewById(R.id.drop_down_checkable_tv_title)
        private var positionCheckBox: CheckBox = itemView.findViewById(R.id.drop_down_checkable_cb)

        fun bind(
            positionType: ContractFilter,
            clickListener: OnItemClickListener
        ) {
            positionName.text = positionType.name
            // A null name becomes empty and a null filterResult becomes 0, so a filter with no
            // result count gets the count text "0".
            positionName.text = Strings.filter_category_title_with_result(
                positionName.context,
                positionType.name ?: "",
                (positionType.filterResult ?: 0).toString()
            )

            positionCheckBox.isChecked = selectedPositions.contains(positionType)

            itemView.setOnClickListener {
                clickListener.onItemClicked(positionType)
            }
        }
    }

    /**
     * Matches items by key; contents count as equal when names match, so a change only in
     * filterResult isn't seen as changed.
     */
    class ContractFilterItemDiffCallback : DiffUtil.ItemCallback<ContractFilter>() {
        override fun areItemsTheSame(oldItem: ContractFilter, newItem: ContractFilter): Boolean =
            oldItem.key == newItem.key

        override fun areContentsTheSame(oldItem: ContractFilter, newItem: ContractFilter): Boolean =
            oldItem.name == newItem.name
    }

    interface OnItemClickListener {
        fun onItemClicked(itemSelected: ContractFilter)
    }
}
