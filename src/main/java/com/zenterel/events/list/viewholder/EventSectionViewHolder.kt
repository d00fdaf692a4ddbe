/*
 * Shows a section header whose localized title depends on the SectionView variant: pinned events
 * or events. The item's number is passed in as text, and title.context supplies the string lookup.
 */
package com.zenterel.events.list.viewholder

import com.zenterel.core.localizations.Strings
import com.zenterel.events.list.SectionView
import com.zenterel.uicommon.databinding.ViewListSectionTitleBinding

internal class EventSectionViewHolder(
    val binding: ViewListSectionTitleBinding
): EventViewHolder(binding) {
    fun onBind(
        item: SectionView
    ) = binding.run {
        title.text = when (item) {
            is SectionView.PinnedEvents -> Strings.event_list_view_section_pinned_events_title(title.context, item.number.toString())
            is SectionView.Events -> Strings.event_list_view_section_events_title(title.context, item.number.toString())
        }
    }
}
