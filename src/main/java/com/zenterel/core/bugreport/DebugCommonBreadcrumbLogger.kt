/*
 * A breadcrumb logger whose track call drops the event data and records nothing.
 */
package com.zenterel.core.bugreport

import java.util.HashMap

object DebugCommonBreadcrumbLogger : CommonBreadCrumbLogger {
    override fun track(eventData: HashMap<String, Any>) {
    }
}
