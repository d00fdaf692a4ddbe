/*
 * Shows the available languages as a list of checkable cards and reports taps to a listener. The
 * list content goes through ListAdapter's diffing via updateAvailableList, while the selected set
 * is kept separately in selectedLanguages and read on every bind. Because of that split, a
 * selection change has to come through updateSelection, which rebinds all rows. The adapter never
 * changes the selection itself; it only passes each tapped item to the listener.
 */
package com.zenterel.search.filter.languages

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.zenterel.core.entities.filter.AvailableLanguage
import com.zenterel.core.localizations.Strings
import com.zenterel.search.R
import com.zenterel.uicommon.utils.getThemeColor

class LanguageFilterAdapter(
    private val itemClickListener: OnItemClickListener
) : ListAdapter<AvailableLanguage, LanguageFilterAdapter.LanguageItemViewHolder>(LanguageItemDiffCallback()) {

    companion object {
        /**
         * Both values go straight to MaterialCardView.strokeWidth, which takes pixels, so a
         * selected card's stroke is twice as thick as an unselected one's.
         */
        const val CELL_STROKE_SELECTED = 4
        const val CELL_STROKE_UNSELECTED = 2
    }

    /**
     * Read by every bind and replaced as a whole by updateSelection, never changed in place here.
     */
    private var selectedLanguages: List<AvailableLanguage> = mutableListOf()

    fun updateAvailableList(list: List<AvailableLanguage>) {
        submitList(list)
    }

    /**
     * Selection is not part of the diff callback, so submitList would not rebind rows whose
     * selection changed; notifyDataSetChanged rebinds every visible row instead.
     */
    fun updateSelection(list: List<AvailableLanguage>) {
        selectedLanguages = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageItemViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.view_card_simple_check_item, parent, false)
        return LanguageItemViewHolder(view, parent.context)
    }

    override fun onBindViewHolder(holder: LanguageItemViewHolder, position: Int) {
        holder.bind(getItem(position), itemClickListener)
    }

    inner class LanguageItemViewHolder(
        itemView: View,
        val context: Context
    ) : RecyclerView.ViewHolder(itemView) {

        private val languageCardView: MaterialCardView = itemView.findViewById(R.id.view_card_simple_item_layout)
        private val languageName: TextView = itemView.findViewById(R.id.view_card_simple_item_title)
        private val languageCheckBox: CheckBox = itemView.findViewById(R.id.view_card_simple_item_cb)

        /**
         * A null filterResult shows as 0 in the title. Membership is tested with AvailableLanguage
         * equality, not by code. Both branches set the check state, stroke color and width,
         * because a recycled holder keeps whatever the previous row left.
         */
        fun bind(language: AvailableLanguage, clickListener: OnItemClickListener) {
            languageName.text =
                Strings.filter_category_title_with_result(
                    languageName.context,
                    language.name,
                    (language.filterResult ?: 0).toString()
                )

            // case item is selected
            if (selectedLanguages.contains(language)) {
                languageCheckBox.isChecked = true
                languageCardView.setStrokeColor(context.getThemeColor(R.attr.colorPrimary))
                languageCardView.strokeWidth = CELL_STROKE_SELECTED
            } else {
                languageCheckBox.isChecked = false
                languageCardView.setStrokeColor(context.getColor(R.color.cloudy))
                languageCardView.strokeWidth = CELL_STROKE_UNSELECTED
            }
            // The tap is only reported; the card's look changes later, when the new selection
            // comes back through updateSelection.
            itemView.setOnClickListener { clickListener.onItemClicked(language) }
        }
    }

    class LanguageItemDiffCallback : DiffUtil.ItemCallback<AvailableLanguage>() {
        /**
         * Rows are matched by code, so a row whose name or count changed is redrawn in place
         * rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: AvailableLanguage, newItem: AvailableLanguage): Boolean =
            oldItem.code == newItem.code

        override fun areContentsTheSame(oldItem: AvailableLanguage, newItem: AvailableLanguage): Boolean =
            oldItem.name == newItem.name && oldItem.filterResult == newItem.filterResult
    }

    interface OnItemClickListener {
        fun onItemClicked(item: AvailableLanguage)
    }
}
