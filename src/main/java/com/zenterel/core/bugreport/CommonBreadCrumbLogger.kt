/*
 * The contract for breadcrumb loggers, each taking one event's key-value data per call.
 */
package com.zenterel.core.bugreport

import java.util.HashMap

interface CommonBreadCrumbLogger {
    fun track(eventData: HashMap<String, Any>)
}
