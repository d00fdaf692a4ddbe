/*
 * Selects ShortlistOptCard entries from a profile list and rejects every other item type.
 */
package com.zenterel.profile.main

import com.zenterel.profile.main.listitems.ProfileListItem
import com.zenterel.profile.main.listitems.ShortlistOptCard

internal object UpdateShortlistFilter : (ProfileListItem) -> Boolean {
    override fun invoke(it: ProfileListItem) = it is ShortlistOptCard
}
