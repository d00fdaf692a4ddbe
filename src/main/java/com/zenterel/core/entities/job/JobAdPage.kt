/*
 * Holds one page of job ads together with a token string that may be null.
 */
package com.zenterel.core.entities.job

data class JobAdPage(
    val jobList: List<JobAd>,
    val token: String?,
)
