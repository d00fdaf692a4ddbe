/*
 * Shows the sort options as RecyclerView rows. Submitted lists are diffed with
 * SortItem.DIFF_CALLBACK, and on bind each row holder gets its item plus the selection callback.
 */
package com.zenterel.search.filter.sort

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class JobSortAdapter(
    private val onSortSelected: (sortItem: SortItem) -> Unit
) : ListAdapter<SortItem, JobSortListViewHolder>(SortItem.DIFF_CALLBACK) {

    /**
     * viewType is ignored, so every row is built as a SortItemViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JobSortListViewHolder =
        LayoutInflater.from(parent.context).let { layoutInflater ->
            JobSortListViewHolder.SortItemViewHolder.build(layoutInflater, parent)
        }

    override fun onBindViewHolder(holder: JobSortListViewHolder, position: Int) {
        // The only shown subtype is SortItemViewHolder, so every bound row takes this branch.
        when (holder) {
            is JobSortListViewHolder.SortItemViewHolder -> holder.onBind(
                getItem(position),
                onSortSelected
            )
        }
    }
}
