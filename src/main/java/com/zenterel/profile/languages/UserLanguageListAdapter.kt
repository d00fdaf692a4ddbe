/*
 * Shows a list of Language entries in a RecyclerView, one card per entry with the language's
 * display name and a level label. New lists arrive through updateData and go to ListAdapter, which
 * diffs them off the main thread with LanguageItemDiffCallback before binding. Each bound card
 * sends taps to the OnItemClickListener given at construction.
 */
package com.zenterel.profile.languages

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zenterel.core.entities.profile.Language
import com.zenterel.core.entities.profile.LanguageLevel
import com.zenterel.profile.R
import com.zenterel.profile.databinding.ViewCardLanguageItemBinding

import java.util.Locale

internal class UserLanguageListAdapter(private val itemClickListener: OnItemClickListener) :
        ListAdapter<Language, UserLanguageListAdapter.LanguageItemViewHolder>(LanguageItemDiffCallback()) {

    /**
     * Passes the list to ListAdapter's asynchronous differ. Submitting the same list instance
     * again does nothing, so callers must pass a new list to refresh.
     */
    fun updateData(updateList: List<Language>) {
        submitList(updateList)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LanguageItemViewHolder {
        val binding = ViewCardLanguageItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LanguageItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: LanguageItemViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        holder.bind(item, itemClickListener)
    }

    /**
     * Both checks use equals. An entry that differs from its old version in any way equals detects
     * counts as a different item, so it is animated as a removal plus an insertion, not an
     * in-place change.
     */
    internal class LanguageItemDiffCallback : DiffUtil.ItemCallback<Language>() {
        override fun areItemsTheSame(
            oldItem: Language,
            newItem: Language
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: Language,
            newItem: Language
        ): Boolean {
            return oldItem == newItem
        }
    }

    internal inner class LanguageItemViewHolder(binding: ViewCardLanguageItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
        var languageName: TextView = binding.viewCardLanguageItemTitle
        var levelName: TextView = binding.viewCardLanguageItemLevel

        fun bind(
            language: Language,
            clickListener: OnItemClickListener
        ) {
            // The display name comes from the default locale. For example, code "fr" shows
            // "French" under an English locale, and "français" becomes "Français" under a French
            // one.
            languageName.text = language.code.toLanguage()
            // Each of the five levels maps to its own string resource. The string is read through
            // the view's context, so it follows the current resources.
            when (language.level) {
                LanguageLevel.ELEMENTARY -> levelName.text =
                        levelName.context.getString(R.string.language_level_elementary)
                LanguageLevel.LIMITED -> levelName.text =
                        levelName.context.getString(R.string.language_level_limited_working)
                LanguageLevel.PROFESSIONAL -> levelName.text =
                        levelName.context.getString(R.string.language_level_professional_working)
                LanguageLevel.FULL_PROFESSIONAL -> levelName.text =
                        levelName.context.getString(R.string.language_level_full_pofessional)
                LanguageLevel.NATIVE -> levelName.text =
                        levelName.context.getString(R.string.language_level_native_or_bilingual)
            }
            // The listener is set again on every bind, so a recycled holder reports the language
            // it now shows.
            itemView.setOnClickListener {
                clickListener.onItemClicked(language)
            }
        }

        /**
         * Only the first character is titlecased. An empty name is returned unchanged, and a name
         * that already starts with a non-lowercase character keeps it.
         */
        private fun String.toLanguage() = Locale(this).displayLanguage.let { languageName ->
            if (languageName.isNotEmpty()) languageName[0].let { firstChar ->
                (if (firstChar.isLowerCase()) firstChar.titlecase(Locale.getDefault()) else firstChar.toString()) + languageName.substring(1)
            } else languageName
        }
    }

    /**
     * Receives the Language of the tapped card. One instance is given to the adapter and passed to
     * every bind.
     */
    internal interface OnItemClickListener {
        fun onItemClicked(languageSelected: Language)
    }
}
