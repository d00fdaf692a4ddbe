/*
 * Singleton home item for the missing-resume card, with a constant listId hashed from a fixed
 * string.
 */
package com.zenterel.home

import java.util.Objects

object MissingResumeItem : HomeItem() {
    override val listId: Long
        get() = Objects.hash("MissingResumeItem").toLong()
}
