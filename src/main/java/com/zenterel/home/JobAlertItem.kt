/*
 * Two singleton home items for the job alert card, registered or not, each with a constant listId
 * hashed from its own fixed string.
 */
package com.zenterel.home

import java.util.Objects

sealed class JobAlertItem : HomeItem() {
    object JobAlertRegistered : JobAlertItem() {
        override val listId: Long
            get() = Objects.hash("JobAlertRegister").toLong()
    }

    object JobAlertNotRegister : JobAlertItem() {
        override val listId: Long
            get() = Objects.hash("JobAlertNotRegister").toLong()
    }
}
