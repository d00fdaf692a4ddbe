/*
 * Returns a copy of a detailed job ad with its matched criteria list replaced and every other
 * field unchanged.
 */
package com.zenterel.jobdetails.addetailed

import com.zenterel.core.entities.job.CriterionField
import com.zenterel.core.entities.job.JobAdDetailed

internal fun JobAdDetailed.withMatchingCriteria(matchingCriteria: List<CriterionField>) =
    copy(matchedCriteria = matchingCriteria)
