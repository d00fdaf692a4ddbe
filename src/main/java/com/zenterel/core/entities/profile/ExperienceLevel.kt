/*
 * Maps an experience level from response type to model to request type, copying the nullable key
 * and name unchanged.
 */
package com.zenterel.core.entities.profile

data class ExperienceLevel(
    val key: String?,
    val name: String?,
)

fun ExperienceLevelResponse.toModel() = ExperienceLevel(
    key = this.key,
    name = this.name
)

fun ExperienceLevel.toRequest() = ExperienceLevelRequest(
    key = this.key,
    name = this.name
)
