/*
 * Converts experience records between the server response, the parcelable Experience model,
 * ExperienceData and the outgoing request. A response becomes a model only when isNotEmpty passes.
 * toExperienceData rewrites raw dates as short-month-name text, and toRequest parses that text
 * back, so a round trip depends on the two DateUtils conversions matching.
 */
package com.zenterel.core.entities.profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.zenterel.core.utils.DateUtils
import com.zenterel.core.utils.extension.isNotNullNorEmpty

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

/**
 * Dates that are absent or fail to parse become empty strings. currentExperience is decided from
 * the raw fields, so a non-empty start with a null endTime counts as ongoing.
 */
fun Experience.toExperienceData() = ExperienceData(
    id = this.id,
    type = this.type,
    title = this.title,
    organization = this.organization,
    location = this.location,
    startTime = DateUtils.getDateWithShortMonthName(this.startTime) ?: "",
    endTime = this.endTime?.let { DateUtils.getDateWithShortMonthName(it) } ?: "",
    contractType = this.contractType,
    currentExperience = this.startTime.isNotNullNorEmpty() && this.endTime == null
)

/**
 * Every listed field must be non-empty, with the city checked through cityNameFormatted. The last
 * clause reduces to: ongoing, or an end date is present.
 */
fun ExperienceData.isComplete() =
    this.type.isNotNullNorEmpty() &&
            this.title.isNotNullNorEmpty() &&
            this.organization.name.isNotNullNorEmpty() &&
            this.location?.cityNameFormatted().isNotNullNorEmpty() &&
            this.startTime.isNotNullNorEmpty() &&
            this.contractType?.name.isNotNullNorEmpty() &&
            ((this.currentExperience) || (!this.currentExperience && this.endTime.isNotNullNorEmpty()))

fun ExperienceData.toRequest(): ExperienceObjectRequest {
    val organization = this.organization.toRequest()
    val location = this.location?.toRequest()
    // The start date falls back to an empty string when parsing fails, while the end date stays
    // null when it is absent or fails to parse.
    val startDate = DateUtils.getFormattedDateFromShortMonthYear(this.startTime) ?: ""
    val contractType = this.contractType?.toRequest()
    val endDate = this.endTime?.let { DateUtils.getFormattedDateFromShortMonthYear(it) }
    val experience = ExperienceRequest(
        id = this.id,
        title = this.title,
        organization = organization,
        location = location,
        start_time = startDate,
        contract_type_object = contractType,
        end_time = endDate,
    )
    return ExperienceObjectRequest(experience)
}

/**
 * The location!! below relies on isNotEmpty having already checked that location is non-null. Any
 * failed check returns null instead of an Experience.
 */
fun ExperienceResponse.toModel(): Experience? = if (this.isNotEmpty()) {
    Experience(
        id = this.id,
        type = this.type ?: "",
        title = this.title,
        organization = this.organization.toModel(),
        location = this.location!!.toModel(),
        startTime = this.start_time,
        endTime = this.end_time,
        contractType = this.contract_type_object?.toModel()
    )
} else {
    null
}

/**
 * type and end_time are not required here, but the contract type needs both its name and its key.
 */
fun ExperienceResponse.isNotEmpty(): Boolean =
    this.id.isNotNullNorEmpty() &&
            this.contract_type_object?.name != null &&
            this.contract_type_object?.key != null &&
            this.title.isNotNullNorEmpty() &&
            this.organization.name.isNotNullNorEmpty() &&
            this.location != null &&
            this.location?.toModel()?.cityNameFormatted().isNotNullNorEmpty() &&
            this.start_time.isNotNullNorEmpty()
