/*
 * Maps ParseUrlResponse to ParsedUrl, turning a null job_ad_id into an empty string.
 */
@file:JvmName("ParseUrlResponseKt")

package com.zenterel.core.entities.job

fun ParseUrlResponse.toModel(): ParsedUrl = ParsedUrl(
    jobAdId = job_ad_id ?: "",
)
