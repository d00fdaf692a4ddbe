/*
 * One page of job search results with a nullable token, a total size and facets that default to
 * Facets().
 */
package com.zenterel.core.entities.job

data class SearchAdPage(
    val jobList: List<JobAd>,
    val token: String?,
    val totalSize: Int,
    val facets: Facets = Facets()
)
