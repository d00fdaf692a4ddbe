package com.zenterel.core.entities.profile

fun AvailableStudyLevelResponse.toModel() =
    AvailableStudyLevel(
        id = id,
        name = name,
    )

/**
 * The filter variant carries its identifier in study_level, which becomes the model id.
 */
fun AvailableFilterStudyLevelResponse.toModel() =
    AvailableStudyLevel(
        id = study_level,
        name = name,
    )
