/*
 * Parcelable job location whose four text parts default to empty strings.
 */
package com.zenterel.core.entities.job

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JobLocation(
    val country: String = "",
    val region: String = "",
    val subRegion: String = "",
    val city: String = ""
) : Parcelable
