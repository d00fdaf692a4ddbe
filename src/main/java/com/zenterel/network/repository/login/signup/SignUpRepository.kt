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

    var selectedSchool: School? = null

    /**
     * The remote lookup result is mapped to the EmailLookup model; email and schoolID pass through
     * unchanged.
     */
    suspend fun verifyEmail(email: String, schoolID: String): Result<EmailLookup> {
        return signUpRemoteDataSource.verifyEmail(
            email = email,
            schoolID = schoolID
        ).map { it.toModel() }
    }

    suspend fun signUp(
        data: SignUpData
    ): Result<SignUpResponse> {
        // A null or empty list, and a list holding only the "No course" entry, both yield no IDs;
        // any other list is sent in full, so "No course" among real courses stays in.
        val courses = data.courses
        // A single "No course" entry is sent as an empty course list
        val courseIds = if (courses.isNotNullNorEmpty() && !(courses.size == 1 && courses.first().id == "No course"))
            courses.map { it.id }
        else listOf()
        return signUpRemoteDataSource.signUp(
            SignUpDataRequest(
                firstName = data.firstName,
                lastName = data.lastName,
                email = data.email,
                password = data.password,
                schoolID = data.schoolId,
                yearOfGraduation = data.yearOfGraduation,
                iuAccepted = TERMS_OF_SERVICE_GRANTED,
                courses = courseIds,
                clientUUID = "YOUR_CLIENT_ID",
                clientSecret = "YOUR_CLIENT_SECRET",
                studyLevelId = data.studyLevelId
            )
        )
    }

    /**
     * Terms acceptance is always sent as true here; no email, password or school ID goes into this
     * request.
     */
    suspend fun confirmUser(data: ConfirmUserData): Result<Profile> {
        val courses = data.courses
        // A single "No course" entry is sent as an empty course list
        val courseIds = if (courses.isNotNullNorEmpty() && !(courses.size == 1 && courses.first().id == "No course"))
            courses.map { it.id }
        else listOf()
        return signUpRemoteDataSource.confirmUser(
            confirmUserDataRequest = ConfirmUserDataRequest(
                firstName = data.firstName,
                lastName = data.lastName,
                yearOfGraduation = data.yearOfGraduation,
                iu = true,
                courses = courseIds,
                studyLevelId = data.studyLevelId
            )
        ).map {
            it.toModel()
        }
    }

    companion object {
        /**
         * Sent as iuAccepted on sign-up as the string "1", while confirmUser sends its iu flag as
         * the boolean true.
         */
        const val TERMS_OF_SERVICE_GRANTED = "1"
    }
}
