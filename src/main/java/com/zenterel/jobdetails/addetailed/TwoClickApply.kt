/*
 * Inline two-click apply row, fixing the apply type to TWO_CLICK_APPLY.
 */
package com.zenterel.jobdetails.addetailed

import com.zenterel.core.entities.job.ApplyType

internal data class TwoClickApply(
  override val companyName: String,
  override val jobId: String,
) : JobApply(ApplyType.TWO_CLICK_APPLY, companyName, jobId)
