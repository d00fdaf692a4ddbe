/*
 * A predicate object that is true only for Header items in a profile list.
 */
package com.zenterel.profile.main

import com.zenterel.profile.main.listitems.Header
import com.zenterel.profile.main.listitems.ProfileListItem

internal object HeaderFilter : (ProfileListItem) -> Boolean {
    override fun invoke(item: ProfileListItem) = item is Header
}
