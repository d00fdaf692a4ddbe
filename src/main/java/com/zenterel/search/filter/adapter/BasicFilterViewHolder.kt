package com.zenterel.search.filter.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.core.localizations.Strings
import com.zenterel.search.databinding.BasicFilterItemBinding

/**
 * This ViewHolder is used to display a filter in the current [RecyclerView] list of filters.
 */
internal class BasicFilterViewHolder(private val binding: BasicFilterItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

  /**
   * Filter's title [TextView].
   */
  private val filterTitleTextView: TextView
    get() = binding.filterItemTitle

  /**
   * Number of selected filter criteria [TextView].
   */
  private val filterTvCount: TextView
    get() = binding.filterItemTvCounter

  /**
   * Selected criteria for the current filter to display in a unique line [TextView].
   */
  private val filterTvItems: TextView
    get() = binding.filterItemListItemsTv

  /**
   * Populated the ViewHolder with item filter data.
   * @param filter : The [FilterItem] to be displayed in the ViewHolder
   * @param onFilterClicked : Call to invoke after the click event on item.
   */
  fun bind(filter: FilterItem, onFilterClicked: () -> Unit) {
    filterTitleTextView.text = filter.name

    // The counter and the criteria line are hidden together when there are no criteria. Example:
    // items ["A", "B"] show count "2" and line "A | B".
    val items = filter.items
    filterTvCount.run {
      text = items.size.toString()
      visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
    }

    filterTvItems.run {
      // Criteria are joined in list order on one line.
      text = filter.items.joinTo(StringBuilder(""), CRITERIA_SEPARATOR).toString()
      visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
    }

    itemView.apply {
      // The listener is set again on every bind, because recycled holders would otherwise keep the
      // previous filter's callback.
      setOnClickListener { onFilterClicked() }
      // The announced count is passed even when the counter is hidden, for example "0".
      contentDescription = Strings.accessibility_filter_category_list_item(context,
              filter.name, items.size.toString())
    }
  }

  companion object {
    const val CRITERIA_SEPARATOR = " | "
  }
}
