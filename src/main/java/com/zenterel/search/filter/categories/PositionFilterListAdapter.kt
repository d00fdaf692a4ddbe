/*
 * Shows a list of position categories as checkable rows. The rows come from the constructor list,
 * and the check marks come from a separate selection that updateData sets and that redraws every
 * row. Tapping a row only reports that category to the listener. A check mark changes only when
 * the caller passes a new selection back through updateData.
 */
package com.zenterel.search.filter.categories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.core.entities.profile.PositionCategory
import com.zenterel.search.R

class PositionFilterListAdapter(
    private var positionList: List<PositionCategory> = emptyList(),
    private val itemClickListener: OnItemClickListener
) : ListAdapter<PositionCategory, PositionFilterListAdapter.PositionItemViewHolder>(
    PositionCategoryItemDiffCallback()
) {

    /**
     * Kept apart from the row list so the selection can change without replacing rows.
     */
    private var selectedPositions: List<PositionCategory> = emptyList()

    fun updateData(selectedList: List<PositionCategory>) {
        selectedList.also { selectedPositions = it }
        // Redraws every row because any row's check mark may have changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PositionItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.dropdown_checkable_item, parent, false)
        return PositionItemViewHolder(view)
    }

    /**
     * Counts the constructor list rather than a list passed to submitList.
     */
    override fun getItemCount(): Int = positionList.size

    override fun onBindViewHolder(holder: PositionItemViewHolder, position: Int) {
        holder.bind(positionList[position], itemClickListener)
    }

    inner class PositionItemViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {
        private val positionName: TextView = itemView.findViewById(R.id.drop_down_checkable_tv_title)
        private val positionCheckBox: CheckBox = itemView.findViewById(R.id.drop_down_checkable_cb)

        fun bind(positionType: PositionCategory, clickListener: OnItemClickListener) {
            positionName.text = positionType.name
            // Set on every bind so a recycled holder never keeps a stale mark. For example, a
            // selection of [A] checks A's row and clears B's.
            positionCheckBox.isChecked = selectedPositions.contains(positionType)
            itemView.setOnClickListener {
                clickListener.onItemClicked(positionType)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClicked(itemSelected: PositionCategory)
    }

    /**
     * Rows match by id, and a row counts as unchanged while its name is equal.
     */
    class PositionCategoryItemDiffCallback : DiffUtil.ItemCallback<PositionCategory>() {
        override fun areItemsTheSame(oldItem: PositionCategory, newItem: PositionCategory): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: PositionCategory, newItem: PositionCategory): Boolean {
            return oldItem.name == newItem.name
        }
    }
}
