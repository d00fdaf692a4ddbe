/*
 * Passes each tracked event map to Bugsnag as one user-type breadcrumb named Event.
 */
package com.zenterel.core.bugreport

import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag

object AppCommonBreadcrumbLogger : CommonBreadCrumbLogger {
    override fun track(eventData: HashMap<String, Any>) {
        Bugsnag.leaveBreadcrumb("Event", eventData, BreadcrumbType.USER)
    }
}
