/*
 * Converts a LocationObject with nullable parts into JobLocation, turning each null into an empty
 * string, and builds the short location text shown on job cards.
 */
@file:JvmName("JobLocationKt")

package com.zenterel.core.entities.job

import com.zenterel.core.utils.extension.isNotNullNorEmpty

fun LocationObject.toModel() =
    JobLocation(
        country = country ?: "",
        region = region ?: "",
        subRegion = sub_region ?: "",
        city = city ?: ""
    )

/**
 * Returns null only when all four parts are null or empty, so one filled part is enough to build a
 * model.
 */
fun LocationObject.toNullableModel(): JobLocation? {
    return if (isNotEmpty())
        JobLocation(
            country = country ?: "",
            region = region ?: "",
            subRegion = sub_region ?: "",
            city = city ?: ""
        )
    else
        null
}

fun LocationObject.isEmpty(): Boolean =
    country.isNullOrEmpty()
            && region.isNullOrEmpty()
            && sub_region.isNullOrEmpty()
            && city.isNullOrEmpty()

fun LocationObject.isNotEmpty(): Boolean = isEmpty().not()

fun JobLocation.getCardFormatted(): String? {
    return when {
        // When both checks pass, city "Lyon" and country "France" give "Lyon, France"; a city
        // without a country gives null.
        city.isNotNullNorEmpty() && country.isNotNullNorEmpty() -> "$city, $country"
        country.isNotNullNorEmpty() -> country
        else -> null
    }
}

/**
 * An empty list, or one location with no card text, falls back to defaultLocation; two or more
 * locations give multiLocation.
 */
fun List<JobLocation>.getCardFormatted(multiLocation: String, defaultLocation: String) =
    if (size <= 1) firstOrNull()?.getCardFormatted() ?: defaultLocation else multiLocation
