/*
 * Same name and integer fields as FreyaProfessionalValueResult, but marked for
 * kotlinx.serialization instead of Parcelable.
 */
package com.zenterel.core.entities.innotest.freya

import kotlinx.serialization.Serializable

@Serializable
data class FreyaProfessionalValueResultResponse(
    val name: String,
    val value: Int
)
