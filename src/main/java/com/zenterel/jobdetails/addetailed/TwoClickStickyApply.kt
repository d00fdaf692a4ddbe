/*
 * Sticky bar for two-click apply, carrying first name, job id and apply format.
 */
package com.zenterel.jobdetails.addetailed

import com.zenterel.core.entities.job.ApplyFormat

data class TwoClickStickyApply(
  override val firstName: String,
  val jobId: String,
  val applyFormat: ApplyFormat,
) : JobStickyApply(firstName)
