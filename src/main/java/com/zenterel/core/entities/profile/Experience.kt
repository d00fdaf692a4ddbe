package com.zenterel.core.entities.profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can go in a Bundle; endTime and contractType may be omitted.
 */
@Parcelize
data class Experience(
        val id: String,
        val type: String,
        val title: String,
        val organization: Organization,
        val location: Location?,
        val startTime: String,
        val endTime: String? = null,
        val contractType: ContractType? = null,
) : Parcelable
