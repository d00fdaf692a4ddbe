/*
 * Singleton error item whose list id is the hash of a fixed string.
 */
package com.zenterel.userjobs

import java.util.Objects

object ErrorItem : HomeItem() {
    override val listId: Long
        get() = Objects.hash("ErrorItem").toLong()
}
