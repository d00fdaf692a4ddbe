/*
 * Declares the Retrofit service for the profile side of the mobile backend. Each suspend method
 * posts its argument as the request body to one route under MobileService. It returns the raw
 * Response, so callers read the status code and body themselves; Retrofit does not throw on HTTP
 * error codes, only on transport or conversion failures. Routes sit under either a v1 or a v2 path
 * prefix, while the jsonpb Content-Type header is declared method by method. logOut is the
 * exception: it is a GET to a URL the caller supplies.
 */
package com.zenterel.network.repository.profile

import com.zenterel.core.entities.EmptyJson
import com.zenterel.core.entities.SavePushTokenRequest
import com.zenterel.core.entities.TalentStatusRequest
import com.zenterel.core.entities.profile.AvailableSearchCriteriaResponse
import com.zenterel.core.entities.profile.AvailableStudyLevelListResponse
import com.zenterel.core.entities.profile.DeleteExperienceRequest
import com.zenterel.core.entities.profile.ExperienceObjectRequest
import com.zenterel.core.entities.profile.JobAlertResponse
import com.zenterel.core.entities.profile.LanguageRequest
import com.zenterel.core.entities.profile.ProfileObjectResponse
import com.zenterel.core.entities.profile.ProfileResponse
import com.zenterel.core.entities.profile.RequestAvailableStudyLevelList
import com.zenterel.core.entities.profile.RequestEditStudyLevel
import com.zenterel.core.entities.profile.RequestFollowCompany
import com.zenterel.core.entities.profile.RequestUpsertFilePicture
import com.zenterel.core.entities.profile.ResumeRequest
import com.zenterel.core.entities.profile.SearchCriteriaRequest
import com.zenterel.core.entities.profile.StudyLevelResponse
import com.zenterel.core.entities.profile.UpdateProfileRequest
import com.zenterel.core.entities.profile.UpsertProfilePictureResponse
import com.zenterel.core.entities.profile.journey.UniversalJourneyStatusRequest
import com.zenterel.core.entities.rollout.RolloutResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface ProfileAPI {
    /**
     * Posts to a v2 route but declares the same v1 media type as the v1 routes. Callers may omit
     * the body, but a fresh EmptyJson is still serialized and sent.
     */
    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v2/MobileService/Rollout")
    suspend fun rolloutRequest(
        @Body body : EmptyJson = EmptyJson()
    ) : Response<RolloutResponse>

    /**
     * Callers can call getProfile() with no arguments because of the default; the request is still
     * a POST with a body.
     */
    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v1/MobileService/GetProfile")
    suspend fun getProfile(@Body data : EmptyJson = EmptyJson()): Response<ProfileResponse>

    /**
     * Returns a JobAlertResponse, the same type as subscribeJobsNewsletter, so both toggles can
     * share one handler.
     */
    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v1/MobileService/UnsubscribeJobsNewsletter")
    suspend fun unsubscribeJobsNewsletter(@Body body : EmptyJson = EmptyJson()) : Response<JobAlertResponse>

    /**
     * Sends the whole UpdateProfileRequest in one call and returns a ProfileResponse, like most v1
     * profile mutations here.
     */
    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v1/MobileService/UpdateProfile")
    suspend fun updateProfile(@Body body : UpdateProfileRequest): Response<ProfileResponse>


    /**
     * Reads the options offered for search criteria; setSearchCriteria below takes a
     * SearchCriteriaRequest and returns a ProfileResponse instead.
     */
    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v1/MobileService/GetAvailableSearchCriteria")
    suspend fun getAvailableSearchCriteria(@Body body : EmptyJson = EmptyJson()): Response<AvailableSearchCriteriaResponse>

    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v1/MobileService/SetSearchCriteria")
    suspend fun setSearchCriteria(@Body body : SearchCriteriaRequest): Response<ProfileResponse>

    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v1/MobileService/SetTalentStatus")
    suspend fun setTalentStatus(@Body data : TalentStatusRequest): Response<ProfileResponse>



    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v1/MobileService/SetLanguages")
    suspend fun setLanguages(@Body data : LanguageRequest) : Response<ProfileResponse>


    /**
     * Takes no argument identifying the resume, so the server decides which resume to delete;
     * uploadResume is the matching write.
     */
    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v1/MobileService/ResumeDelete")
    suspend fun deleteResume(@Body body : EmptyJson = EmptyJson()) : Response<ProfileResponse>

    /**
     * Response<Void> means no body is read on success, so the status code is the only result.
     */
    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v1/MobileService/SavePushToken")
    suspend fun savePushToken(
        @Body body: SavePushTokenRequest
    ): Response<Void>

    /**
     * Follow and unfollow take the same RequestFollowCompany type and differ only in route.
     */
    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v2/MobileService/FollowCompany")
    suspend fun followCompany(
        @Body body: RequestFollowCompany
    ) : Response<Void>

    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v2/MobileService/UnfollowCompany")
    suspend fun unfollowCompany(
        @Body body: RequestFollowCompany
    ) : Response<Void>

    //profile document
    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v2/MobileService/UpsertExperience")
    suspend fun upsertExperience(
        @Body experience : ExperienceObjectRequest
    ) : Response<ProfileObjectResponse>

    /**
     * Returns a ProfileObjectResponse, the same type as upsertExperience, rather than the
     * ProfileResponse returned by v1 routes.
     */
    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v2/MobileService/DeleteExperience")
    suspend fun deleteExperience(@Body experience : DeleteExperienceRequest
    ) : Response<ProfileObjectResponse>


    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v1/MobileService/ResumeUpload")
    suspend fun uploadResume(@Body data: ResumeRequest) : Response<ProfileResponse>

    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v1/MobileService/SubscribeJobsNewsletter")
    suspend fun subscribeJobsNewsletter(@Body body: EmptyJson = EmptyJson()): Response<JobAlertResponse>

    /**
     * This is the only picture call that returns a body; deleteProfilePicture returns
     * Response<Void>.
     */
    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v2/MobileService/UpsertProfilePicture")
    suspend fun upsertProfilePicture(@Body body : RequestUpsertFilePicture) : Response<UpsertProfilePictureResponse>

    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v2/MobileService/DeleteProfilePicture")
    suspend fun deleteProfilePicture(@Body body: EmptyJson = EmptyJson()) : Response<Void>

    /**
     * Takes only the default EmptyJson, so the call names no profile, and callers get nothing back
     * but the status code.
     */
    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v2/MobileService/DeleteProfile")
    suspend fun deleteProfile(@Body body : EmptyJson = EmptyJson()) : Response<Void>

    /**
     * Unlike getUserStudyLevel, this needs a RequestAvailableStudyLevelList body, so it has no
     * default argument.
     */
    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v2/MobileService/ListAvailableStudyLevels")
    suspend fun getListAvailableStudyLevel(
        @Body body: RequestAvailableStudyLevelList
    ): Response<AvailableStudyLevelListResponse>

    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v2/MobileService/GetUserStudyLevel")
    suspend fun getUserStudyLevel(
        @Body emptyJson: EmptyJson = EmptyJson()
    ): Response<StudyLevelResponse>

    @POST("zenterel.mobile.v2/MobileService/UpdateUserStudyLevel")
    suspend fun updateUserStudyLevel(
        @Body body: RequestEditStudyLevel
    ): Response<Void>

    @GET
    suspend fun logOut(@Url url: String): Response<Void>

    /**
     * Route name inferred from the request type.
     */
    @Headers("Content-Type: application/vnd.zenterel.v1+jsonpb")
    @POST("zenterel.mobile.v2/MobileService/SetUniversalJourneyStatus")
    suspend fun setUniversalJourneyStatus(@Body body: UniversalJourneyStatusRequest): Response<Void>
}
