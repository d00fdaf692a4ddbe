/*
 * Two singleton home items for the shortlistable card, one per state. Each passes resource IDs to
 * the base class for its animation, description text, button title and text color, plus a state
 * string. Its listId hashes that state string, so the two objects get constant IDs that differ
 * from each other.
 */
package com.zenterel.home

import java.util.Objects

sealed class ShortlistableStateItem(val animation: Int, val description: Int, val action: Int, val textColor: Int, val state: String) : HomeItem() {
    object ShortlistableItem : ShortlistableStateItem(R.raw.scan_animation, R.string.shortlistable_home_card_text, R.string.shortlistable_home_card_button_title, R.color.white_permanent, "shortlistable") {
        override val listId: Long
            get() = Objects.hash(state).toLong()
    }

    object NotShortlistableItem : ShortlistableStateItem(R.raw.binocular_animation, R.string.not_shortlistable_home_card_text, R.string.not_shortlistable_home_card_button_title, R.color.greanity, "not_shortlistable") {
        override val listId: Long
            get() = Objects.hash(state).toLong()
    }
}
