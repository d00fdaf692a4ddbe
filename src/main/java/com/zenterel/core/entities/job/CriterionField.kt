/*
 * Serializable enum of criterion fields: position categories, locations, contract types, start
 * date and languages, plus an unspecified entry.
 */
package com.zenterel.core.entities.job

import kotlinx.serialization.Serializable

@Serializable
enum class CriterionField {
    CRITERION_FIELD_UNSPECIFIED,
    CRITERION_FIELD_POSITION_CATEGORIES,
    CRITERION_FIELD_LOCATIONS,
    CRITERION_FIELD_CONTRACT_TYPES,
    CRITERION_FIELD_START_DATE,
    CRITERION_FIELD_LANGUAGES
}
