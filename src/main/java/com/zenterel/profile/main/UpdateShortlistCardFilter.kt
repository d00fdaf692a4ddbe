/*
 * True only for ShortlistOptCard items; every other profile list item, including Header, gives
 * false.
 */
package com.zenterel.profile.main

import com.zenterel.profile.main.listitems.ProfileListItem
import com.zenterel.profile.main.listitems.ShortlistOptCard

internal object UpdateShortlistCardFilter : (ProfileListItem) -> Boolean {
    override fun invoke(it: ProfileListItem) = it is ShortlistOptCard
}
