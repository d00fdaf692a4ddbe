/*
 * Immutable row state: a study level, its checked flag and an optional result count.
 */
package com.zenterel.search.filter.studylevel

import com.zenterel.core.entities.profile.AvailableStudyLevel

data class StudyLevelData(
    val availableStudyLevel: AvailableStudyLevel,
    val isSelected: Boolean,
    val filterResults: Int? = null
)
