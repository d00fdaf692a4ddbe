/*
 * True only for Header items, including any subtypes of Header.
 */
package com.zenterel.profile.main

import com.zenterel.profile.main.listitems.Header
import com.zenterel.profile.main.listitems.ProfileListItem

internal fun isHeaderItem(item: ProfileListItem): Boolean {
    return item is Header
}
