/*
 * Singleton home item for the missing-shortlist card, with a constant listId hashed from a fixed
 * string.
 */
package com.zenterel.home

import java.util.Objects

object MissingShortlistItem : HomeItem() {
    override val listId: Long
        get() = Objects.hash("MissingShortlistItem").toLong()
}
