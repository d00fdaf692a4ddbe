/*
 * Converts decoded responses to models by unwrapping result and passing its fields positionally.
 */
@file:JvmName("FreyaResultResponseKt")

package com.zenterel.core.entities.innotest.freya

fun FreyaResultResponse.toModel(): FreyaResult {
    return FreyaResult(
        result.create_time,
        result.professional_values_results.toModel(),
        result.result_uri
    )
}

/**
 * Keeps list order; each model gets the entry's name and value.
 */
fun List<FreyaProfessionalValueResultResponse>.toModel(): List<FreyaProfessionalValueResult> {
    return map { FreyaProfessionalValueResult(it.name, it.value) }
}
