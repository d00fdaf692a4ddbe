package com.zenterel.userjobs

import java.util.Objects

/**
 * Singleton placeholder whose list id is fixed by hashing its name string.
 */
object LoadingItem : HomeItem() {
    override fun getListId(): Long {
        return Objects.hash("LoadingItem").toLong()
    }
}
