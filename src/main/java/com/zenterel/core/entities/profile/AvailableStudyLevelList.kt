/*
 * Converts each decoded study level to a model, preserving list order.
 */
package com.zenterel.core.entities.profile

fun AvailableStudyLevelListResponse.toModel(): List<AvailableStudyLevel> =
    study_levels.map { it.toModel() }
