/*
 * Unwraps the response and converts its study_level into a StudyLevel through that type's own
 * toModel.
 */
@file:JvmName("UserStudyLevelResponseKt")

package com.zenterel.core.entities.profile

fun UserStudyLevelResponse.toModel(): StudyLevel = study_level.toModel()
