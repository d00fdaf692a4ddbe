package com.zenterel.jobdetails.addetailed

import com.zenterel.core.entities.job.DetailedAdViewData

fun DetailedAdViewData.getLocation(): JobLocationItem {
  val jobLocations = locations
    .takeIf { it.size > 1 }
    ?.run { JobLocationItem.Multilocation(this) }
  return jobLocations ?: JobLocationItem.SimpleLocation(locationInfo, locations)
}
