/*
 * Header rows of the event list, each with a string-resource title and a count. addPinnedEvents
 * passes the pinned count, and addEvents passes the page's total size.
 */
package com.zenterel.events.list

import androidx.annotation.StringRes
import com.zenterel.events.R

sealed class SectionView(
    @StringRes open val title: Int,
    open val number: Int? = null
) : EventListItem() {
    data class PinnedEvents(
        override val number: Int,
        @StringRes override val title: Int = R.string.event_list_view_section_pinned_events_title,
    ) : SectionView(title, number)
    data class Events(
        override val number: Int,
        @StringRes override val title: Int = R.string.event_list_view_section_events_title,
    ) : SectionView(title, number)
}
