/*
 * Holds a user's profile for kotlinx.serialization, with nested response types for languages,
 * resume, experiences, search criteria, courses and school.
 */
package com.zenterel.core.entities.profile

import com.zenterel.core.entities.CourseResponse
import com.zenterel.core.entities.SchoolResponse
import kotlinx.serialization.Serializable

@Serializable
data class ProfileResponse(
    val can_access: Boolean,
    val first_name: String,
    val full_name: String,
    val languages: List<LanguageResponse>,
    val last_name: String,
    val picture_uri: String,
    val presentation: String,
    val resume: ResumeResponse,
    val experiences: List<ExperienceResponse>,
    val search_criteria: SearchCriteriaResponse,
    val student_profile_id: String,
    val year_of_graduation: Int,
    val is_shortlist_optin: Boolean,
    val user_id: String,
    val courses: List<CourseResponse>,
    val email: String,
    val is_fully_signed_up: Boolean,
    val school: SchoolResponse,
    val is_subscribed_job_newsletter: Boolean?,
)
