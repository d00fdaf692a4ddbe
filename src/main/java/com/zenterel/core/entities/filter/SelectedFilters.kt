/*
 * Holds a user's chosen search filters and turns them into the shapes other layers need: an
 * AlgoliaSelectedFilters object, a SelectedFiltersRequest with snake_case fields, an emptiness
 * check, a completeness check and a count of active filters. All helpers are extension members
 * that only read the current field values, so they reflect whatever the mutable fields hold at
 * call time. Position categories and company sectors are read differently by each helper, so check
 * each one before changing the category model.
 */
package com.zenterel.core.entities.filter

import com.zenterel.core.entities.profile.AvailableStudyLevel
import com.zenterel.core.entities.profile.CompanyBusinessType
import com.zenterel.core.entities.profile.CompanyCategory
import com.zenterel.core.entities.profile.Location
import com.zenterel.core.entities.profile.PositionCategory
import com.zenterel.core.entities.profile.filterKey
import com.zenterel.core.utils.toIntBinaryValue
import com.zenterel.core.utils.extension.isNotNullNorEmpty

/**
 * Data class, so equality and copy cover every field, including studentSchoolId and isXsell, which
 * some helpers below ignore.
 */
data class SelectedFilters (
    var contractTypes: List<ContractFilter> = emptyList(),
    var studyLevel: List<AvailableStudyLevel> = emptyList(),
    var positionCategories: List<PositionCategory> = emptyList(),
    var locations: List<Location> = emptyList(),
    var companySectors: List<CompanyCategory> = emptyList(),
    var businessTypes: List<CompanyBusinessType> = emptyList(),
    var startDates: List<StartDate> = emptyList(),
    var workExperienceCodes: List<String> = emptyList(),
    var locales: List<AvailableLanguage> = emptyList(),
    var contractDurations: List<ContractDuration> = emptyList(),
    var schoolIds: List<String> = emptyList(),
    var studentSchoolId: String? = null,
    var tags: List<String> = emptyList(),
    var excludedCountries: List<String> = emptyList(),
    var remoteTypes: List<String> = emptyList(),
    var curriculumIds: List<String> = emptyList(),
    var easyApply: Boolean = false,
    var exclusive: Boolean = false,
    var partner: Boolean = false,
    val sortByTime: Boolean = false,
    var isXsell: Boolean = false
)

/**
 * Value stored in the sort map for first_activated_at in toRequest.
 */
private const val ASC = 1

/**
 * Contract types, position categories and locations must have non-null key, id and googlePlaceId,
 * or this throws NullPointerException. Top-level position category ids are sent here, not
 * subcategory ids. Two arguments are always empty lists, and isXsell is not passed.
 */
fun SelectedFilters.toAlgoliaFilters() =
    AlgoliaSelectedFilters(
        contractTypes.map { it.key!! },
        positionCategories.map { it.id!! },
        locations.map { it.googlePlaceId!! },
        companySectors.map { it.id },
        businessTypes.map { it.key },
        emptyList(),
        workExperienceCodes,
        locales.map { it.code },
        emptyList(),
        schoolIds,
        studentSchoolId,
        tags,
        excludedCountries,
        remoteTypes,
        curriculumIds,
        easyApply,
        exclusive,
        partner,
        sortByTime
    )

/**
 * Plain negation of isEmpty, so it follows the same field set.
 */
val SelectedFilters.isNotEmpty: Boolean
    get() = isEmpty.not()

/**
 * Among the booleans only easyApply is checked, so filters with just partner or exclusive set, or
 * just a studentSchoolId, still count as empty.
 */
val SelectedFilters.isEmpty: Boolean
    get() =
        contractTypes.isEmpty() &&
            studyLevel.isEmpty() &&
            positionCategories.isEmpty() &&
            locations.isEmpty() &&
            businessTypes.isEmpty() &&
            companySectors.isEmpty() &&
            startDates.isEmpty() &&
            workExperienceCodes.isEmpty() &&
            locales.isEmpty() &&
            contractDurations.isEmpty() &&
            schoolIds.isEmpty() &&
            tags.isEmpty() &&
            excludedCountries.isEmpty() &&
            remoteTypes.isEmpty() &&
            curriculumIds.isEmpty() &&
            easyApply == false

/**
 * A null receiver yields false through the elvis fallback.
 */
fun SelectedFilters?.hasSearchCriteriaFilled(): Boolean =
    this?.let {
        // All four lists must be non-empty; any single empty one makes the result false.
        it.contractTypes.isNotEmpty() &&
            it.positionCategories.isNotEmpty() &&
            it.startDates.isNotEmpty() &&
            it.locations.isNotEmpty()
    } ?: false

/**
 * Position categories count their subcategories with a non-null name, while company sectors count
 * every subcategory. For example, one position category with three subcategories, one of them
 * unnamed, adds 2. curriculumIds is not counted.
 */
val SelectedFilters.numberOfFiltersSet: Int
    get() =
        contractTypes.size +
            studyLevel.size +
            positionCategories
                .flatMap { it.subCategories }
                .mapNotNull { it.name }
                .size +
            locations.size +
            companySectors
                .flatMap { it.subCategories }
                .map { it.name }
                .size +
            businessTypes.size +
            startDates.size +
            workExperienceCodes.size +
            locales.size +
            contractDurations.size +
            schoolIds.size +
            tags.size +
            excludedCountries.size +
            remoteTypes.size +
            easyApply.toIntBinaryValue() +
            partner.toIntBinaryValue() +
            exclusive.toIntBinaryValue()

/**
 * Contract types with a null key are dropped here rather than throwing. Position categories and
 * company sectors send only their subcategory ids.
 */
fun SelectedFilters.toRequest(query: String? = null) =
    SelectedFiltersRequest(
        contract_types = contractTypes.mapNotNull(ContractFilter::key),
        study_levels = studyLevel.map(AvailableStudyLevel::id),
        position_categories =
            positionCategories
                .flatMap(PositionCategory::subCategories)
                .mapNotNull(PositionCategory::id),
        locations =
            locations.map(Location::filterKey),
        company_sectors =
            companySectors
                .flatMap(CompanyCategory::subCategories)
                .map(CompanyCategory::id),
        company_business_types =
            businessTypes
                .map(CompanyBusinessType::key),
        start_dates =
            startDates
                .map(StartDate::key),
        work_experience_codes =
            workExperienceCodes,
        locales =
            locales
                .map(AvailableLanguage::code),
        contract_durations = contractDurations
            .map(ContractDuration::contractDuration),
        school_ids = schoolIds,
        tags = tags,
        excluded_countries = excludedCountries,
        remote_types = remoteTypes,
        curriculum_ids = curriculumIds,
        student_school_id = studentSchoolId,
        sort = mutableMapOf<String, Int>().apply {
            // The sort entry is added only when a query passes isNotNullNorEmpty and sortByTime is
            // true; otherwise the request carries an empty sort map.
            if (query.isNotNullNorEmpty() && sortByTime) put("first_activated_at", ASC)
        }
    )
