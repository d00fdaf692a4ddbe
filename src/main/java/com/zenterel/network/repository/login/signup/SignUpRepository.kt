/*
 * Wraps the sign-up remote data source in three calls: checking an email against a school,
 * creating an account, and confirming a user's details. Each method builds the request shape that
 * the data source takes from the caller's values. Lookup and confirmation results are converted
 * with toModel, while signUp returns the data source's result as is. Sign-up and confirmation
 * filter courses by the same rule before sending.
 */
package com.zenterel.network.repository.login.signup

import com.zenterel.core.entities.ConfirmUserData
import com.zenterel.core.entities.ConfirmUserDataRequest
import com.zenterel.core.entities.EmailLookup
import com.zenterel.core.entities.School
import com.zenterel.core.entities.SignUpData
import com.zenterel.core.entities.SignUpDataRequest
import com.zenterel.core.entities.SignUpResponse
import com.zenterel.core.entities.profile.Profile
import com.zenterel.core.entities.profile.toModel
import com.zenterel.core.entities.toModel
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.extension.isNotNullNorEmpty
import com.zenterel.core.utils.map

class SignUpRepository(
    private val signUpRemoteDataSource: SignUpRemoteDataSource
) {

    /**
     * Starts null and is never read or written inside this class, so any value here is set and
     * used by callers holding the same repository instance.
     */
    var selectedSchool: School? = null

    suspend fun verifyEmail(email: String, schoolID: String): Result<EmailLookup> {
        return signUpRemoteDataSource.verifyEmail(
            email = email,
            schoolId = schoolID
        ).map { it.toModel() }
    }

    suspend fun signUp(
        data: SignUpData
    ): Result<SignUpResponse> {
        val courses = data.courses
        // A single "No course" entry is sent as an empty course list
        val courseIds = if (courses.isNotNullNorEmpty() && !(courses.size == 1 && courses.first().id == "No course"))
            courses.map { it.id }
        else listOf()
        // Terms of service are always sent as granted, here as the string constant.
        return signUpRemoteDataSource.signUp(
            SignUpDataRequest(
                first_name = data.firstName,
                last_name = data.lastName,
                email = data.email,
                password = data.password,
                school_id = data.schoolId,
                year_of_graduation = data.yearOfGraduation,
                terms_of_service = TERMS_OF_SERVICE_GRANTED,
                course_ids = courseIds,
                connect_key = "YOUR_CLIENT_ID",
                connect_secret = "YOUR_CLIENT_SECRET",
                study_level_id = data.studyLevelId
            )
        )
    }

    suspend fun confirmUser(data: ConfirmUserData): Result<Profile> {
        val courses = data.courses
        // A single "No course" entry is sent as an empty course list
        val courseIds = if (courses.isNotNullNorEmpty() && !(courses.size == 1 && courses.first().id == "No course"))
            courses.map { it.id }
        else listOf()
        // Unlike signUp, this sends terms of service as boolean true and sends no email, password
        // or school, and it turns the response into a Profile.
        return signUpRemoteDataSource.confirmUser(
            data = ConfirmUserDataRequest(
                first_name = data.firstName,
                last_name = data.lastName,
                year_of_graduation = data.yearOfGraduation,
                terms_of_service = true,
                course_ids = courseIds,
                study_level_id = data.studyLevelId
            )
        ).map {
            it.toModel()
        }
    }

    companion object {
        const val TERMS_OF_SERVICE_GRANTED = "1"
    }
}
