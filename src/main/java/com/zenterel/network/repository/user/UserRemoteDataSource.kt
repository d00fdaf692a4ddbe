/*
 * Turns school and course lookups into suspend calls on UserAPI. Each call is wrapped by
 * getMobileApiResult from BaseDataSource, so callers get a Result rather than the raw response. A
 * null query or school id is sent as an empty string.
 */
package com.zenterel.network.repository.user

import com.zenterel.core.entities.CourseListRequest
import com.zenterel.core.entities.CourseListResponse
import com.zenterel.core.entities.FullListSchoolDataRequest
import com.zenterel.core.entities.SchoolDataRequest
import com.zenterel.core.entities.SchoolsResponse
import com.zenterel.core.utils.Result
import com.zenterel.network.utils.BaseDataSource

class UserRemoteDataSource(private val userService: UserAPI) : BaseDataSource() {

    /**
     * The cc flag is sent as the string "false" or "true" from the companion constants, not as a
     * boolean.
     */
    suspend fun fetchSchoolDataWithoutCC(query: String?): Result<SchoolsResponse> = getMobileApiResult {
        userService.listSchools(SchoolDataRequest(query.orEmpty(), WITHOUT_CC))
    }

    suspend fun fetchSchoolDataWithCC(query: String?): Result<SchoolsResponse> = getMobileApiResult {
        userService.listSchools(SchoolDataRequest(query.orEmpty(), WITH_CC))
    }

    /**
     * FullListSchoolDataRequest carries only the query and no cc flag.
     */
    suspend fun fetchSchoolData(query: String?): Result<SchoolsResponse> = getMobileApiResult {
        userService.listSchools(FullListSchoolDataRequest(query.orEmpty()))
    }

    suspend fun getCourses(query: String?, schoolId: String?): Result<CourseListResponse> = getMobileApiResult {
        userService.getCourses(CourseListRequest(schoolId.orEmpty(), query.orEmpty())) }

    companion object {
        const val WITHOUT_CC = "false"
        const val WITH_CC = "true"
    }

}
