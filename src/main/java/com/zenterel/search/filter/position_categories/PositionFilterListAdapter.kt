/*
 * Shows position categories as checkable rows, each titled with the category name and its result
 * count. The category list goes through ListAdapter diffing, while the checked set lives in a
 * separate field that is read on every bind. updateData replaces that set and rebinds all rows.
 * Row clicks are handed to the listener together with the bound category.
 */
package com.zenterel.search.filter.position_categories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zenterel.core.entities.profile.PositionCategory
import com.zenterel.core.localizations.Strings
import com.zenterel.search.R

class PositionFilterListAdapter(
    positionList: List<PositionCategory> = emptyList(),
    private val itemClickListener: OnItemClickListener,
) : ListAdapter<PositionCategory, PositionFilterListAdapter.PositionItemViewHolder>(PositionCategoryItemDiffCallback()) {

    /**
     * Checked state is decided with contains, so it rests on PositionCategory equality, not on id
     * alone.
     */
    private var selectedPositions: List<PositionCategory> = emptyList()

    init {
        submitList(positionList)
    }

    fun updateData(selectedList: List<PositionCategory>) {
        selectedPositions = selectedList
        // A full rebind is needed because the diff callback compares only name and count, so a
        // selection change alone would never redraw a row.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PositionItemViewHolder {
        return PositionItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.dropdown_checkable_item,
                parent,
                false,
            ),
        )
    }

    override fun onBindViewHolder(
        holder: PositionItemViewHolder,
        position: Int,
    ) {
        holder.bind(getItem(position), itemClickListener)
    }

    /**
     * Inner, so that bind can read the adapter's selectedPositions.
     */
    inner class PositionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var positionName: TextView =
            itemView.findViewById(R.id.drop_down_checkable_tv_title)
        private var positionCheckBox: CheckBox =
            itemView.findViewById(R.id.drop_down_checkable_cb)

        fun bind(
            positionType: PositionCategory,
            clickListener: OnItemClickListener,
        ) {
            val result = positionType.filterResult
            // A missing name becomes an empty string and a null result is shown as "0".
            positionName.text = Strings.filter_category_title_with_result(
                context = positionName.context,
                filter_categorie_title = positionType.name.orEmpty(),
                category_result_number = (result ?: 0).toString()
            )
            positionCheckBox.isChecked = selectedPositions.contains(positionType)
            // The listener is set again on each bind, so a recycled row reports the category it
            // now shows.
            itemView.setOnClickListener {
                clickListener.onItemClicked(positionType)
            }
        }
    }

    class PositionCategoryItemDiffCallback : DiffUtil.ItemCallback<PositionCategory>() {
        override fun areItemsTheSame(
            oldItem: PositionCategory,
            newItem: PositionCategory,
        ): Boolean = oldItem.id == newItem.id

        /**
         * Rows are matched by id, and the diff redraws a matched row only when its name or result
         * count differs.
         */
        override fun areContentsTheSame(
            oldItem: PositionCategory,
            newItem: PositionCategory,
        ): Boolean = oldItem.name == newItem.name && oldItem.filterResult == newItem.filterResult
    }

    interface OnItemClickListener {
        fun onItemClicked(itemSelected: PositionCategory)
    }
}
