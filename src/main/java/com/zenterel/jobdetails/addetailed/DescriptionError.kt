/*
 * Description section carrying the job id and its matched criteria.
 */
package com.zenterel.jobdetails.addetailed

import com.zenterel.core.entities.job.CriterionField

data class DescriptionError(val jobId: String, val matchedCriteria: List<CriterionField>) : DescriptionSection()
