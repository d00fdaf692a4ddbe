/*
 * Section header items; each variant takes its list id from its data-class hash, so equal fields
 * give equal ids.
 */
package com.zenterel.userjobs

sealed class FeedSection : HomeItem() {
    data class Suggested(val hasShortlists: Boolean = false) : FeedSection() {
        override val listId: Long
            get() = hashCode().toLong()
    }

    data class FromRecruiters(val count: Int) : FeedSection() {
        override val listId: Long
            get() = hashCode().toLong()
    }
}
