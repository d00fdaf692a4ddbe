package com.zenterel.core.entities.profile

import com.zenterel.core.entities.Course
import com.zenterel.core.entities.School
import com.zenterel.core.entities.innotest.InnoTestResults

/**
 * Only innoTestResults has a default, so callers may omit it and get InnoTestResults(). Every
 * other field must be passed, even the nullable ones.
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
