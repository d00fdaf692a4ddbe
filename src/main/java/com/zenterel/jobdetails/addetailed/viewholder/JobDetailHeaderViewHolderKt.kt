/*
 * Turns a list of job locations into one comma-separated string for the header's location row.
 */
@file:JvmName("JobDetailHeaderViewHolderKt")

package com.zenterel.jobdetails.addetailed.viewholder

import com.zenterel.core.entities.job.JobLocation
import com.zenterel.core.utils.extension.isNotNullNorEmpty

internal fun List<JobLocation>.format(): String =
    mapNotNull {
        // City or region is shown with the country, or the country alone; entries without a
        // country are dropped, so Lyon and France give "Lyon (France)".
        when {
            it.city.isNotNullNorEmpty() && it.country.isNotNullNorEmpty() -> "${it.city} (${it.country})"
            it.region.isNotNullNorEmpty() && it.country.isNotNullNorEmpty() -> "${it.region} (${it.country})"
            it.country.isNotNullNorEmpty() -> it.country
            else -> null
        }
    }.joinToString(", ")
