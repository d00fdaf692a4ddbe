/*
 * Converts a profile response into the Profile domain model and adds checks that accept a null
 * Profile. The checks decide whether a profile lacks required information or can be shortlisted.
 * Each null-tolerant "has" check is the negation of its "hasNot" or "hasNo" partner. A null
 * Profile counts as empty, so every "has" check on it returns false. The file also builds contract
 * search filters and turns profile-update data into a request.
 */
package com.zenterel.core.entities.profile

import com.zenterel.core.entities.Course
import com.zenterel.core.entities.School
import com.zenterel.core.entities.innotest.InnoTestResults
import com.zenterel.core.entities.filter.ContractFilter
import com.zenterel.core.entities.toModel

/**
 * toModel never sets innoTestResults, so a mapped profile always carries a default
 * InnoTestResults().
 */
data class Profile(
    val isAccessible: Boolean,
    val firstName: String,
    val fullName: String,
    val languages: List<Language>,
    val lastName: String,
    val pictureUri: String?,
    val presentation: String?,
    val resume: Resume,
    val experiences: List<Experience>,
    val searchCriteria: SearchCriteria,
    val studentId: String,
    val yearOfGraduation: Int,
    val isShortlist: Boolean,
    val userId: String,
    val courses: List<Course>,
    val email: String,
    val isFullySignedUp: Boolean,
    val school: School,
    val isSubscribedJobNewsletter: Boolean?,
    val innoTestResults: InnoTestResults = InnoTestResults(),
)

fun ProfileResponse.toModel() =
    Profile(
        isAccessible = this.can_access,
        firstName = this.first_name,
        fullName = this.full_name,
        languages =
            this.languages.mapNotNull {
                /**
                 * mapNotNull drops languages whose conversion returns null, so the model can hold
                 * fewer languages than the response.
                 */
                it.toModel()
            },
        lastName = this.last_name,
        pictureUri = this.picture_uri,
        presentation = this.presentation,
        resume = this.resume.toModel(),
        experiences =
            this.experiences.mapNotNull {
                it.toModel()
            },
        searchCriteria = this.search_criteria.toModel(),
        studentId = this.student_profile_id,
        yearOfGraduation = this.year_of_graduation,
        isShortlist = this.is_shortlist_optin,
        userId = this.user_id,
        courses =
            this.courses.map {
                // Courses use plain map, so each course response yields exactly one Course.
                it.toModel()
            },
        email = this.email,
        isFullySignedUp = this.is_fully_signed_up,
        school = this.school.toModel(),
        isSubscribedJobNewsletter = this.is_subscribed_job_newsletter,
    )

fun ProfileObjectResponse.toModel(): Profile = this.profile.toModel()

/**
 * The elvis fallback makes a null profile count as having no languages; hasLanguage then returns
 * false for it.
 */
fun Profile?.hasNotLanguages(): Boolean = this?.languages?.isEmpty() ?: true

fun Profile?.hasLanguage(): Boolean = !this.hasNotLanguages()

fun Profile?.hasNotResume(): Boolean = this?.resume?.isEmpty() ?: true

fun Profile?.hasResume(): Boolean = !this.hasNotResume()

fun Profile?.hasNotSearchCriteria(): Boolean = this?.searchCriteria?.areEmpty() ?: true

fun Profile?.hasSearchCriteria(): Boolean = !this.hasNotSearchCriteria()

fun Profile?.hasExperiences(): Boolean = !this.hasNoExperiences()

fun Profile?.hasNoExperiences(): Boolean = this?.experiences?.isEmpty() ?: true

/**
 * Matches on an exact, case-sensitive type string; other experience types are excluded.
 */
fun List<Experience>.getProfessionalXPs(): List<Experience> = this.filter { it.type == "PROFESSIONAL_EXPERIENCE" }

fun List<Experience>.containProfessionalXPs(): Boolean = this.any { it.type == "PROFESSIONAL_EXPERIENCE" }

/**
 * This is not the negation of isShortlistable, which also needs the shortlist opt-in. A profile
 * with languages, resume and criteria but isShortlist false gives isMissingInfo false and
 * isShortlistable false.
 */
val Profile?.isMissingInfo: Boolean
    get() =
        this.hasNotLanguages() ||
            this.hasNotResume() ||
            this.hasNotSearchCriteria()

val Profile?.isShortlistable: Boolean
    get() = this.hasLanguage() && this.hasResume() && this.hasSearchCriteria() && this.hasOptInShortlist()

fun Profile?.hasOptInShortlist(): Boolean = this?.isShortlist == true

fun Profile?.hasNotNewsletter(): Boolean = !this.hasNewsletter()

/**
 * Both a null profile and a null subscription flag read as not subscribed.
 */
fun Profile?.hasNewsletter(): Boolean = this?.isSubscribedJobNewsletter ?: false

/**
 * The profile's contract types as search filters: searchKey is the filter key, key the filter id.
 */
fun Profile.toContractFilter(): List<ContractFilter> =
    searchCriteria.contractTypes.map { ContractFilter(key = it.searchKey, name = it.name, id = it.key) }

/**
 * Copies each field into the request's snake_case name unchanged, with no validation.
 */
fun UpdateProfileData.toRequest(): UpdateProfileRequest =
    UpdateProfileRequest(
        first_name = this.firstName,
        last_name = this.lastName,
        school_id = this.schoolId,
        year_of_graduation = this.yearOfGraduation,
        course_ids = this.courseIds,
    )
