/*
 * Retrofit interface for the mobile user calls. Each method POSTs its body as a suspend call with
 * a vendor content type and returns the raw Response, leaving status checks to callers.
 */
package com.zenterel.network.repository.user

import com.zenterel.core.entities.CourseListRequest
import com.zenterel.core.entities.CourseListResponse
import com.zenterel.core.entities.FullListSchoolDataRequest
import com.zenterel.core.entities.SchoolDataRequest
import com.zenterel.core.entities.SchoolsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface UserAPI {
    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v1/MobileService/GetCourses")
    suspend fun getCourses(@Body data: CourseListRequest): Response<CourseListResponse>

    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v1/MobileService/SearchSchools")
    suspend fun listSchools(@Body data: SchoolDataRequest): Response<SchoolsResponse>

    /**
     * This overload shares the URL above and is chosen at compile time by body type, so both
     * request shapes reach one endpoint.
     */
    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v1/MobileService/SearchSchools")
    suspend fun listSchools(@Body data: FullListSchoolDataRequest): Response<SchoolsResponse>
}
