/*
 * Row holders for the sort list. SortItemViewHolder inflates a simple dropdown row and, on bind,
 * shows the item's localized title, adds a check icon when the item is selected and wires a click
 * to the callback passed in by the adapter.
 */
package com.zenterel.search.filter.sort

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zenterel.core.localizations.Strings
import com.zenterel.search.R
import com.zenterel.search.filter.sort.SortItem.MostRecentSort
import com.zenterel.search.filter.sort.SortItem.RelevantSort
import com.zenterel.uicommon.databinding.DropdownSimpleItemBinding

sealed class JobSortListViewHolder(
    viewBinding: ViewBinding
) : RecyclerView.ViewHolder(viewBinding.root) {

    class SortItemViewHolder(
        private val binding: DropdownSimpleItemBinding
    ) : JobSortListViewHolder(binding) {
        companion object {
            /**
             * Inflated with attachToParent false, because RecyclerView adds the view itself.
             */
            fun build(layoutInflater: LayoutInflater, parent: ViewGroup) =
                DropdownSimpleItemBinding.inflate(layoutInflater, parent, false).let {
                    SortItemViewHolder(it)
                }
        }

        fun onBind(sortItem: SortItem, onSortSelected: (sortItem: SortItem) -> Unit) {
            binding.apply {
                // The check icon is drawn at the end (right) of the title only for the selected
                // item.
                if (sortItem.isSelected) {
                    dropDownTvTitle.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(root.context, R.drawable.ic_check_green),
                        null
                    )
                }
                // The when is exhaustive over the sealed SortItem, so a new subtype will not
                // compile until a title is added here.
                dropDownTvTitle.text = when (sortItem) {
                    is RelevantSort -> Strings.search_filter_sort_by_relevance_title(root.context)

                    is MostRecentSort -> Strings.search_filter_sort_by_time_title(root.context)
                }
                // The listener is replaced on every bind, so a click reports the item currently
                // bound to this row.
                root.setOnClickListener {
                    onSortSelected(sortItem)
                }
            }
        }
    }
}
