package com.zenterel.jobdetails.addetailed

/** A section of a job description. */
sealed class DescriptionSection : JobDetailItem()
