/*
 * Singleton list entry whose list id hashes one fixed string.
 */
package com.zenterel.userjobs

import java.util.Objects

object LoadingItem : HomeItem() {
    override val listId: Long get() {
        return Objects.hash("LoadingItem").toLong()
    }
}
