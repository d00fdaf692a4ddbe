/*
 * Serializable enum of apply formats, encoded by constant name.
 */
package com.zenterel.core.entities.job

import kotlinx.serialization.Serializable

@Serializable
enum class ApplyFormat {
    UNSPECIFIED,
    TEXT,
    COVER_LETTER;
}
