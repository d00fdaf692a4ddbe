/*
 * Lists the four states a shortlist entry can have; no constructor data or behaviour is attached.
 */
package com.zenterel.core.entities.job

enum class ShortlistStatus {
    UNSPECIFIED,
    SAVED,
    APPLIED,
    DISMISSED
}
