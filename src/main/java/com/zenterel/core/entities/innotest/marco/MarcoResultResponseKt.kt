/*
 * Converts a decoded response into MarcoResult; fields are passed positionally, so their order
 * matters.
 */
@file:JvmName("MarcoResultResponseKt")

package com.zenterel.core.entities.innotest.marco

fun MarcoResultResponse.toModel(): MarcoResult =
    MarcoResult(
        result.name,
        result.description,
        result.create_time,
        result.result_uri,
    )
