package com.zenterel.core.entities.profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A study level offered for a country or school; filterResult is the search facet count, when known.
 */
@Parcelize
data class AvailableStudyLevel(
    val id: String,
    val name: String,
    val filterResult: Int? = null,
) : Parcelable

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
