/*
 * Turns saved ids into a set, so ["a","a","b"] becomes {"a","b"}; a null list gives an empty set.
 */
@file:JvmName("SavedJobAdsResponseKt")

package com.zenterel.core.entities.job

fun SavedJobAdsResponse.toModel(): Set<String> {
    return job_ads_id?.toSet() ?: emptySet()
}
