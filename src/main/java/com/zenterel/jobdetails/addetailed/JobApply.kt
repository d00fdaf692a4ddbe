/*
 * Sealed apply state whose open properties let subclasses override the apply type, company name
 * and job id.
 */
package com.zenterel.jobdetails.addetailed

import com.zenterel.core.entities.job.ApplyType

internal sealed class JobApply(
    open val applyType: ApplyType,
    open val companyName: String,
    open val jobId: String
) : JobApplicationState()
