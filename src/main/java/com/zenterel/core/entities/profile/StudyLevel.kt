/*
 * Flattens a response's nested study_level into a study level, which can then be narrowed to an
 * available study level.
 */
package com.zenterel.core.entities.profile

data class StudyLevel(
    val id: String,
    val key: String,
    val name: String
)

fun StudyLevelResponse.toModel(): StudyLevel = StudyLevel(
    id = this.study_level.id,
    key = this.study_level.key,
    name = this.study_level.name
)

/**
 * The key is dropped; only id and name carry over.
 */
fun StudyLevel.asAvailableStudyLevel(): AvailableStudyLevel = AvailableStudyLevel(
    id = this.id,
    name = this.name,
)
