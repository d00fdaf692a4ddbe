/*
 * Sealed root type for home list rows, plus mapping of a job ad into its job row.
 */
package com.zenterel.shortlist

import com.zenterel.core.entities.job.JobAd

sealed class HomeItemModel

internal fun JobAd.toModelItem(): JobModelItem =
    JobModelItem(
        id,
        title,
        companyName,
        locationInfo,
        contractType,
        companyLogo,
    )
