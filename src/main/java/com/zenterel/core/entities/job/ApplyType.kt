/*
 * Serializable enum of apply types, including an external option.
 */
package com.zenterel.core.entities.job

import kotlinx.serialization.Serializable

@Serializable
enum class ApplyType {
    UNSPECIFIED,
    TWO_CLICK_APPLY,
    FAST_APPLY,
    EXTERNAL;
}
