/*
 * Parcelable organizer model, so Android components can pass it along; logo and link may be null.
 */
package com.zenterel.core.entities.event

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Organizer(
    val id: String,
    val businessType: String,
    val name: String,
    val type: OrganizerType,
    val logoUrl: String?,
    val url: String?,
) : Parcelable
