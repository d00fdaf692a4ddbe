/*
 * Enumerates apply button kinds, each carrying a lowercase snake_case tag string.
 */
package com.zenterel.analytics.entities

enum class ApplyButtonType(val tag: String) {
    CV_APPLICATION("cv_application"),
    INTERNAL_APPLICATION("internal_application"),
    EXTERNAL_APPLICATION("external_application")
}
