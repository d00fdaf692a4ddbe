/*
 * Names the context fields that updateContext can set on the toggle-evaluation context.
 */
package com.zenterel.abtesting

enum class ABTestContext {
    USER_ID,
    SCHOOL_ID,
    VISITOR_ID,
    USER_CONSENT
}
