/*
 * Either an application deadline or a first-activation date with an early-applicant flag.
 */
package com.zenterel.jobdetails.addetailed

sealed class JobTimeInfo {
  data class ApplicationDeadline(val date: String) : JobTimeInfo()
  data class FirstActivatedAt(val date: String, val isEarlyApplicant: Boolean) : JobTimeInfo()
}
