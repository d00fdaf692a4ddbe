/*
 * Renders study-level options as checkable rows in a RecyclerView, each titled with its level name
 * and result count. Lists arrive through ListAdapter.submitList, and DiffUtil compares them with
 * StudyLevelItemDiffCallback. A row click hands its StudyLevelData back through
 * OnItemClickListener. The adapter never changes the selection itself, so a checkbox only flips
 * once a new list is submitted.
 */
package com.zenterel.search.filter.studylevel

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.core.localizations.Strings
import com.zenterel.search.databinding.ViewCardSimpleCheckItemBinding

class StudyLevelCategoryAdapter(private val itemClickListener: OnItemClickListener
) : ListAdapter<StudyLevelData, StudyLevelCategoryAdapter.StudyLevelItemViewHolder>(
    StudyLevelItemDiffCallback()
) {
    interface OnItemClickListener {
        fun onItemClicked(studyLevelData: StudyLevelData)
    }

    /**
     * Items match only on full data-class equality, so a row whose isSelected or filterResults
     * changed counts as a different item rather than a content change.
     */
    class StudyLevelItemDiffCallback : DiffUtil.ItemCallback<StudyLevelData>() {
        override fun areItemsTheSame(
            oldItem: StudyLevelData,
            newItem: StudyLevelData
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: StudyLevelData,
            newItem: StudyLevelData
        ): Boolean {
            return (oldItem.availableStudyLevel == newItem.availableStudyLevel) &&
                    (oldItem.isSelected == newItem.isSelected)
        }
    }

    inner class StudyLevelItemViewHolder(itemView: ViewCardSimpleCheckItemBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        private var title: TextView = itemView.viewCardSimpleItemTitle
        private var checkBox: CheckBox = itemView.viewCardSimpleItemCb

        fun bind(
            data: StudyLevelData,
            clickListener: OnItemClickListener
        ) {
            // A null filterResults is shown as 0.
            title.text = Strings.filter_category_title_with_result(
                title.context,
                data.availableStudyLevel.name,
                (data.filterResults ?: 0).toString()
            )
            checkBox.isChecked = data.isSelected
            // The listener is replaced on every bind and captures this bind's data, so a click
            // reports the snapshot the row was last bound with.
            itemView.setOnClickListener { clickListener.onItemClicked(data) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int
    ): StudyLevelItemViewHolder {
        return ViewCardSimpleCheckItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).let {
            StudyLevelItemViewHolder(it)
        }
    }

    override fun onBindViewHolder(holder: StudyLevelItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, itemClickListener)
    }
}
