/*
 * Feeds SimpleFilterListItem rows into a RecyclerView and lets ListAdapter diff each submitted
 * list with SimpleFilterListItem.DIFF_UTIL. Every row is inflated from the simple check item
 * layout and bound by SimpleListFilterViewHolder, which receives the click callback given to this
 * adapter at construction.
 */
package com.zenterel.search.filter.simplelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zenterel.search.databinding.ViewCardSimpleCheckItemBinding

internal class SimpleListFilterSelectionAdapter(
    private val onFilterItemClicked: (SimpleFilterListItem) -> Unit
) : ListAdapter<SimpleFilterListItem, SimpleListFilterViewHolder>(SimpleFilterListItem.DIFF_UTIL) {

    /**
     * attachToParent is false because the RecyclerView adds the row view itself when laying it
     * out.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleListFilterViewHolder =
        SimpleListFilterViewHolder(
            ViewCardSimpleCheckItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )

    override fun onBindViewHolder(holder: SimpleListFilterViewHolder, position: Int) {
        val simpleListFilterItem = getItem(position)
        // The same callback instance goes to every holder on each bind, so a recycled row reports
        // clicks for whichever item it currently shows.
        holder.onBind(simpleListFilterItem, onFilterItemClicked)
    }
}
