/*
 * Singleton home item for the reminder swipe card, with a constant listId hashed from a fixed
 * string.
 */
package com.zenterel.home

import java.util.Objects

object ReminderSwipeItem : HomeItem() {
    override val listId: Long
        get() = Objects.hash("ReminderSwipeItem").toLong()
}
