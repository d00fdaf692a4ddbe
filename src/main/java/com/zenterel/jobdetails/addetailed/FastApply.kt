/*
 * A JobApply fixed to ApplyType.FAST_APPLY that passes companyName and jobId to its parent and
 * also keeps an applyFormat.
 */
package com.zenterel.jobdetails.addetailed

import com.zenterel.core.entities.job.ApplyFormat
import com.zenterel.core.entities.job.ApplyType

internal data class FastApply(
  override val companyName: String,
  override val jobId: String,
  val applyFormat: ApplyFormat
) : JobApply(ApplyType.FAST_APPLY, companyName, jobId)
