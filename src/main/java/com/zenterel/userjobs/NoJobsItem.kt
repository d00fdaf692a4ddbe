/*
 * Singleton list entry whose listId is a constant string's hash.
 */
package com.zenterel.userjobs

import java.util.Objects

object NoJobsItem : HomeItem() {

    override val listId: Long get() {
        return Objects.hash("NoJobsItem").toLong()
    }
}
