/*
 * An absent inno_school_conf key decodes to a default instance; explicit null stays null.
 */
package com.zenterel.core.entities

import kotlinx.serialization.Serializable

@Serializable
data class SchoolConfResponse(
    val inno_school_conf: InnoSchoolConfResponse? = InnoSchoolConfResponse(),
)
