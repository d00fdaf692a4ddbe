/*
 * Renders a fixed list of position categories as rows with a name and a checkbox, ticking each row
 * found in the selection last passed to updateData. Rows never change their own checkbox: a tap is
 * handed to OnItemClickListener, and the tick updates only when updateData is next called. That
 * call rebinds every row. Row count and items come from positionList given at construction.
 */
package com.zenterel.profile.criterias

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.core.entities.profile.PositionCategory
import com.zenterel.profile.R

internal class PositionListAdapter(
    private var positionList: List<PositionCategory> = emptyList(),
    private val itemClickListener: OnItemClickListener
) : ListAdapter<PositionCategory, PositionListAdapter.PositionItemViewHolder>(
    PositionCategoryItemDiffCallback()
) {
    interface OnItemClickListener {
        fun onItemClicked(itemSelected: PositionCategory)
    }

    /**
     * Read by every bind; membership by equality decides which rows are ticked.
     */
    private var selectedPositions: List<PositionCategory> = emptyList()

    fun updateData(
        selectedList: List<PositionCategory>
    ) {
        selectedPositions = selectedList
        // Rebinds all rows because any row's checked state may have changed and no item positions
        // are tracked.
        notifyDataSetChanged()
    }

    /**
     * Inner so that bind can read the adapter's selectedPositions.
     */
    inner class PositionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var positionName: TextView =
            itemView.findViewById<View>(R.id.view_card_position_item_title) as TextView

        private var positionCheckBox: CheckBox =
            itemView.findViewById<View>(R.id.view_card_position_item_cb) as CheckBox

        fun bind(positionType: PositionCategory, clickListener: OnItemClickListener) {
            positionName.text = positionType.name
            positionCheckBox.isChecked = selectedPositions.contains(positionType)

            // The whole row is the click target, and the listener is set again on every bind so a
            // recycled view reports its current item.
            itemView.setOnClickListener {
                clickListener.onItemClicked(positionType)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PositionItemViewHolder =
        PositionItemViewHolder(
            LayoutInflater.from(parent.context).run {
                inflate(R.layout.view_card_position_item, parent, false)
            }
        )

    /**
     * Sized by positionList, so the count does not depend on the ListAdapter's own list.
     */
    override fun getItemCount(): Int = positionList.size

    override fun onBindViewHolder(holder: PositionItemViewHolder, position: Int) {
        holder.bind(positionList[position], itemClickListener)
    }

    /**
     * Treats two items as the same entry when their ids match, and as unchanged when their names
     * match.
     */
    class PositionCategoryItemDiffCallback : DiffUtil.ItemCallback<PositionCategory>() {
        override fun areItemsTheSame(
            oldItem: PositionCategory,
            newItem: PositionCategory
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: PositionCategory,
            newItem: PositionCategory
        ): Boolean = oldItem.name == newItem.name
    }
}
