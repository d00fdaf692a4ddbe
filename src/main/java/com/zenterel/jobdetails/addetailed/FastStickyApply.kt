/*
 * Sticky apply item that adds a job id and an apply format, and passes firstName up to
 * JobStickyApply.
 */
package com.zenterel.jobdetails.addetailed

import com.zenterel.core.entities.job.ApplyFormat

internal data class FastStickyApply(
    override val firstName: String,
    val jobId: String,
    val applyFormat: ApplyFormat
) : JobStickyApply(
    firstName = firstName
)
