/*
 * Three version states: up to date, update available, or update required.
 */
package com.zenterel.core.entities

enum class VersionStatus {
    UP_TO_DATE,
    UPDATE_AVAILABLE,
    UPDATE_REQUIRED
}
