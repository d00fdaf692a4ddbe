/*
 * Singleton end-of-list item whose list id is the hash of a fixed string.
 */
package com.zenterel.userjobs

import java.util.Objects

object EndListItem : HomeItem() {
    override val listId: Long
        get() = Objects.hash("EndListItem").toLong()
}
