/*
 * Row model for plain job facts, all carried as display strings.
 */
package com.zenterel.jobdetails.addetailed

data class JobDetails(
  val location: String,
  val experience: String,
  val relatedJob: String,
  val startDate: String
) : JobDetailItem()
