/*
 * Converts serialized API error payloads into domain error models that are Result.Error subtypes.
 */
package com.zenterel.core.utils

data class MobileApiError(
    val error: String,
    val details: List<MobileApiErrorDetails>,
    val httpCode: Int = -1
) : Result.Error(null, null)

/**
 * Null details become an empty list, and httpCode keeps its -1 default because the payload carries
 * none.
 */
internal fun MobileApiResponseError.toModel(): MobileApiError = MobileApiError(
    error = this.error,
    details = this.details?.map { it.toModel() }.orEmpty(),
)

fun MobileApiResponseErrorDetails.toModel(): MobileApiErrorDetails = MobileApiErrorDetails(
    code = this.code,
    description = this.description
)
