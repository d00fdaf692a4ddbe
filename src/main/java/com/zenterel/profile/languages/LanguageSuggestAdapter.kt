/*
 * Shows the values of a key-to-label map as clickable dropdown rows and narrows them with a
 * Filter. The map passed in stays the fixed source: initData submits all of its values at
 * construction, filtering builds a subset from it, and publishResults submits that subset. A row
 * click looks the label back up in the map and reports its key and the label to the listener.
 */
package com.zenterel.profile.languages

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenterel.uicommon.databinding.DropdownSimpleItemBinding
import java.util.ArrayList
import java.util.Locale

class LanguageSuggestAdapter(
        private val itemClickListener: OnItemClickListener,
        private val map: Map<String, String>
) : ListAdapter<String, LanguageSuggestAdapter.LanguageViewHolder>(LanguageDiffCallback()), Filterable {

    init {
        initData()
    }

    private fun initData() {
        submitList(map.values.toList())
    }

    override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
    ): LanguageViewHolder {
        val itemBinding = DropdownSimpleItemBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, itemClickListener)
    }

    inner class LanguageViewHolder(binding: DropdownSimpleItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val schoolNameTextView: TextView = binding.dropDownTvTitle

        fun bind(language: String, clickListener: OnItemClickListener) {
            // Capitalization only affects the displayed text; the click handler compares the
            // original, uncapitalized string.
            schoolNameTextView.text = language.capitalize()
            itemView.setOnClickListener {
                // Finds keys by value. If several keys share the label, the first one in the map's
                // iteration order is reported, and if none match, the click does nothing.
                val languageToReturn = map.filterValues { it == language }
                if(languageToReturn.keys.isNotEmpty()) {
                    clickListener.onItemClicked(languageToReturn.keys.first(), language)
                }
            }
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val query = constraint?.toString()?.lowercase()

                val filteredList = ArrayList<String>()

                // Matching is a case-insensitive substring test in map order. For example, the
                // query "EN" becomes "en" and keeps both "English" and "French". An empty or null
                // query restores every value.
                if (!query.isNullOrEmpty()) {
                    for (item in map.values) {
                        if (item.lowercase(Locale.getDefault()).contains(query)) {
                            filteredList.add(item)
                        }
                    }
                } else {
                    filteredList.addAll(map.values)
                }

                val filterResults = FilterResults()

                filterResults.values = filteredList
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, filterResults: FilterResults) {
                submitList((filterResults.values as List<*>).map { it as String })
            }
        }
    }
}
