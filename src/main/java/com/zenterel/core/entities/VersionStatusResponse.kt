/*
 * Prefixed counterparts of the VersionStatus names, plus an extra unknown/unspecified constant
 * first.
 */
package com.zenterel.core.entities

enum class VersionStatusResponse {
    VERSION_STATUS_UNKNOWN_STATUS_UNSPECIFIED,
    VERSION_STATUS_UP_TO_DATE,
    VERSION_STATUS_UPDATE_AVAILABLE,
    VERSION_STATUS_UPDATE_REQUIRED
}
