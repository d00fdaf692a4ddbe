/*
 * Applied state; statusUpdatedDate may be null, and isShortlist defaults to false.
 */
package com.zenterel.jobdetails.addetailed

internal data class JobApplied(
    val companyUrl: String,
    val statusUpdatedDate: String?,
    val isShortlist: Boolean = false
) : JobApplicationState()
