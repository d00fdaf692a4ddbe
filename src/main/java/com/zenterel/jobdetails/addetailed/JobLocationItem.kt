/*
 * Location display model: a summary text with an optional list, or several locations shown
 * together.
 */
package com.zenterel.jobdetails.addetailed

import com.zenterel.core.entities.job.JobLocation

sealed class JobLocationItem {
  data class SimpleLocation(
    val locationInfo: String,
    val locationList: List<JobLocation>? = null
  ) : JobLocationItem()

  data class Multilocation(
    val locations: List<JobLocation>
  ) : JobLocationItem()
}
