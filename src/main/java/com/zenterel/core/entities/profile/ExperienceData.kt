/*
 * Carries one experience entry as a Parcelable value; id, end time and contract type default to
 * null, and type defaults to a professional experience.
 */
package com.zenterel.core.entities.profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExperienceData(
    val id: String? = null,
    val type: String = "PROFESSIONAL_EXPERIENCE",
    val title: String,
    val organization: Organization,
    val location: Location?,
    val startTime: String,
    val endTime: String? = null,
    val contractType: ContractType? = null,
    val currentExperience: Boolean = false,
) : Parcelable
